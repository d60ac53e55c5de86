package unnamed;

import com.lightysoft.logmx.business.Entry;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The marked entries of a view.
 */
public final class MarkManager {
	private final Set<Entry> marked = new LinkedHashSet<>();

	/**
	 * Marks the entry, or unmarks it when it is marked.
	 */
	void toggleMark(Entry entry) {
		if (!marked.remove(entry)) {
			marked.add(entry);
		}
	}

	boolean isMarked(Entry entry) {
		return marked.contains(entry);
	}

	public List<Entry> getMarkedEntries() {
		return new ArrayList<>(marked);
	}
}
