package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the workspace dialog's "Add a Workspace" button.
 */
final class AddWorkspaceListener implements ActionListener {

	private final WorkspaceDialog dialog;

	AddWorkspaceListener(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.addWorkspace();
	}
}
