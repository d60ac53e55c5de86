/*
 * Field extractor that returns an entry's emitter for distinct-value counting.
 */
package unnamed;

import com.lightysoft.logmx.business.LogEntry;

final class EmitterExtractor implements FieldExtractor {
    @Override
    public final String extract(LogEntry entry) {
        return entry.getEmitter();
    }
}
