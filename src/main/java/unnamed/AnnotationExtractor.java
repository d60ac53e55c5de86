/*
 * Maps a log entry to the name of its trace element in the file manager's list. It returns null
 * when the entry is not a TraceLogEntry, when its traceIndex is outside the list, or when the
 * element is null.
 */
package unnamed;

import com.lightysoft.logmx.business.LogEntry;
import com.lightysoft.logmx.business.TraceLogEntry;
import com.lightysoft.logmx.mgr.TraceFileManager;

import java.util.List;

final class AnnotationExtractor implements FieldExtractor {
    private TraceFileManager manager;

    AnnotationExtractor(TraceFileManager fileManager) {
        this.manager = fileManager;
    }

    @Override
    public final String extract(LogEntry entry) {
        if (entry instanceof TraceLogEntry) {
            int i = ((TraceLogEntry) entry).traceIndex;
            List elements = manager.getTraceElements();
            // The bounds check turns a negative or out-of-range index into null instead of an
            // exception; the list is fetched again on every call.
            if (i >= 0 && i < elements.size()) {
                TraceElement traceElement = (TraceElement) elements.get(i);
                if (traceElement == null) {
                    return null;
                }
                return traceElement.getName();
            }
            return null;
        }
        return null;
    }
}
