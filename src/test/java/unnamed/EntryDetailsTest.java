/*
 * Tests the entry details panel under the main table, with the sample log open and its third row
 * selected before each test. The tests check the styled text built for the selected entry, clicks
 * on stack trace links, find highlighting and stepping, copying, word wrap, the choice of detail
 * columns and the double-click that gives the panel the whole window. Tool bar buttons are reached
 * by their position in depth-first order. Index 0 opens the column choice, 1 opens the find dialog
 * and 2 copies. Settings are static, so tests that change them put them back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.MainFrameTest.find;
import static unnamed.MainFrameTest.findAll;
import static unnamed.MainFrameTest.onEdt;

import com.lightysoft.logmx.Settings;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The entry details panel below the table, its tool bar and dialogs.
 */
public class EntryDetailsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MainFrame frame;
	private LogViewState view;
	private EntryDetailsPanel panel;
	private List<ToolBarButton> buttons;

	@Before
	public void showThirdEntry() throws Exception {
		File log = folder.newFile("app.log");
		Files.write(log.toPath(), MainFrameTest.LOG.getBytes("UTF-8"));
		frame = MainFrameTest.start(log.getPath());
		onEdt(() -> {
			view = frame.getCurrentViewState();
			panel = find(frame.getContentPane(), EntryDetailsPanel.class);
			buttons = findAll(panel, ToolBarButton.class);
			// After selecting the row, the test thread waits 400 ms so that details filled in
			// after the selection change are in place before a test reads them.
			view.getTable().setRowSelectionInterval(2, 2);
		});
		Thread.sleep(400);
	}

	private String text() {
		return panel.textPane.getText();
	}

	/**
	 * Returns the attributes of the character element that covers the offset, which is how the
	 * tests read bold, underline, background and the "Link" attribute.
	 */
	private AttributeSet at(int offset) {
		return panel.textPane.getStyledDocument().getCharacterElement(offset).getAttributes();
	}

	/**
	 * Reads the system clipboard as a string; this throws if the clipboard holds no string.
	 */
	private static String clipboard() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	@Test
	public void selectedRowShowsBoldNamesAndStackTraceLinks() throws Exception {
		onEdt(() -> {
			assertTrue(text().startsWith("[Index] 3\n[Date] 2026-12-17 10:00:02,000\n[Thread] worker\n"));
			assertTrue(text().endsWith("\n[Trace] java.lang.IllegalStateException: closed"));
			// In "[Index] 3", offset 7 is the space after the name and offset 8 is the value "3".
			// So the bold style covers the bracketed name and its trailing space, and stops at the
			// value.
			assertTrue(StyleConstants.isBold(at(7)));
			assertFalse(StyleConstants.isBold(at(8)));
			int link = text().indexOf("app.Db.query");
			// Stack trace lines carry a "Link" attribute holding the link type, and they are shown
			// underlined.
			assertSame(LinkType.STACK_TRACE, at(link).getAttribute("Link"));
			assertTrue(StyleConstants.isUnderline(at(link)));
			assertTrue(buttons.get(1).isEnabled() && frame.getActions().getEntryDetailsAction().isEnabled());
			// A panel built afterwards shows the same text, so a new panel takes up the current
			// selection when it is constructed.
			assertEquals(text(), new EntryDetailsPanel(frame).textPane.getText());
			// With nothing selected, the text is empty and the find and copy buttons and the entry
			// details action are all disabled.
			view.getTable().clearSelection();
			assertEquals("", text());
			assertFalse(buttons.get(1).isEnabled() || buttons.get(2).isEnabled());
			assertFalse(frame.getActions().getEntryDetailsAction().isEnabled());
		});
	}

	@Test
	public void clickOnStackTraceLinkCopiesTheLine() throws Exception {
		onEdt(() -> {
			// The click point is taken from a position three characters into the link, two pixels
			// below the top of its box, so that it falls on the link's line. The copied text is
			// the frame "app.Db.query(Db.java:4)", without the "at" before it.
			Rectangle where = panel.textPane.modelToView(text().indexOf("app.Db.query") + 3);
			panel.textPane.dispatchEvent(new MouseEvent(panel.textPane, MouseEvent.MOUSE_CLICKED, 0, 0, where.x,
					where.y + 2, 1, false, MouseEvent.BUTTON1));
			assertEquals("app.Db.query(Db.java:4)", clipboard());
		});
	}

	@Test
	public void findResultIsHighlightedInTheDetails() throws Exception {
		// The Find menu item opens a blocking input dialog, so it is queued and the dialog is
		// polled for.
		SwingUtilities.invokeLater(() -> MainFrameTest.click("Find..."));
		JOptionPane input = find(MainFrameTest.showing(JDialog.class), JOptionPane.class);
		onEdt(() -> {
			input.setInputValue("CLOSED");
			input.setValue(JOptionPane.OK_OPTION);
		});
		onEdt(() -> {
			// The upper-case query "CLOSED" matched the lower-case text. Only the match itself
			// gets the highlight background, not the character before it, and the caret ends after
			// its six letters.
			int start = text().indexOf("closed");
			assertEquals(ThemeColors.highlightBackground, StyleConstants.getBackground(at(start)));
			assertFalse(ThemeColors.highlightBackground.equals(StyleConstants.getBackground(at(start - 1))));
			assertEquals(start + 6, panel.textPane.getCaretPosition());
			// Find next moves to entry 4, and the details of that entry are highlighted in the
			// same way.
			MainFrameTest.click("Find next");
			assertEquals("4", view.getValueAt(view.getTable().getSelectedRow(), 0));
			assertEquals(ThemeColors.highlightBackground, StyleConstants.getBackground(at(text().indexOf("closed"))));
		});
	}

	@Test
	public void findDialogStepsThroughTheDetailsAndWraps() throws Exception {
		// The find dialog's field is filled from the static lastSearchText, so setting it first
		// gives the dialog a query.
		Settings.lastSearchText = "closed";
		onEdt(() -> buttons.get(1).doClick());
		SettingsDialog dialog = MainFrameTest.showing(SettingsDialog.class);
		onEdt(() -> {
			List<AbstractButton> dialogButtons = findAll(dialog.getContentPane(), AbstractButton.class);
			assertEquals("closed", find(dialog.getContentPane(), JTextField.class).getText());
			// The third entry's text holds "closed" twice, once in the message and once in the
			// [Trace] line.
			int first = text().indexOf("closed");
			int second = text().lastIndexOf("closed");
			// Button 1 steps forward, so the third step goes past the last match, wraps to the
			// first and reports it in the status label. Button 2 steps back.
			dialogButtons.get(1).doClick();
			assertEquals(first, panel.textPane.getSelectionStart());
			dialogButtons.get(1).doClick();
			assertEquals(second, panel.textPane.getSelectionStart());
			dialogButtons.get(1).doClick();
			assertEquals(first, panel.textPane.getSelectionStart());
			assertEquals("Search wrapped around", dialog.status.getText());
			JTextField field = find(dialog.getContentPane(), JTextField.class);
			dialogButtons.get(2).doClick();
			assertEquals(second, panel.textPane.getSelectionStart());
			// After button 0 is clicked, "CLOSED" no longer matches and the status reads "Text not
			// found". Button 3 closes the dialog.
			dialogButtons.get(0).doClick();
			field.setText("CLOSED");
			dialogButtons.get(1).doClick();
			assertEquals("Text not found", dialog.status.getText());
			dialogButtons.get(3).doClick();
			assertFalse(dialog.isShowing());

			// The third argument allows wrapping: with the caret at 0, a backward search without
			// it finds nothing, and with it the search wraps to the last match. "Closed" matching
			// "closed" with false as the second argument shows that false ignores case.
			assertEquals(FindResult.NOT_FOUND, panel.findNext("absent", false, true));
			panel.textPane.select(0, 0);
			assertEquals(FindResult.NOT_FOUND, panel.findPrevious("closed", false, false));
			assertEquals(FindResult.WRAPPED, panel.findPrevious("Closed", false, true));
			assertEquals(second, panel.textPane.getSelectionStart());
			assertEquals(FindResult.FOUND, panel.findPrevious("closed", true, true));
			assertEquals(first, panel.textPane.getSelectionStart());
		});
	}

	@Test
	public void copyButtonAndMenuCopyTheSelectionOrAllDetails() throws Exception {
		onEdt(() -> {
			// Offsets 0 to 9 select "[Index] 3", and only the selection is copied. With an empty
			// selection, the menu item copies the whole text.
			panel.textPane.select(0, 9);
			buttons.get(2).doClick();
			assertEquals("[Index] 3", clipboard());
			panel.textPane.select(0, 0);
			MainFrameTest.click("Copy entry details");
			assertEquals(text(), clipboard());
		});
	}

	@Test
	public void wrapButtonTogglesWordWrapForTheNextPanelToo() throws Exception {
		onEdt(() -> {
			EntryDetailsToolBar toolBar = find(panel, EntryDetailsToolBar.class);
			// Word wrap is stored in the static Settings.detailsWordWrap, so a panel built
			// afterwards starts with its wrap button selected. The second click turns it off again
			// for the tests that follow.
			toolBar.wrapButton.doClick();
			assertTrue(Settings.detailsWordWrap && panel.textPane.getScrollableTracksViewportWidth());
			view.getTable().clearSelection();
			assertTrue(find(new EntryDetailsPanel(frame), EntryDetailsToolBar.class).wrapButton.isSelected());
			toolBar.wrapButton.doClick();
			assertFalse(Settings.detailsWordWrap);
		});
	}

	@Test
	public void settingsDialogChoosesTheColumnsShown() throws Exception {
		// The same steps run once with Cancel and once with OK. Unchecking checkbox 1 removes
		// "[Date]" only when the dialog is confirmed.
		for (String button : new String[] { "Cancel", "OK" }) {
			// The button is queued because it shows a blocking dialog.
			SwingUtilities.invokeLater(() -> buttons.get(0).doClick());
			ConfirmDialog dialog = MainFrameTest.showing(ConfirmDialog.class);
			onEdt(() -> {
				findAll(dialog.getContentPane(), JCheckBox.class).get(1).doClick();
				for (AbstractButton b : findAll(dialog.getContentPane(), AbstractButton.class)) {
					if (button.equals(b.getText())) {
						b.doClick();
					}
				}
			});
			onEdt(() -> assertEquals(button.equals("Cancel"), text().contains("[Date]")));
		}
		// Confirming removed the column from the static Settings.detailColumns, so it is put back
		// at index 1 for later tests.
		Settings.detailColumns.add(1, new FieldOption(1));
	}

	@Test
	public void doubleClickOnToolBarGivesTheWindowToTheDetails() throws Exception {
		onEdt(() -> {
			EntryDetailsToolBar toolBar = find(panel, EntryDetailsToolBar.class);
			// One event with a click count of 2 is enough to count as a double-click. Dispatching
			// it a second time undoes the first.
			MouseEvent doubleClick = new MouseEvent(toolBar, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1);
			toolBar.dispatchEvent(doubleClick);
			// While the panel fills the window, it replaces the split pane as the content pane's
			// first component, and menu 2 is disabled until the split is restored.
			assertSame(panel, frame.getContentPane().getComponent(0));
			assertFalse(frame.getJMenuBar().getMenu(2).isEnabled());
			toolBar.dispatchEvent(doubleClick);
			assertTrue(frame.getContentPane().getComponent(0) instanceof javax.swing.JSplitPane);
			assertTrue(frame.getJMenuBar().getMenu(2).isEnabled());
		});
	}
}
