package unnamed;

import com.lightysoft.logmx.business.LogEntry;

final class UserFieldExtractor implements FieldExtractor {
    private String fieldName;

    UserFieldExtractor(String str) {
        this.fieldName = str;
    }

    @Override
    public final String extract(LogEntry entry) {
        Object obj;
        // A missing field, a null field map or any lookup failure yields null, never an exception.
        try {
            if ((obj = (entry.getUserDefinedFields()).get(this.fieldName)) == null) {
                return null;
            }
            return obj.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
