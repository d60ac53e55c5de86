package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the workspace tree: a workspace, or one of its elements.
 */
final class WorkspaceNode extends DefaultMutableTreeNode {

	WorkspaceNode(Workspace workspace) {
		super(workspace);
	}

	WorkspaceNode(WorkspaceElement element) {
		super(element, false);
	}

	boolean isWorkspace() {
		return userObject instanceof Workspace;
	}

	boolean isUrl() {
		return userObject instanceof UrlElement;
	}

	boolean isBookmark() {
		return userObject instanceof BookmarkElement;
	}

	Workspace getWorkspace() {
		return (Workspace) userObject;
	}

	WorkspaceElement getElement() {
		return (WorkspaceElement) userObject;
	}

	/**
	 * @return the name of a workspace or bookmark, the location of a URL or directory
	 */
	@Override
	public String toString() {
		if (isWorkspace()) return getWorkspace().getName();
		if (isBookmark()) return ((BookmarkElement) userObject).getName();
		if (isUrl()) return ((UrlElement) userObject).getUrl();
		return ((SourceLocation) userObject).getDirectory();
	}
}
