package com.lightysoft.logmx;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import unnamed.Workspace;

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

	/**
	 * The user's workspaces
	 */
	public static List<Workspace> workspaces = new ArrayList<Workspace>();

	/**
	 * Close the open files before opening a workspace
	 */
	public static boolean closeFilesBeforeOpeningWorkspaces;
}
