/*
 * Drives the columns profile dialog in the running window and checks how its edits reach the main
 * table. The open helper queues the menu click with invokeLater, so the test thread stays free to
 * poll for the dialog with MainFrameTest.showing. The rows, total and button helpers then read the
 * dialog's table, total label and buttons. The first test edits, saves, reopens, resets and
 * cancels, and then checks the main table's columns and widths. The other tests check the rules
 * for enabling OK and the move buttons, and round-trip profiles and columns through their config
 * and string forms.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.MainFrameTest.findAll;
import static unnamed.MainFrameTest.onEdt;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The columns profile dialog, opened from the View menu, and the main table that follows it.
 */
public class ColumnsProfileTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The click is queued rather than run through onEdt, because onEdt waits for its task to
	 * return, and a click that shows a blocking dialog would not return until the dialog closes.
	 */
	private static ColumnsProfileDialog open() throws Exception {
		SwingUtilities.invokeLater(() -> MainFrameTest.click("Columns profile..."));
		return MainFrameTest.showing(ColumnsProfileDialog.class);
	}

	/**
	 * Each column becomes "name size" or "name hidden size", so a visible Index column with size
	 * 3.0 reads "Index 3.0"; the size prints with a decimal point.
	 */
	private static List<String> rows(ColumnsProfileDialog dialog) {
		List<String> rows = new ArrayList<>();
		for (EntriesTableColumn column : dialog.columnsTable.getColumns()) {
			rows.add(column.name + (column.visible ? " " : " hidden ") + column.size);
		}
		return rows;
	}

	/**
	 * Takes the last JLabel in depth-first order, which relies on the total label coming after
	 * every other label in the content pane.
	 */
	private static JLabel total(ColumnsProfileDialog dialog) {
		List<JLabel> labels = findAll(dialog.getContentPane(), JLabel.class);
		return labels.get(labels.size() - 1);
	}

	/**
	 * Returns the first button whose text matches exactly, or null, in which case the caller's
	 * doClick throws a NullPointerException.
	 */
	private static AbstractButton button(ColumnsProfileDialog dialog, String text) {
		for (AbstractButton button : findAll(dialog.getContentPane(), AbstractButton.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		return null;
	}

	@Test
	public void showsTheDefaultProfileAndOkMakesTheTableFollowIt() throws Exception {
		File log = folder.newFile("app.log");
		Files.write(log.toPath(), MainFrameTest.LOG.getBytes("UTF-8"));
		MainFrame frame = MainFrameTest.start(log.getPath());
		ColumnsProfileDialog dialog = open();
		// The default profile's six visible sizes add up to 100: 3 + 8 * 4 + 65.
		onEdt(() -> {
			assertEquals("< Default >", dialog.nameField.getText());
			assertFalse(dialog.nameField.isEditable());
			assertEquals(Arrays.asList("Index 3.0", "Date 8.0", "Thread 8.0", "Emitter 8.0", "Level 8.0", "Message 65.0"),
					rows(dialog));
			assertEquals("Total for native columns: 100.0 %", total(dialog).getText());
			ColumnsTable table = dialog.columnsTable;
			// Table column 1 holds the visible flag and column 2 the size, so this hides Thread
			// and the next line widens Date to 16.
			table.setValueAt(false, 2, 1);
			table.setValueAt(16.0, 1, 2);
			// Moving Date up swaps it with Index and keeps the selection on the moved row, now row
			// 0.
			table.setRowSelectionInterval(1, 1);
			dialog.moveUpButton.doClick();
			assertEquals(0, table.getSelectedRow());
			// OK must be enabled for the dialog to close, and it is: with Thread hidden, the total
			// is 16 + 3 + 8 + 8 + 65 = 100, so hidden columns are left out of the sum.
			button(dialog, "OK").doClick();
		});
		onEdt(() -> {
			assertFalse(dialog.isShowing());
			LogViewState view = frame.getCurrentViewState();
			List<String> names = new ArrayList<>();
			for (int i = 0; i < view.getColumnCount(); i++) {
				names.add(view.getColumnName(i));
			}
			// The hidden Thread column is gone from the view, and Date comes before Index.
			assertEquals(Arrays.asList("Date", "Index", "Emitter", "Level", "Message"), names);
			// On a 1000-pixel-wide table, each width is its size taken as a percentage: Date 16 %
			// gives 160, Index 3 % gives 30 and Message 65 % gives 650.
			view.getTable().setSize(1000, 100);
			view.getTable().doLayout();
			int[] widths = new int[5];
			for (int i = 0; i < 5; i++) {
				widths[i] = view.getTable().getColumnModel().getColumn(i).getWidth();
			}
			assertEquals(Arrays.toString(new int[] { 160, 30, 80, 80, 650 }), Arrays.toString(widths));
		});
		ColumnsProfileDialog again = open();
		onEdt(() -> {
			// The reopened dialog starts from the saved profile, not from the defaults.
			assertEquals("Date 16.0", rows(again).get(0));
			// Reset changes only the dialog's rows; closing through the root pane's "cancel"
			// action keeps the saved profile, so Date stays first in the table.
			button(again, "Reset to default settings").doClick();
			assertEquals("Index 3.0", rows(again).get(0));
			again.getRootPane().getActionMap().get("cancel").actionPerformed(null);
		});
		onEdt(() -> assertEquals("Date", frame.getCurrentViewState().getColumnName(0)));
		// Reset followed by OK brings back all six columns, Thread included.
		ColumnsProfileDialog last = open();
		onEdt(() -> {
			button(last, "Reset to default settings").doClick();
			button(last, "OK").doClick();
		});
		onEdt(() -> assertEquals(6, frame.getCurrentViewState().getColumnCount()));
	}

	@Test
	public void totalAndNameDecideOkAndSelectionDecidesMoves() throws Exception {
		MainFrameTest.start();
		onEdt(() -> {
			// The dialog is built directly on the event thread for a named profile, so the name
			// field can be edited here, unlike with the default profile.
			ColumnsProfileDialog dialog = new ColumnsProfileDialog(
					new EntriesTableColumnsProfile("Mine", EntriesTableColumn.defaultColumns()), MainFrame.getInstance());
			dialog.loadColumns(EntriesTableColumn.defaultColumns());
			AbstractButton ok = button(dialog, "OK");
			ColumnsTable table = dialog.columnsTable;
			// Index from 3 to 4 makes the total 101, which turns the label red and disables OK.
			table.setValueAt(4.0, 0, 2);
			assertEquals(Color.RED, total(dialog).getForeground());
			assertFalse(ok.isEnabled());
			// Switching visibility off and on again leaves the column as it was; Index back at 3
			// restores the total of 100.
			table.setValueAt(false, 0, 1);
			table.setValueAt(true, 0, 1);
			table.setValueAt(3.0, 0, 2);
			assertEquals(Color.BLACK, total(dialog).getForeground());
			assertTrue(ok.isEnabled());
			// A blank name and the default profile's name both disable OK even though the total is
			// right.
			dialog.nameField.setText(" ");
			assertFalse(ok.isEnabled());
			dialog.nameField.setText("< Default >");
			assertFalse(ok.isEnabled());
			dialog.nameField.setText("Other");
			assertTrue(ok.isEnabled());

			AbstractButton down = button(dialog, Strings.MOVE_DOWN);
			// The first row cannot move up, the last row (5) cannot move down, and a selection of
			// two rows disables both moves.
			table.setRowSelectionInterval(0, 0);
			assertFalse(dialog.moveUpButton.isEnabled());
			assertTrue(down.isEnabled());
			table.setRowSelectionInterval(5, 5);
			assertFalse(down.isEnabled());
			table.setRowSelectionInterval(2, 3);
			assertFalse(dialog.moveUpButton.isEnabled() || down.isEnabled());
			dialog.dispose();
		});
	}

	@Test
	public void profilesAndColumnsRoundTrip() throws Exception {
		EntriesTableColumnsProfile profile = new EntriesTableColumnsProfile("Mine", new ArrayList<>(Arrays.asList(
				new EntriesTableColumn(5, "Message", true, 70), new EntriesTableColumn(8, "Host, name\\x", false, 120))));
		// Writes the profile as a document and reads it back. Comparing the toString forms checks
		// the name, every field of each column and their order.
		EntriesTableColumnsProfile read = EntriesTableColumnsProfile.fromConfig(profile.toDocument());
		assertEquals("Mine", read.getName());
		assertEquals(profile.getColumns().toString(), read.getColumns().toString());
		// The second column's name holds a comma and a backslash, so its string form must keep
		// them apart from the field separators. The index comes back as an Integer, and the size
		// comes back as a double, 120.0, even though it was given as 120.
		EntriesTableColumn column = EntriesTableColumn.fromString(profile.getColumns().get(1).toString());
		assertEquals(Arrays.asList(8, "Host, name\\x", false, 120.0),
				Arrays.asList(column.index, column.name, column.visible, column.size));
		// A string with only three fields gives null.
		assertNull(EntriesTableColumn.fromString("1,Date,true"));

		// The array starts with a non-null column, so the assertNull at the end proves that the
		// queued call really stored its null result.
		EntriesTableColumn[] invalid = { new EntriesTableColumn() };
		// A non-numeric index makes fromString show an error dialog. The call is queued because it
		// does not return until the dialog is dismissed.
		SwingUtilities.invokeLater(() -> invalid[0] = EntriesTableColumn.fromString("x,Date,true,8"));
		JOptionPane error = findAll(MainFrameTest.showing(JDialog.class), JOptionPane.class).get(0);
		onEdt(() -> {
			assertTrue(error.getMessage().toString().startsWith("Invalid EntriesTableColumn \"x,Date,true,8\""));
			error.setValue(JOptionPane.OK_OPTION);
		});
		// This check runs only after the queued call has finished, because onEdt's task runs
		// behind it on the event thread.
		onEdt(() -> assertNull(invalid[0]));
	}
}
