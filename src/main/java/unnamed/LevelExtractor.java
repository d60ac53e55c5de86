/*
 * Field extractor that returns an entry's level for distinct-value counting.
 */
package unnamed;

import com.lightysoft.logmx.business.LogEntry;

final class LevelExtractor implements FieldExtractor {
    @Override
    public final String extract(LogEntry entry) {
        return entry.getLevel();
    }
}
