package unnamed;

import com.lightysoft.logmx.business.Entry;

/**
 * A find result: where an entry's column holds the text searched for.
 */
public final class Highlight {
	private final Entry entry;
	private final ColumnRenderer column;
	private final int[] range;

	Highlight(Entry entry, ColumnRenderer column, int start, int length) {
		this.entry = entry;
		this.column = column;
		this.range = new int[] { start, length };
	}

	public Entry getEntry() {
		return entry;
	}

	public ColumnRenderer getColumn() {
		return column;
	}

	/**
	 * @return start and length of the match within the column's text
	 */
	public int[] getRange() {
		return range;
	}
}
