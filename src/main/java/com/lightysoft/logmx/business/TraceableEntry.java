package com.lightysoft.logmx.business;

/**
 * Marks an entry that carries a stack trace.
 */
public interface TraceableEntry {
}
