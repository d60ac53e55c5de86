/*
 * Selects and scrolls to the child at childIndex of the workspace at parentIndex. addElements
 * passes the index where the first picked element was inserted, so only that first new node is
 * selected.
 */
package unnamed;

import javax.swing.tree.TreePath;

/**
 * Runnable selecting the first of the newly added elements.
 * 
 */
final class SelectPastedRunnable implements Runnable {

	private WorkspaceDialog dialog;

	private int parentIndex;

	private int childIndex;

	SelectPastedRunnable(WorkspaceDialog dialog, int parentIndex, int childIndex) {
		this.dialog = dialog;
		this.parentIndex = parentIndex;
		this.childIndex = childIndex;
	}

	@Override
	public final void run() {
		WorkspaceTree tree = dialog.workspaceTree;
		WorkspaceNode node = (WorkspaceNode) WorkspaceTree.getRootNode().getChildAt(parentIndex);
		TreePath path = new TreePath(((WorkspaceNode) node.getChildAt(childIndex)).getPath());
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}
}
