/*
 * Field extractor that returns an entry's index as decimal text, so 42 gives "42".
 */
package unnamed;

import com.lightysoft.logmx.business.LogEntry;

final class IndexExtractor implements FieldExtractor {
    @Override
    public final String extract(LogEntry entry) {
        return Integer.toString(entry.getIndex());
    }
}
