/*
 * Field extractor that returns an entry's message for distinct-value counting.
 */
package unnamed;

import com.lightysoft.logmx.business.LogEntry;

final class MessageExtractor implements FieldExtractor {
    @Override
    public final String extract(LogEntry entry) {
        return entry.getMessage();
    }
}
