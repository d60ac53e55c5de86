/*
 * Field extractor that returns an entry's thread for distinct-value counting.
 */
package unnamed;

import com.lightysoft.logmx.business.LogEntry;

final class ThreadExtractor implements FieldExtractor {
    @Override
    public final String extract(LogEntry entry) {
        return entry.getThread();
    }
}
