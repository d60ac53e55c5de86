package com.lightysoft.logmx;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import unnamed.ColumnRenderer;
import unnamed.FieldOption;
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

	/**
	 * The edition gate: false, and nothing sets it
	 */
	public static final boolean extendedFeatures = false;

	/**
	 * Whether the entry details wrap their lines
	 */
	public static boolean detailsWordWrap;

	/**
	 * The columns the entry details show, in order
	 */
	public static List<ColumnRenderer> detailColumns = new ArrayList<>();

	/**
	 * Separates the columns in the entry details
	 */
	public static char detailSeparator = '\n';

	static {
		for (int code = 0; code < 7; code++) {
			detailColumns.add(new FieldOption(code));
		}
	}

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
