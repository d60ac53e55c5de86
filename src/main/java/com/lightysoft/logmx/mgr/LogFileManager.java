package com.lightysoft.logmx.mgr;

import com.lightysoft.logmx.business.Entry;

import java.io.IOException;
import java.util.List;

/**
 * A log source that a view reads its entries from.
 */
public abstract class LogFileManager {
	/**
	 * @return the readable source: a file path, "dir:PATH", "sock:PORT" or an sftp URL
	 */
	public abstract String getCurrentURL();

	/**
	 * Reads all the source's entries with the parser.
	 */
	public abstract List<Entry> readEntries(LogFileParser parser) throws IOException;
}
