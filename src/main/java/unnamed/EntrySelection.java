package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The find results of a view and which one is current.
 */
public final class EntrySelection {
	private List<Highlight> results = new ArrayList<>();
	private int current = -1;

	List<Highlight> getResults() {
		return results;
	}

	/**
	 * Holds new results, none of them current yet.
	 */
	void setResults(List<Highlight> results) {
		this.results = results;
		this.current = -1;
	}

	public int getCount() {
		return results.size();
	}

	public Highlight getCurrentHighlight() {
		return current < 0 ? null : results.get(current);
	}

	/**
	 * Makes the next result current, the first after the last.
	 * 
	 * @return the new current result, or null when there is none
	 */
	Highlight next() {
		if (results.isEmpty()) {
			return null;
		}
		current = (current + 1) % results.size();
		return results.get(current);
	}
}
