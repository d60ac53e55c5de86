package unnamed;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.mgr.TraceElementProvider;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The columns a view's entries have.
 */
final class ColumnUtils {
	private ColumnUtils() {
	}

	/**
	 * @return codes 0-5, then 6 when the view's manager derives trace elements, then one column
	 *         per user-defined field name found in the view's entries
	 */
	static List<ColumnRenderer> getColumns(LogViewState view) {
		List<ColumnRenderer> columns = new ArrayList<>();
		for (int code = 0; code < 6; code++) {
			columns.add(new FieldOption(code));
		}
		if (view.getManager() instanceof TraceElementProvider) {
			columns.add(new FieldOption(6));
		}
		Set<String> fieldNames = new LinkedHashSet<>();
		for (Entry entry : view.getEntries()) {
			fieldNames.addAll(entry.getUserDefinedFields().keySet());
		}
		int code = 7;
		for (String fieldName : fieldNames) {
			columns.add(new ColumnRenderer(code++, fieldName));
		}
		return columns;
	}
}
