package com.lightysoft.logmx.util;

import java.util.Objects;

/**
 * Comparisons that accept null values.
 */
public final class CompareUtils {
	private CompareUtils() {
	}

	/**
	 * @return true when both are null or a equals b
	 */
	public static boolean areEqual(Object a, Object b) {
		return Objects.equals(a, b);
	}
}
