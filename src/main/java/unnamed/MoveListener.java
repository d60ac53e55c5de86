package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the workspace dialog's move buttons: moves the selected workspace or element one place up
 * or down.
 */
final class MoveListener implements ActionListener {

	private final WorkspaceDialog dialog;

	MoveListener(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int offset = e.getSource() == dialog.moveUpButton ? -1 : 1;
		WorkspaceNode node = dialog.workspaceTree.getSelectedNode();
		if (node.isWorkspace()) {
			dialog.moveWorkspace(WorkspaceTree.getRootNode().getIndex(node), offset);
		} else {
			WorkspaceNode parent = (WorkspaceNode) node.getParent();
			dialog.moveElement(parent, parent.getIndex(node), offset);
		}
	}
}
