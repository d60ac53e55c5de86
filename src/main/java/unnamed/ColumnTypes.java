package unnamed;

/**
 * Kinds of column codes.
 */
final class ColumnTypes {
	private ColumnTypes() {
	}

	/**
	 * @return true for the six default table columns, codes 0-5
	 */
	static boolean isNative(int index) {
		return index >= 0 && index < 6;
	}
}
