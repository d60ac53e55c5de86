/*
 * Field extractor that maps every entry to null, so all entries share one distinct value.
 */
package unnamed;

import com.lightysoft.logmx.business.LogEntry;

final class NullExtractor implements FieldExtractor {
    @Override
    public final String extract(LogEntry entry) {
        return null;
    }
}
