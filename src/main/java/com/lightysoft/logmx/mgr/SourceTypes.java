package com.lightysoft.logmx.mgr;

/**
 * Tells the kind of a readable source from its prefix.
 */
public final class SourceTypes {
	private SourceTypes() {
	}

	/**
	 * @return true when the source starts with the type and ':'
	 */
	public static boolean matches(String source, String type) {
		return source != null && source.startsWith(type + ":");
	}
}
