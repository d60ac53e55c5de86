package unnamed;

import com.lightysoft.logmx.business.ColumnNames;

/**
 * The native column of a code.
 */
public final class FieldOption extends ColumnRenderer {
	public FieldOption(int code) {
		super(code, ColumnNames.NAMES[code]);
	}
}
