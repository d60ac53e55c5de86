package unnamed;

import com.lightysoft.logmx.Settings;
import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.business.EntrySorter;
import com.lightysoft.logmx.mgr.LogFileManager;
import com.lightysoft.logmx.mgr.LogFileParser;
import com.lightysoft.logmx.mgr.SourceTypes;
import com.lightysoft.logmx.mgr.TraceFileManager;
import com.lightysoft.logmx.mgr.managers.LocalDirectoryManager;
import com.lightysoft.logmx.util.Controller;
import com.lightysoft.logmx.util.Messages;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * The main window: the level tree at the left, the tabs of the open sources in the centre.
 */
public final class MainFrame extends Controller {
	private static MainFrame instance;

	private final FileTabs tabs = new FileTabs();
	private final EntriesTreePanel treePanel;
	private final Actions actions = new Actions(this);
	private EntriesTableColumnsProfile columnsProfile = EntriesTableColumnsProfile.createDefault();

	private MainFrame() {
		super("Log Viewer");
		this.treePanel = new EntriesTreePanel(this);
		tabs.addChangeListener(e -> showCurrentView());
		getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, tabs));

		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		fileMenu.add(new JMenuItem(actions.getOpenAction()));
		fileMenu.add(menuItem("Open location...", e -> openLocation()));
		fileMenu.add(menuItem("Workspaces...", e -> new WorkspaceDialog(this).showDialog()));
		fileMenu.add(menuItem("Close all", e -> tabs.closeAllFiles()));
		fileMenu.add(menuItem("Exit", e -> System.exit(0)));
		JMenu editMenu = new JMenu("Edit");
		editMenu.add(menuItem("Find...", e -> find()));
		editMenu.add(menuItem("Find next", e -> findNext()));
		editMenu.add(menuItem("Mark/unmark selected entries", e -> toggleMarks()));
		JMenu viewMenu = new JMenu("View");
		viewMenu.add(menuItem("Columns profile...", e -> editColumnsProfile()));
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(viewMenu);
		setJMenuBar(menuBar);

		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1000, 650);
		setLocationRelativeTo(null);
	}

	/**
	 * Starts the program and opens each argument as a source.
	 */
	public static void main(final String[] args) {
		SwingUtilities.invokeLater(() -> {
			MainFrame frame = getInstance();
			frame.setVisible(true);
			for (String source : args) {
				frame.open(source);
			}
		});
	}

	public static MainFrame getInstance() {
		if (instance == null) {
			instance = new MainFrame();
		}
		return instance;
	}

	private static JMenuItem menuItem(String text, ActionListener listener) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(listener);
		return item;
	}

	/**
	 * Opens a source in a new tab: a file path or "dir:PATH". A source that cannot be read is
	 * reported.
	 */
	public void open(String source) {
		LogFileManager manager;
		String path;
		if (SourceTypes.matches(source, "dir")) {
			path = source.substring(4);
			manager = new LocalDirectoryManager(path);
		} else {
			path = source;
			manager = new TraceFileManager(new File(source));
		}
		try {
			tabs.addView(new File(path).getName(), source, new LogViewState(manager, new LogFileParser(), columnsProfile));
		} catch (IOException e) {
			Messages.showError("Cannot open " + source + ":\n" + e.getMessage(), this);
		}
	}

	/**
	 * Opens the chosen file, or the chosen directory as "dir:PATH".
	 */
	void chooseSource() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			File file = chooser.getSelectedFile();
			open(file.isDirectory() ? "dir:" + file.getPath() : file.getPath());
		}
	}

	private void openLocation() {
		String source = JOptionPane.showInputDialog(this, "Location (a file path or dir:PATH):");
		if (source != null && !source.trim().isEmpty()) {
			open(source.trim());
		}
	}

	Actions getActions() {
		return actions;
	}

	/**
	 * @return the view of the selected tab, or null when no source is open
	 */
	public LogViewState getCurrentViewState() {
		return tabs.getSelectedView();
	}

	/**
	 * Fills the level tree with the current view's entries.
	 */
	private void showCurrentView() {
		LogViewState view = getCurrentViewState();
		EntriesTreePanel.getTree(treePanel).setEntries(view == null ? new ArrayList<>() : view.getEntries(), false);
	}

	/**
	 * Shows in the table the entries of the tree's selected group, or every entry of the view
	 * when nothing is selected.
	 */
	public void refreshView() {
		LogViewState view = getCurrentViewState();
		if (view == null) {
			return;
		}
		EntryTreeNode group = EntriesTreePanel.getTree(treePanel).getSelectedGroup();
		if (group == null) {
			view.setDisplayedEntries(view.getEntries());
			return;
		}
		List<Entry> entries = new ArrayList<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			entries.add(((EntryTreeNode) group.getChildAt(i)).getEntry());
		}
		view.setDisplayedEntries(entries);
	}

	@Override
	public void loadEntries(List<Entry> entries, int maxLevel) {
		EntriesTreePanel.getTree(treePanel).clearSelection();
		LogViewState view = getCurrentViewState();
		if (view == null) {
			return;
		}
		List<Entry> shown = new ArrayList<>();
		for (Entry entry : entries) {
			if (entry.level <= maxLevel) {
				shown.add(entry);
			}
		}
		EntrySorter.sort(shown);
		view.setDisplayedEntries(shown);
	}

	/**
	 * Edits a copy of the columns profile; on OK every view's table follows the copy.
	 */
	private void editColumnsProfile() {
		EntriesTableColumnsProfile profile = columnsProfile.copy();
		if (new ColumnsProfileDialog(profile, this).showDialog()) {
			columnsProfile = profile;
			for (LogViewState view : tabs.getViews()) {
				view.setColumns(profile);
			}
		}
	}

	private void find() {
		LogViewState view = getCurrentViewState();
		String text = view == null ? null : JOptionPane.showInputDialog(this, "Find text:", Settings.lastSearchText);
		if (text != null && !text.isEmpty()) {
			SearchManager.getInstance().find(view, text);
			if (view.getSelection().getCount() == 0) {
				JOptionPane.showMessageDialog(this, "No displayed entry holds \"" + text + "\".");
			}
		}
	}

	private void findNext() {
		LogViewState view = getCurrentViewState();
		if (view != null) {
			SearchManager.getInstance().findNext(view);
		}
	}

	/**
	 * Marks the selected rows' entries, or unmarks those already marked.
	 */
	private void toggleMarks() {
		LogViewState view = getCurrentViewState();
		if (view == null) {
			return;
		}
		for (int row : view.getTable().getSelectedRows()) {
			view.getMarkManager().toggleMark(view.getDisplayedEntries().get(row));
		}
		view.getTable().repaint();
	}

	/**
	 * Names the opened workspace in the window title.
	 */
	void notifyWorkspaceOpened(Workspace workspace) {
		setTitle("Log Viewer - " + workspace.getName());
	}

	FileTabs getFileTabs() {
		return tabs;
	}
}
