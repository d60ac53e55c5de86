package com.lightysoft.logmx.business;

/**
 * Names of the native columns; the position is the column code.
 */
public final class ColumnNames {
	public static final String[] NAMES = { "Index", "Date", "Thread", "Emitter", "Level", "Message", "Trace" };

	private ColumnNames() {
	}
}
