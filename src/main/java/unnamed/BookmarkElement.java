package unnamed;

/**
 * A bookmark: a named log file, stored as "BOOKMARK@name@path" (an "@" inside either part is
 * escaped as DirectoryLocation does).
 */
public final class BookmarkElement implements WorkspaceElement, NamedElement {

	private static final String AT = "##separator_protect##";

	private String name;

	private final String path;

	BookmarkElement(String name, String path) {
		this.name = name;
		this.path = path;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the path of the log file
	 */
	String getPath() {
		return path;
	}

	/**
	 * @return the bookmark that toString wrote, or null when the text is no bookmark
	 */
	static BookmarkElement parse(String storedValue) {
		String[] parts = storedValue == null ? new String[0] : storedValue.split("@", -1);
		if (parts.length != 3 || !"BOOKMARK".equals(parts[0])) return null;
		return new BookmarkElement(parts[1].replace(AT, "@"), parts[2].replace(AT, "@"));
	}

	@Override
	public String toString() {
		return "BOOKMARK@" + name.replace("@", AT) + "@" + path.replace("@", AT);
	}

	@Override
	public Object clone() {
		return new BookmarkElement(name, path);
	}
}
