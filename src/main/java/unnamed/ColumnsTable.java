/*
 * Shows a profile's columns as rows and writes edits straight into the EntriesTableColumn objects
 * of the list it holds. The model reads that list on every call, so setColumns and clear swap the
 * list and refresh fires the change. Cell edits call back into the dialog to recompute its total,
 * and selection changes let it update its buttons.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The columns of a profile, one row each: Name (read only), Visible and Size. Editing a cell
 * updates the dialog's total, a selection change its buttons.
 */
final class ColumnsTable extends JTable {
	private static final String[] HEADERS = { "Name", "Visible", "Size" };
	/**
	 * Cell classes in header order; JTable shows Boolean as a check box and edits Double as a
	 * number.
	 */
	private static final Class<?>[] TYPES = { String.class, Boolean.class, Double.class };

	private final ColumnsProfileDialog dialog;
	private List<EntriesTableColumn> columns = new ArrayList<>();

	private final AbstractTableModel model = new AbstractTableModel() {
		@Override
		public int getRowCount() {
			return columns.size();
		}

		@Override
		public int getColumnCount() {
			return HEADERS.length;
		}

		@Override
		public String getColumnName(int column) {
			return HEADERS[column];
		}

		@Override
		public Class<?> getColumnClass(int column) {
			return TYPES[column];
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// Column 0, the name, stays read only.
			return column > 0;
		}

		@Override
		public Object getValueAt(int row, int column) {
			EntriesTableColumn c = columns.get(row);
			return column == 0 ? c.name : column == 1 ? (Object) c.visible : (Object) c.size;
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			// Only columns 1 and 2 are editable, so any column but 1 is the size; going through
			// Number accepts any numeric value the editor gives.
			if (column == 1) {
				columns.get(row).visible = (Boolean) value;
			} else {
				columns.get(row).size = ((Number) value).doubleValue();
			}
			// Each edit recomputes the dialog's total at once, so the total follows every size or
			// visibility change.
			dialog.updateTotal();
		}
	};

	ColumnsTable(ColumnsProfileDialog dialog) {
		this.dialog = dialog;
		setModel(model);
		getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// The dialog gets this table so it can read the current selection.
		getSelectionModel().addListSelectionListener(e -> dialog.updateButtons(this));
	}

	/**
	 * @return the live list of the rows
	 */
	List<EntriesTableColumn> getColumns() {
		return columns;
	}

	void setColumns(List<EntriesTableColumn> columns) {
		// The list is held as given, not copied, so later changes to it show in the table, but
		// only after refresh fires the change.
		this.columns = columns;
	}

	void clear() {
		// A new empty list leaves the list given earlier untouched.
		columns = new ArrayList<>();
		refresh();
	}

	void refresh() {
		model.fireTableDataChanged();
	}
}
