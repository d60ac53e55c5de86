package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the workspace dialog's Edit button: renames the selected workspace or picks the selected
 * element again.
 */
final class EditListener implements ActionListener {

	private final WorkspaceDialog dialog;

	EditListener(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (dialog.workspaceTree.getSelectedNode().isWorkspace()) dialog.renameWorkspace();
		else dialog.editElement();
	}
}
