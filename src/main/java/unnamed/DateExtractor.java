/*
 * Field extractor that returns an entry's date text for distinct-value counting.
 */
package unnamed;

import com.lightysoft.logmx.business.LogEntry;

final class DateExtractor implements FieldExtractor {
    @Override
    public final String extract(LogEntry entry) {
        return entry.getDate();
    }
}
