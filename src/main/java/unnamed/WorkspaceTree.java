package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The tree of the workspace dialog: the workspaces under a hidden root, each with its elements.
 */
final class WorkspaceTree extends JTree {

	/** The root of the tree shown last; its children are the workspace nodes */
	private static DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();

	private final WorkspaceDialog dialog;

	WorkspaceTree(WorkspaceDialog dialog) {
		super(new DefaultTreeModel(rootNode, true));
		this.dialog = dialog;
		setRootVisible(false);
		setShowsRootHandles(true);
		addTreeSelectionListener(new WorkspaceSelectionListener(dialog));
	}

	static DefaultMutableTreeNode getRootNode() {
		return rootNode;
	}

	/**
	 * Rebuilds the tree from the workspaces, every workspace expanded, nothing selected.
	 */
	void setWorkspaces(List<Workspace> workspaces) {
		rootNode = new DefaultMutableTreeNode();
		for (Workspace workspace : workspaces) {
			WorkspaceNode node = new WorkspaceNode(workspace);
			for (WorkspaceElement element : workspace.getElements()) node.add(new WorkspaceNode(element));
			rootNode.add(node);
		}
		setModel(new DefaultTreeModel(rootNode, true));
		for (int i = 0; i < getRowCount(); i++) expandRow(i);
		dialog.updateButtonStates();
	}

	/**
	 * @return the selected nodes, in the order of the selection
	 */
	List<WorkspaceNode> getSelectedNodes() {
		List<WorkspaceNode> nodes = new ArrayList<WorkspaceNode>();
		TreePath[] paths = getSelectionPaths();
		if (paths != null) for (TreePath path : paths) nodes.add((WorkspaceNode) path.getLastPathComponent());
		return nodes;
	}

	/**
	 * @return the (first) selected node, or null when nothing is selected
	 */
	WorkspaceNode getSelectedNode() {
		TreePath path = getSelectionPath();
		return path == null ? null : (WorkspaceNode) path.getLastPathComponent();
	}
}
