/*
 * Turns a log entry into the value of one column; the value may be null.
 */
package unnamed;

import com.lightysoft.logmx.business.LogEntry;

interface FieldExtractor {
    String extract(LogEntry entry);
}
