package unnamed;

/**
 * The kinds of lists that are exported to and imported from files, with the tag that starts each
 * item's line.
 */
enum FileType {
	WORKSPACES("WS");

	final String tag;

	FileType(String tag) {
		this.tag = tag;
	}
}
