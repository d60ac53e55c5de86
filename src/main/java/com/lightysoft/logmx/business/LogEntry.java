package com.lightysoft.logmx.business;

import java.util.Map;

/**
 * A log entry, as the column extractors read it.
 */
public interface LogEntry {
	int getIndex();

	String getDate();

	String getThread();

	String getEmitter();

	/**
	 * @return the level text, as the log holds it
	 */
	String getLevel();

	String getMessage();

	Map<String, Object> getUserDefinedFields();
}
