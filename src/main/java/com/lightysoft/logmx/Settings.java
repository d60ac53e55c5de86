package com.lightysoft.logmx;

import java.awt.Font;

/**
 * The program's settings, kept in memory.
 */
public final class Settings {
	/**
	 * The last text searched for
	 */
	public static String lastSearchText;

	/**
	 * Size of the program's font
	 */
	public static int fontSize = 12;

	private Settings() {
	}

	/**
	 * @return the program's font in the given size
	 */
	public static Font createFont(int size) {
		return new Font(Font.DIALOG, Font.PLAIN, size);
	}
}
