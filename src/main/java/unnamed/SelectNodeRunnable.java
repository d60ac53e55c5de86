/*
 * Selects and scrolls to the workspace node at index among the root's children. moveWorkspace
 * passes the swapped workspace's new index, and renameWorkspace passes its unchanged index.
 */
package unnamed;

import javax.swing.tree.TreePath;

/**
 * Runnable selecting a node in the workspaces tree.
 * 
 */
final class SelectNodeRunnable implements Runnable {

	private WorkspaceDialog dialog;

	private int index;

	SelectNodeRunnable(WorkspaceDialog dialog, int index) {
		this.dialog = dialog;
		this.index = index;
	}

	@Override
	public final void run() {
		WorkspaceTree tree = dialog.workspaceTree;
		TreePath path = new TreePath(
			((WorkspaceNode) WorkspaceTree.getRootNode().getChildAt(index)).getPath());
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}
}
