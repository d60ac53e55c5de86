package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Export button of the export dialog.
 */
final class ExportListener implements ActionListener {
	private final ExportSource dialog;

	ExportListener(ExportSource dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.export();
	}
}
