package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the workspace dialog's Open button: opens the selection.
 */
final class OpenListener implements ActionListener {

	private final WorkspaceDialog dialog;

	OpenListener(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.openSelectedWorkspaces();
	}
}
