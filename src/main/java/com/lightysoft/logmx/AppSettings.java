package com.lightysoft.logmx;

import unnamed.EntryScope;
import unnamed.ExportSettings;
import unnamed.StatsSettings;
import unnamed.StatsType;

/**
 * The choices the program's dialogs remember while it runs, kept in memory.
 */
public final class AppSettings {
	/**
	 * The last statistics choices; distribution over all entries at first
	 */
	public static StatsSettings statsSettings = new StatsSettings(StatsType.DISTRIBUTION, EntryScope.ALL_ENTRIES);

	/**
	 * The settings of the last export
	 */
	public static ExportSettings exportSettings = new ExportSettings();

	private AppSettings() {
	}
}
