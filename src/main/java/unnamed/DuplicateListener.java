package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the workspace dialog's Duplicate button: copies the selected workspace or element.
 */
final class DuplicateListener implements ActionListener {

	private final WorkspaceDialog dialog;

	DuplicateListener(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (dialog.workspaceTree.getSelectedNode().isWorkspace()) dialog.duplicateWorkspace();
		else dialog.duplicateElement();
	}
}
