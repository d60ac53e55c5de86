/*
 * Reads a named user-defined field from a log entry as text.
 */
package unnamed;

import com.lightysoft.logmx.business.LogEntry;

final class UserFieldExtractor implements FieldExtractor {
    private String fieldName;

    UserFieldExtractor(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public final String extract(LogEntry entry) {
        // Any exception, such as one from a null field map, and a missing value both give null,
        // which the activity count treats as one distinct value.
        try {
            Object value = entry.getUserDefinedFields().get(this.fieldName);
            if (value == null) {
                return null;
            }
            return value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
