/*
 * Selects and scrolls to the root child at index. duplicateWorkspace queues it after refreshTree,
 * so the path is built from the rebuilt tree's node for the inserted copy.
 */
package unnamed;

import javax.swing.tree.TreePath;

/**
 * Runnable selecting the duplicated workspace.
 */
final class SelectCopyRunnable implements Runnable {

	private WorkspaceDialog dialog;

	private int index;

	SelectCopyRunnable(WorkspaceDialog dialog, int index) {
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
