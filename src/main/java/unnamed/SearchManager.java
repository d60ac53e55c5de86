package unnamed;

import com.lightysoft.logmx.Settings;
import com.lightysoft.logmx.business.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the displayed entries of a view that hold a text, and steps through them.
 */
public final class SearchManager {
	private static final SearchManager INSTANCE = new SearchManager();

	private SearchManager() {
	}

	public static SearchManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the find results of the current view, or null when no view is open
	 */
	public List<Highlight> getResults() {
		LogViewState view = MainFrame.getInstance().getCurrentViewState();
		return view == null ? null : view.getSelection().getResults();
	}

	/**
	 * Searches the view's displayed entries for the text, ignoring case, over the table's
	 * columns: one result per matching entry, at its first match. Selects the first result.
	 */
	void find(LogViewState view, String text) {
		Settings.lastSearchText = text;
		Pattern pattern = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		List<Highlight> results = new ArrayList<>();
		for (Entry entry : view.getDisplayedEntries()) {
			for (ColumnRenderer column : view.getColumns()) {
				String value = column.render(entry, null);
				Matcher matcher = pattern.matcher(value == null ? "" : value);
				if (matcher.find()) {
					results.add(new Highlight(entry, column, matcher.start(), matcher.end() - matcher.start()));
					break;
				}
			}
		}
		view.getSelection().setResults(results);
		findNext(view);
	}

	/**
	 * Makes the next result current and selects its row.
	 */
	void findNext(LogViewState view) {
		Highlight highlight = view.getSelection().next();
		if (highlight != null) {
			view.selectEntry(highlight.getEntry());
		}
	}
}
