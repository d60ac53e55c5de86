package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancel (and Escape) in the export dialog: closes it without exporting.
 */
final class ExportCancelAction extends AbstractAction {
	private final ExportSource dialog;

	ExportCancelAction(ExportSource dialog) {
		super("Cancel");
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}
