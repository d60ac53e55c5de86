package unnamed;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.mgr.LogFileManager;
import com.lightysoft.logmx.mgr.LogFileParser;

import java.awt.Color;
import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * One open source: its manager, parser and entries, the table that shows the displayed entries
 * (this is the table's model, one row per displayed entry), the marks and the find results.
 */
public final class LogViewState extends AbstractTableModel {
	private static final Color MARKED_BACKGROUND = new Color(255, 236, 160);

	private final LogFileManager manager;
	private final LogFileParser parser;
	private final List<Entry> entries;
	private List<Entry> displayedEntries;
	private final List<ColumnRenderer> columns = new ArrayList<>();
	private final JTable table;
	private final JScrollPane viewComponent;
	private final MarkManager markManager = new MarkManager();
	private final EntrySelection selection = new EntrySelection();

	/**
	 * Reads the manager's entries with the parser.
	 */
	LogViewState(LogFileManager manager, LogFileParser parser, EntriesTableColumnsProfile profile) throws IOException {
		this.manager = manager;
		this.parser = parser;
		this.entries = manager.readEntries(parser);
		this.displayedEntries = entries;
		this.table = new JTable(this) {
			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				Component cell = super.prepareRenderer(renderer, row, column);
				if (!isRowSelected(row)) {
					boolean marked = markManager.isMarked(displayedEntries.get(row));
					cell.setBackground(marked ? MARKED_BACKGROUND : getBackground());
				}
				return cell;
			}
		};
		this.viewComponent = new JScrollPane(table);
		setColumns(profile);
	}

	public LogFileManager getManager() {
		return manager;
	}

	/**
	 * @return the parser that read the entry
	 */
	public LogFileParser getParser(Entry entry) {
		return parser;
	}

	public EntrySelection getSelection() {
		return selection;
	}

	public MarkManager getMarkManager() {
		return markManager;
	}

	public Component getViewComponent() {
		return viewComponent;
	}

	JTable getTable() {
		return table;
	}

	List<Entry> getEntries() {
		return entries;
	}

	List<Entry> getDisplayedEntries() {
		return displayedEntries;
	}

	List<ColumnRenderer> getColumns() {
		return columns;
	}

	/**
	 * Shows the profile's visible columns in its order, each native column's width its share of
	 * the table's width.
	 */
	void setColumns(EntriesTableColumnsProfile profile) {
		List<EntriesTableColumn> visible = new ArrayList<>();
		columns.clear();
		for (EntriesTableColumn column : profile.getColumns()) {
			if (column.visible) {
				visible.add(column);
				columns.add(new ColumnRenderer(column.index, column.name));
			}
		}
		fireTableStructureChanged();
		for (int i = 0; i < visible.size(); i++) {
			TableColumn tableColumn = table.getColumnModel().getColumn(i);
			tableColumn.setMinWidth(0);
			tableColumn.setPreferredWidth((int) Math.round(visible.get(i).size * 100));
		}
	}

	void setDisplayedEntries(List<Entry> displayedEntries) {
		this.displayedEntries = displayedEntries;
		fireTableDataChanged();
	}

	/**
	 * @return the entry of the table's selected row, or null
	 */
	public Entry getDisplayedEntry() {
		int row = table.getSelectedRow();
		return row < 0 ? null : displayedEntries.get(row);
	}

	/**
	 * Selects the entry's row and scrolls to it, when the entry is displayed.
	 */
	void selectEntry(Entry entry) {
		int row = displayedEntries.indexOf(entry);
		if (row >= 0) {
			table.setRowSelectionInterval(row, row);
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}

	@Override
	public int getRowCount() {
		return displayedEntries.size();
	}

	@Override
	public int getColumnCount() {
		return columns.size();
	}

	@Override
	public String getColumnName(int column) {
		return columns.get(column).getName();
	}

	@Override
	public Object getValueAt(int row, int column) {
		return columns.get(column).render(displayedEntries.get(row), null);
	}
}
