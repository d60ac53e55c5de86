/*
 * Asks for confirmation naming the selected item type, then removes each selected node's object
 * from its owning list and rebuilds the tree and buttons.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Listens to the workspace dialog's Delete button: removes the selected workspaces and elements once the
 * user confirms.
 */
final class DeleteListener implements ActionListener {

	private final WorkspaceDialog dialog;

	DeleteListener(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String question = "Delete selected " + dialog.selectedItemType + "?";
		if (JOptionPane.showConfirmDialog(dialog, question, "Delete", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		for (WorkspaceNode node : dialog.workspaceTree.getSelectedNodes()) {
			// A workspace leaves the dialog's list; an element leaves the elements of the
			// workspace on its parent node.
			if (node.isWorkspace()) dialog.workspaces.remove(node.getWorkspace());
			else ((WorkspaceNode) node.getParent()).getWorkspace().getElements().remove(node.getElement());
		}
		dialog.refreshTree();
		dialog.updateButtonStates();
	}
}
