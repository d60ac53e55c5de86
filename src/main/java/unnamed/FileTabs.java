package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

/**
 * The tabs of the open sources, one view each.
 */
public final class FileTabs extends JTabbedPane {
	private final List<LogViewState> views = new ArrayList<>();

	/**
	 * Adds the view in a new tab and selects it.
	 */
	void addView(String title, String tip, LogViewState view) {
		views.add(view);
		addTab(title, null, view.getViewComponent(), tip);
		setSelectedIndex(getTabCount() - 1);
	}

	/**
	 * @return the view of the selected tab, or null when none is open
	 */
	LogViewState getSelectedView() {
		int index = getSelectedIndex();
		return index < 0 ? null : views.get(index);
	}

	List<LogViewState> getViews() {
		return views;
	}

	public String getTitleFor(Component component) {
		int index = indexOfComponent(component);
		return index < 0 ? null : getTitleAt(index);
	}

	public void closeAllFiles() {
		removeAll();
		views.clear();
	}
}
