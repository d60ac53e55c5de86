package unnamed;

/**
 * A URL element: an sftp URL of a log file, stored as "URL@" followed by the URL.
 */
public final class UrlElement implements WorkspaceElement {

	private final String url;

	UrlElement(String url) {
		this.url = url;
	}

	String getUrl() {
		return url;
	}

	/**
	 * @return the URL element that toString wrote, or null when the text is no URL element
	 */
	static UrlElement parse(String storedValue) {
		if (storedValue == null || !storedValue.startsWith("URL@")) return null;
		return new UrlElement(storedValue.substring(4));
	}

	@Override
	public String toString() {
		return "URL@" + url;
	}

	@Override
	public Object clone() {
		return new UrlElement(url);
	}
}
