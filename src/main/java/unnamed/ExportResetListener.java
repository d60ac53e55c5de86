package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Defaults button of the export dialog: restores the format panel's default settings.
 */
final class ExportResetListener implements ActionListener {
	private final ExportPanel panel;

	ExportResetListener(ExportPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.reset();
	}
}
