package unnamed;

/**
 * One source of a workspace: a bookmark, a URL or a logs directory.
 */
public interface WorkspaceElement {

	/**
	 * @return an independent copy of this element
	 */
	Object clone();
}
