package com.lightysoft.logmx.business;

/**
 * A parsed entry whose message holds a stack trace.
 */
public class TraceLogEntry extends ParsedEntry implements TraceableEntry {
	/**
	 * Position of this entry's trace element in its manager's trace elements, -1 when not derived
	 */
	public int traceIndex = -1;
}
