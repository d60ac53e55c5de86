/*
 * Selects and scrolls to the child at childIndex under the workspace at parentIndex.
 * WorkspaceDialog queues it with invokeLater after refreshTree when an element is edited, moved or
 * duplicated.
 */
package unnamed;

import javax.swing.tree.TreePath;

/**
 * Runnable selecting a child node in the workspaces tree.
 * 
 */
final class SelectChildRunnable implements Runnable {

	private WorkspaceDialog dialog;

	private int parentIndex;

	private int childIndex;

	SelectChildRunnable(WorkspaceDialog dialog, int parentIndex, int childIndex) {
		this.dialog = dialog;
		this.parentIndex = parentIndex;
		this.childIndex = childIndex;
	}

	@Override
	public final void run() {
		WorkspaceTree tree = dialog.workspaceTree;
		// Both indices are resolved only when this runs, so they apply to the rebuilt tree rather
		// than to the old nodes.
		WorkspaceNode node = (WorkspaceNode) WorkspaceTree.getRootNode().getChildAt(parentIndex);
		TreePath path = new TreePath(((WorkspaceNode) node.getChildAt(childIndex)).getPath());
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}
}
