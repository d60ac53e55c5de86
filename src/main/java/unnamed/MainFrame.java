package unnamed;

import com.lightysoft.logmx.Settings;
import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.business.EntrySorter;
import com.lightysoft.logmx.business.LogURL;
import com.lightysoft.logmx.mgr.LogFileManager;
import com.lightysoft.logmx.mgr.LogFileParser;
import com.lightysoft.logmx.mgr.SourceTypes;
import com.lightysoft.logmx.mgr.TraceFileManager;
import com.lightysoft.logmx.mgr.managers.LocalDirectoryManager;
import com.lightysoft.logmx.mgr.managers.SocketManager;
import com.lightysoft.logmx.mgr.managers.SFTPFileManager;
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
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * The main window: the level tree at the left, the tabs of the open sources in the centre and the
 * entry details below them.
 */
public final class MainFrame extends Controller {
	private static MainFrame instance;

	private final FileTabs tabs = new FileTabs();
	private final EntriesTreePanel treePanel;
	private final EntryDetailsPanel detailsPanel;
	private final Actions actions;
	private final ViewControls viewMenu = new ViewControls();
	private final LayoutToggle layoutToggle;
	private EntriesTableColumnsProfile columnsProfile = EntriesTableColumnsProfile.createDefault();

	private MainFrame() {
		super("Log Viewer");
		this.treePanel = new EntriesTreePanel(this);
		this.detailsPanel = new EntryDetailsPanel(this);
		this.actions = new Actions(this, detailsPanel);
		tabs.addChangeListener(e -> showCurrentView());
		JSplitPane centre = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabs, detailsPanel);
		centre.setResizeWeight(0.7);
		JSplitPane layout = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, centre);
		getContentPane().add(layout);
		this.layoutToggle = new LayoutToggle(getContentPane(), layout, centre, detailsPanel);

		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		fileMenu.add(new JMenuItem(actions.getOpenAction()));
		fileMenu.add(menuItem("Open location...", e -> openLocation()));
		fileMenu.add(menuItem("Workspaces...", e -> new WorkspaceDialog(this).showDialog()));
		fileMenu.add(menuItem("Export...", e -> export()));
		fileMenu.add(menuItem("Close all", e -> tabs.closeAllFiles()));
		fileMenu.add(menuItem("Exit", e -> System.exit(0)));
		JMenu editMenu = new JMenu("Edit");
		editMenu.add(menuItem("Find...", e -> find()));
		editMenu.add(menuItem("Find next", e -> findNext()));
		editMenu.add(menuItem("Mark/unmark selected entries", e -> toggleMarks()));
		editMenu.add(new JMenuItem(actions.getEntryDetailsAction()));
		viewMenu.add(menuItem("Columns profile...", e -> editColumnsProfile()));
		viewMenu.add(menuItem("Statistics...", e -> showStatistics()));
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(viewMenu);
		setJMenuBar(menuBar);

		detailsPanel.showEntry(null, null);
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
	 * Opens a source in a new tab: a file path, "dir:PATH", an sftp URL or "sock:PORT" (its tab
	 * comes once the sender closes). A source that cannot be read is reported.
	 */
	public void open(String source) {
		LogFileManager manager;
		String path;
		if (SourceTypes.matches(source, "dir")) {
			path = source.substring(4);
			manager = new LocalDirectoryManager(path);
		} else if (SourceTypes.matches(source, "sftp")) {
			path = source.replaceFirst("\\?.*", "");
			manager = new SFTPFileManager();
		} else if (SourceTypes.matches(source, "sock")) {
			SocketManager socket = new SocketManager(source.substring(5));
			new Thread(() -> {
				socket.receive();
				SwingUtilities.invokeLater(() -> addView(socket.getSourceName(), source, socket));
			}, source).start();
			return;
		} else {
			path = source;
			manager = new TraceFileManager(new File(source));
		}
		if (addView(new File(path).getName(), source, manager) && !(manager instanceof SFTPFileManager)) {
			RecentFolders.remember(new File(path));
		}
	}

	/**
	 * Reads the manager's entries into a new tab; a source that cannot be read is reported.
	 * 
	 * @return true when the tab was added
	 */
	private boolean addView(String title, String source, LogFileManager manager) {
		try {
			if (manager instanceof SFTPFileManager) {
				((SFTPFileManager) manager).init(new LogURL(source), source);
			}
			LogViewState view = new LogViewState(manager, new LogFileParser(), columnsProfile);
			view.getTable().getSelectionModel().addListSelectionListener(e -> showSelectedEntry());
			tabs.addView(title, source, view);
			return true;
		} catch (IOException | RuntimeException e) {
			Messages.showError("Cannot open " + source + ":\n" + e.getMessage(), this);
			return false;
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
		String source = JOptionPane.showInputDialog(this, "Location (a file path, dir:PATH, an sftp URL or sock:PORT):");
		if (source != null && !source.trim().isEmpty()) {
			open(source.trim());
		}
	}

	Actions getActions() {
		return actions;
	}

	LayoutToggle getLayoutToggle() {
		return layoutToggle;
	}

	ViewControls getViewControls() {
		return viewMenu;
	}

	/**
	 * @return the view of the selected tab, or null when no source is open
	 */
	public LogViewState getCurrentViewState() {
		return tabs.getSelectedView();
	}

	/**
	 * Fills the level tree with the current view's entries and shows its selected entry.
	 */
	private void showCurrentView() {
		LogViewState view = getCurrentViewState();
		EntriesTreePanel.getTree(treePanel).setEntries(view == null ? new ArrayList<>() : view.getEntries(), false);
		showSelectedEntry();
	}

	/**
	 * Shows the current view's selected entry in the entry details, or nothing.
	 */
	private void showSelectedEntry() {
		LogViewState view = getCurrentViewState();
		detailsPanel.showEntry(view == null ? null : view.getDisplayedEntry(), view);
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
			showSelectedEntry();
			if (view.getSelection().getCount() == 0) {
				JOptionPane.showMessageDialog(this, "No displayed entry holds \"" + text + "\".");
			}
		}
	}

	private void findNext() {
		LogViewState view = getCurrentViewState();
		if (view != null) {
			SearchManager.getInstance().findNext(view);
			showSelectedEntry();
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
		for (Entry entry : getSelectedEntries()) {
			view.getMarkManager().toggleMark(entry);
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

	/**
	 * File > Export...: the export dialog for the current view.
	 */
	private void export() {
		if (getCurrentViewState() != null) {
			new ExportSource(this).setVisible(true);
		}
	}

	FileTabs getTabbedPane() {
		return tabs;
	}

	/**
	 * @return every entry of the current view
	 */
	List<Entry> getAllEntries() {
		return getCurrentViewState().getEntries();
	}

	/**
	 * @return the entries the current view's table shows
	 */
	List<Entry> getDisplayedEntries() {
		return getCurrentViewState().getDisplayedEntries();
	}

	/**
	 * @return the entries of the current view's selected rows
	 */
	List<Entry> getSelectedEntries() {
		List<Entry> selected = new ArrayList<>();
		for (int row : getTable().getSelectedRows()) {
			selected.add(getDisplayedEntries().get(row));
		}
		return selected;
	}

	/**
	 * @return the table of the current view
	 */
	JTable getTable() {
		return getCurrentViewState().getTable();
	}

	private void showStatistics() {
		if (getCurrentViewState() != null) {
			new StatisticsDialog(this).showDialog(getCurrentViewState());
		}
	}
}
