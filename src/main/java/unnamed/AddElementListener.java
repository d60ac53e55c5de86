package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the workspace dialog's "Add workspace element(s)" button.
 */
final class AddElementListener implements ActionListener {

	private final WorkspaceDialog dialog;

	AddElementListener(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.addElements();
	}
}
