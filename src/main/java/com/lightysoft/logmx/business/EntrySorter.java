package com.lightysoft.logmx.business;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts entries by id, that is in file order.
 */
public final class EntrySorter {
	private EntrySorter() {
	}

	/**
	 * Sorts a List in place by id; any other collection is left as is.
	 */
	public static void sort(Collection<Entry> entries) {
		if (entries instanceof List) {
			Collections.sort((List<Entry>) entries, Comparator.comparing((Entry e) -> e.id));
		}
	}
}
