/*
 * Holds the shared fixture and helpers of the UI tests, plus tests of opening sources, error
 * dialogs, the level tree, find, marks and trace elements. LOG is a five-entry sample whose last
 * three entries carry stack traces. start launches the program through main, closes any open
 * sources and then opens the given ones. onEdt runs checks on the event thread and rethrows their
 * exceptions, find and findAll search component trees, and showing polls for secondary windows.
 * Tests queue any step that opens a blocking dialog with invokeLater and use showing, because
 * onEdt waits for its task to return.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.mgr.TraceElementProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The foundation's jobs, through the window that main() builds.
 */
public class MainFrameTest {
	/**
	 * Each entry starts with a header line that has a timestamp, the thread in brackets, the
	 * level, the emitter and " - " before the message. The lines that follow belong to that
	 * entry's message until the next header.
	 */
	static final String LOG = "2026-12-17 10:00:00,001 [main] INFO app.Main - Starting\n"
			+ "2026-12-17 10:00:01,000 [main] DEBUG app.Config - Loaded\n"
			+ "2026-12-17 10:00:02,000 [worker] ERROR app.Db - Query failed\n"
			+ "java.lang.IllegalStateException: closed\n"
			+ "\tat app.Db.query(Db.java:4)\n"
			+ "2026-12-17 10:00:03,000 [worker] ERROR app.Db - Query failed again\n"
			+ "java.lang.IllegalStateException: closed\n"
			+ "\tat app.Db.query(Db.java:4)\n"
			+ "2026-12-17 10:00:04,000 [main] WARN app.Cache - Cache full\n"
			+ "java.lang.OutOfMemoryError: heap\n"
			+ "\tat app.Cache.grow(Cache.java:7)\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Lets the lambdas passed to onEdt throw checked exceptions.
	 */
	interface EdtTask {
		void run() throws Exception;
	}

	static void onEdt(EdtTask task) throws Exception {
		// The array carries an exception out of the lambda, because a local variable captured by
		// the lambda cannot be reassigned.
		Exception[] failure = new Exception[1];
		// Only Exceptions are caught here. A failed assertion is an Error, which invokeAndWait
		// rethrows wrapped in an InvocationTargetException.
		SwingUtilities.invokeAndWait(() -> {
			try {
				task.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	/**
	 * Starts the program as a user does, with no source open before, and waits for the sources.
	 */
	static MainFrame start(String... sources) throws Exception {
		// The first call makes sure the window exists, and closing all its sources means that the
		// sources opened next are the only ones.
		MainFrame.main(new String[0]);
		onEdt(() -> click("Close all"));
		MainFrame.main(sources);
		// An empty task returns only after every event queued before it has run, including the
		// work posted by main.
		onEdt(() -> { });
		return MainFrame.getInstance();
	}

	/**
	 * Clicks each item, in any menu of the bar, whose text is exactly the given text. The casts
	 * require every component of the bar to be a JMenu and every menu component to be a JMenuItem.
	 * Submenus are compared by their own text and are not searched inside.
	 */
	static void click(String menuItem) {
		for (Component menu : MainFrame.getInstance().getJMenuBar().getComponents()) {
			for (Component item : ((JMenu) menu).getMenuComponents()) {
				if (((JMenuItem) item).getText().equals(menuItem)) {
					((JMenuItem) item).doClick();
				}
			}
		}
	}

	/**
	 * Searches depth-first and returns the first match. A matching container is returned without
	 * looking inside it.
	 */
	static <T> T find(Container container, Class<T> type) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			T found = child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * @return the components of the type in the container, in depth-first order
	 */
	static <T> List<T> findAll(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(findAll((Container) child, type));
			}
		}
		return found;
	}

	/**
	 * @return the first showing window other than the main one that is or holds a component of the
	 *         type, waiting up to five seconds for it
	 */
	static <T> T showing(Class<T> type) throws Exception {
		// The first scan comes after a 50 ms sleep, so the wait is at least 50 ms even when the
		// window is already up. Hidden windows and the main frame are skipped.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				T found = !window.isShowing() || window instanceof MainFrame ? null
						: type.isInstance(window) ? type.cast(window) : find(window, type);
				if (found != null) {
					return found;
				}
			}
		}
		throw new AssertionError("No " + type.getSimpleName() + " shows");
	}

	private String writeLog(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		// Creating the parent folders lets names such as "logs/b.log" put the file in a subfolder
		// of the temporary folder.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	private static List<Integer> groupLevels(EntriesTree tree) {
		List<Integer> levels = new ArrayList<>();
		EntryTreeNode root = (EntryTreeNode) tree.getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++) {
			levels.add(((EntryTreeNode) root.getChildAt(i)).getEntryLevel());
		}
		return levels;
	}

	/**
	 * The event lands two pixels inside the rectangle's corner. An empty Rectangle gives the point
	 * (2, 2) of the target.
	 */
	private static void mouseClick(Component target, Rectangle where, int clicks) {
		target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				where.x + 2, where.y + 2, clicks, false, MouseEvent.BUTTON1));
	}

	@Test
	public void opensFilesAndDirectoriesAsTabsOfEntries() throws Exception {
		String log = writeLog("app.log", LOG);
		writeLog("logs/b.log", "2026-12-17 09:30:00,000 [b] WARN x.B - second file\n");
		writeLog("logs/a.log", "2026-12-17 09:00:00,000 [a] INFO x.A - first file\n");
		// Each source opens as its own tab, and the directory opened last becomes the current
		// view.
		MainFrame frame = start(log, "dir:" + folder.getRoot() + "/logs");
		onEdt(() -> {
			FileTabs tabs = find(frame.getContentPane(), FileTabs.class);
			assertEquals(2, tabs.getTabCount());
			LogViewState dir = frame.getCurrentViewState();
			assertEquals("logs", tabs.getTitleFor(dir.getViewComponent()));
			// b.log was written first, yet the directory view shows the entry of a.log first, and
			// the index is numbered across both files starting at 1.
			assertEquals(Arrays.asList("1", "first file", "2", "second file"),
					Arrays.asList(dir.getValueAt(0, 0), dir.getValueAt(0, 5), dir.getValueAt(1, 0), dir.getValueAt(1, 5)));
			tabs.setSelectedIndex(0);
			LogViewState file = frame.getCurrentViewState();
			assertEquals(5, file.getRowCount());
			assertEquals(6, file.getColumnCount());
			assertEquals("Emitter", file.getColumnName(3));
			// Column 5 holds the whole message, with its stack trace lines joined by newlines.
			assertEquals("Query failed\njava.lang.IllegalStateException: closed\n\tat app.Db.query(Db.java:4)",
					file.getValueAt(2, 5));
		});
	}

	@Test
	public void missingSourceGivesAnErrorDialog() throws Exception {
		MainFrame frame = start();
		String missing = folder.getRoot() + "/missing.log";
		SwingUtilities.invokeLater(() -> frame.open(missing));
		JOptionPane dialog = showing(JOptionPane.class);
		onEdt(() -> {
			// Opening a missing file shows an error that names the path, and no view is created
			// once it is dismissed.
			assertEquals(JOptionPane.ERROR_MESSAGE, dialog.getMessageType());
			assertTrue(dialog.getMessage().toString().contains(missing));
			dialog.setValue(JOptionPane.OK_OPTION);
		});
		onEdt(() -> assertNull(frame.getCurrentViewState()));
	}

	@Test
	public void levelTreeChoosesTheDisplayedEntries() throws Exception {
		writeLog("logs/a.log", "2026-12-17 09:00:00,000 [a] INFO x.A - other\n");
		MainFrame frame = start(writeLog("app.log", LOG), "dir:" + folder.getRoot() + "/logs");
		onEdt(() -> {
			EntriesTree tree = find(frame.getContentPane(), EntriesTree.class);
			// The tree follows the selected tab: the directory's one INFO entry gives groups 2 and
			// 1, and the sample log gives 4 down to 1.
			assertEquals(Arrays.asList(2, 1), groupLevels(tree));
			find(frame.getContentPane(), FileTabs.class).setSelectedIndex(0);
			assertEquals(Arrays.asList(4, 3, 2, 1), groupLevels(tree));
			LogViewState view = frame.getCurrentViewState();

			// Row 0 is the highest group, whose entries are 3 and 4, so selecting it leaves those
			// two rows in the table, and clearing the selection brings back all five.
			tree.setSelectionRow(0);
			assertEquals(Arrays.asList("3", "4"), Arrays.asList(view.getValueAt(0, 0), view.getValueAt(1, 0)));
			assertEquals(2, view.getRowCount());
			tree.clearSelection();
			assertEquals(5, view.getRowCount());

			tree.setSelectionRow(0);
			HoverCell allEntries = find(frame.getContentPane(), HoverCell.class);
			// A click on the "all entries" cell clears the tree selection and shows all five rows
			// again.
			mouseClick(allEntries, new Rectangle(), 1);
			assertEquals(5, view.getRowCount());
			assertTrue(tree.isSelectionEmpty());

			// Rows: Level 4, its entries 3 and 4, Level 3, ...
			TreePath entryRow = tree.getPathForRow(2);
			tree.setSelectionPath(entryRow);
			// A double-click on an entry row makes that entry the view's displayed entry.
			mouseClick(tree, tree.getPathBounds(entryRow), 2);
			Entry entry = ((EntryTreeNode) entryRow.getLastPathComponent()).getEntry();
			assertEquals("Query failed again", entry.getMessage().split("\n")[0]);
			assertSame(entry, view.getDisplayedEntry());
		});
	}

	@Test
	public void findAndFindNextStepThroughMatchingEntries() throws Exception {
		MainFrame frame = start(writeLog("app.log", LOG));
		onEdt(() -> {
			LogViewState view = frame.getCurrentViewState();
			// The upper-case query matches "Query" in entries 3 and 4. Each highlight records its
			// column, 5, and the range 0 to 5 that covers the five letters. The first result's row
			// is selected.
			SearchManager.getInstance().find(view, "QUERY");
			List<Highlight> results = SearchManager.getInstance().getResults();
			assertEquals(2, results.size());
			assertEquals(new FieldOption(5), results.get(0).getColumn());
			assertEquals(Arrays.asList(0, 5), Arrays.asList(results.get(0).getRange()[0], results.get(0).getRange()[1]));
			assertEquals("3", view.getValueAt(view.getTable().getSelectedRow(), 0));
			click("Find next");
			assertSame(results.get(1), view.getSelection().getCurrentHighlight());
			assertEquals("4", view.getValueAt(view.getTable().getSelectedRow(), 0));
			// Past the last result, Find next wraps back to entry 3.
			click("Find next");
			assertEquals("3", view.getValueAt(view.getTable().getSelectedRow(), 0));
		});
	}

	@Test
	public void markTogglesTheSelectedEntries() throws Exception {
		MainFrame frame = start(writeLog("app.log", LOG));
		onEdt(() -> {
			LogViewState view = frame.getCurrentViewState();
			view.getTable().setRowSelectionInterval(0, 1);
			click("Mark/unmark selected entries");
			assertEquals(2, view.getMarkManager().getMarkedEntries().size());
			view.getTable().setRowSelectionInterval(1, 1);
			// Marking toggles: entry 1, already marked, becomes unmarked, which leaves entry 0
			// alone.
			click("Mark/unmark selected entries");
			assertEquals(Arrays.asList(view.getEntries().get(0)), view.getMarkManager().getMarkedEntries());
		});
	}

	@Test
	public void traceElementsNameEachDistinctException() throws Exception {
		MainFrame frame = start(writeLog("app.log", LOG));
		onEdt(() -> {
			LogViewState view = frame.getCurrentViewState();
			List<?> elements = ((TraceElementProvider) view.getManager()).getTraceElements();
			// Three entries carry stack traces but only two distinct exceptions, so the provider
			// returns two trace elements.
			assertEquals(2, elements.size());
			TraceElement[] array = elements.toArray(new TraceElement[0]);
			ColumnRenderer trace = new FieldOption(6);
			assertTrue(ColumnUtils.getColumns(view).contains(trace));
			List<String> rendered = new ArrayList<>();
			for (Entry entry : view.getEntries()) {
				// Column 6 renders an entry's exception line from those elements, and null for the
				// two entries that have no stack trace.
				rendered.add(trace.render(entry, array));
			}
			assertEquals(Arrays.asList(null, null, "java.lang.IllegalStateException: closed",
					"java.lang.IllegalStateException: closed", "java.lang.OutOfMemoryError: heap"), rendered);
		});
	}
}
