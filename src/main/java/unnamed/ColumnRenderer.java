/*
 * Turns a column code into the text an entry shows in that column: render picks the entry's getter
 * by code, and equals and hashCode let lists of columns be matched by code and name together.
 */
package unnamed;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.business.TraceLogEntry;

/**
 * One column of an entry: codes 0-6 are the native columns of ColumnNames, 7 and up a
 * user-defined field.
 */
public class ColumnRenderer {
	private final int code;
	private final String name;

	ColumnRenderer(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public final int getType() {
		return code;
	}

	public final int getIndex() {
		return code;
	}

	public final String getName() {
		return name;
	}

	/**
	 * @return the column's text for the entry, null when it has none
	 */
	public final String render(Entry entry, TraceElement[] traceElements) {
		// Codes 0 to 5 read a fixed field of the entry; the index is turned into text, so index 42
		// gives "42".
		switch (code) {
		case 0:
			return Integer.toString(entry.getIndex());
		case 1:
			return entry.getDate();
		case 2:
			return entry.getThread();
		case 3:
			return entry.getEmitter();
		case 4:
			return entry.getLevel();
		case 5:
			return entry.getMessage();
		case 6:
			// The trace column needs both a trace entry and the trace elements; without either the
			// cell has no text.
			if (!(entry instanceof TraceLogEntry) || traceElements == null) {
				return null;
			}
			int i = ((TraceLogEntry) entry).traceIndex;
			// An index of -1, or one at or past the array's length, gives null rather than an
			// out-of-bounds error.
			return i >= 0 && i < traceElements.length ? traceElements[i].getName() : null;
		default:
			// Any other code looks up the user-defined field by the column's name; the code itself
			// plays no part in the lookup.
			Object value = entry.getUserDefinedFields().get(name);
			return value == null ? null : value.toString();
		}
	}

	@Override
	public final boolean equals(Object o) {
		// Equal only with the same code and the same name, which is what lets a list's contains
		// find a column built afresh.
		return o instanceof ColumnRenderer && ((ColumnRenderer) o).code == code
				&& name.equals(((ColumnRenderer) o).name);
	}

	@Override
	public final int hashCode() {
		return 31 * code + name.hashCode();
	}

	@Override
	public final String toString() {
		return name;
	}
}
