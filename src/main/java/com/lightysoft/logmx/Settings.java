package com.lightysoft.logmx;

/**
 * The program's settings, kept in memory.
 */
public final class Settings {
	/**
	 * The last text searched for
	 */
	public static String lastSearchText;

	private Settings() {
	}
}
