package com.lightysoft.logmx.business;

/**
 * Formats entry details text before it is copied.
 */
public interface EntryFormatter {
	String format(String text);
}
