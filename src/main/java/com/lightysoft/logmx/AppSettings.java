package com.lightysoft.logmx;

import unnamed.ExportSettings;

/**
 * The settings that the program's dialogs keep from one use to the next, in memory.
 */
public final class AppSettings {
	/**
	 * The settings of the last export
	 */
	public static ExportSettings exportSettings = new ExportSettings();

	private AppSettings() {
	}
}
