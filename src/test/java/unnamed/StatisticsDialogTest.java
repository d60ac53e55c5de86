package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.MainFrameTest.findAll;
import static unnamed.MainFrameTest.onEdt;

import com.lightysoft.logmx.AppSettings;
import com.lightysoft.logmx.Settings;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The statistics dialog, opened from the View menu on a log of 16 entries.
 */
public class StatisticsDialogTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final StatsSettings saved = AppSettings.statsSettings;
	private final String search = Settings.lastSearchText;

	@After
	public void restore() {
		AppSettings.statsSettings = saved;
		Settings.lastSearchText = search;
	}

	private LogViewState start() throws Exception {
		StringBuilder log = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			log.append(String.format("2026-12-17 10:00:%02d,000 [main] %s a.E%d - m%d\n", Math.min(i, 14),
					"TRACE DEBUG INFO WARN ERROR".split(" ")[i % 5], i % 4, i % 6));
			log.append(i == 0 ? "x.Boom: b\n\tat a.E.f(E.java:1)\n" : "");
		}
		File file = folder.newFile("app.log");
		Files.write(file.toPath(), log.toString().getBytes("UTF-8"));
		LogViewState view = MainFrameTest.start(file.getPath()).getCurrentViewState();
		view.getEntries().get(0).getUserDefinedFields().put("Host", "h1");
		view.getEntries().get(1).getUserDefinedFields().put("Host", "h2");
		return view;
	}

	private static StatisticsDialog open() throws Exception {
		SwingUtilities.invokeLater(() -> MainFrameTest.click("Statistics..."));
		return MainFrameTest.showing(StatisticsDialog.class);
	}

	private static AbstractButton button(StatisticsDialog dialog, String text) {
		for (AbstractButton button : findAll(dialog, AbstractButton.class)) {
			if (text(button).startsWith(text)) {
				return button;
			}
		}
		return null;
	}

	private static String text(AbstractButton button) {
		return String.valueOf(button.getText()).replaceAll("<[^>]+>", "");
	}

	private static String radios(StatisticsDialog dialog) {
		String text = "";
		for (JRadioButton radio : findAll(dialog, JRadioButton.class)) {
			text += text(radio) + (radio.isSelected() ? "*" : "") + (radio.isEnabled() ? "|" : " off|");
		}
		return text;
	}

	private static String count(StatisticsDialog dialog) {
		for (JLabel label : findAll(dialog.activityPanel, JLabel.class)) {
			if (String.valueOf(label.getText()).contains("different")) {
				return label.getText();
			}
		}
		return null;
	}

	@Test
	public void inputRadiosCountTheirEntriesAndFallBackToAll() throws Exception {
		LogViewState view = start();
		StatisticsDialog first = open();
		onEdt(() -> {
			assertTrue(first.distribButton.isSelected());
			assertSame(first.distribPanel, first.statsPanel);
			assertEquals("All file entries (16)*|Displayed entries (16)|Selected entries (0) off|Marked entries (0) off|"
					+ "Found entries (0) off|", radios(first));
			button(first, "Cancel").doClick();
			AppSettings.statsSettings = new StatsSettings(StatsType.ACTIVITY, EntryScope.FOUND_ENTRIES);
		});
		StatisticsDialog fallBack = open();
		onEdt(() -> {
			assertTrue(fallBack.activityButton.isSelected());
			assertTrue(radios(fallBack).startsWith("All file entries (16)*|"));
			assertEquals(" (4 different Emitter)", count(fallBack));
			fallBack.dispose();
			view.getTable().setRowSelectionInterval(0, 1);
			MainFrameTest.click("Mark/unmark selected entries");
			SearchManager.getInstance().find(view, "m1");
		});
		StatisticsDialog found = open();
		onEdt(() -> {
			assertEquals("All file entries (16)|Displayed entries (16)|Selected entries (1)|Marked entries (2)|"
					+ "Found entries (3)*|", radios(found));
			found.dispose();
		});
	}

	@Test
	public void distributionOptionsFollowTheColumnAndLabels() throws Exception {
		start();
		StatisticsDialog dialog = open();
		onEdt(() -> {
			JComboBox<?> combo = findAll(dialog.distribPanel, JComboBox.class).get(0);
			assertEquals("Emitter", combo.getSelectedItem().toString());
			assertEquals(8, combo.getItemCount());
			AbstractButton packageOnly = button(dialog, "Process");
			AbstractButton values = button(dialog, "Show values");
			assertTrue(packageOnly.isEnabled());
			combo.setSelectedIndex(4);
			assertFalse(packageOnly.isEnabled() || values.isEnabled());
			button(dialog, "Show labels").doClick();
			assertTrue(values.isEnabled());
			AbstractButton shorten = button(dialog, "Shorten");
			assertTrue(shorten.isShowing() && shorten.getHeight() > 0
					&& shorten.getY() + shorten.getHeight() <= shorten.getParent().getHeight());
			dialog.dispose();
		});
	}

	@Test
	public void activityCountsEachColumnUpToSixteenValues() throws Exception {
		start().getTable().setRowSelectionInterval(0, 14);
		StatisticsDialog dialog = open();
		onEdt(() -> {
			dialog.activityButton.doClick();
			button(dialog, "Compare").doClick();
			JComboBox<?> combo = findAll(dialog.activityPanel, JComboBox.class).get(0);
			String counts = "";
			for (int i = 1; i < 8; i++) {
				combo.setSelectedIndex(i);
				counts += count(dialog);
			}
			assertEquals(" (15 different Date) (1 different Thread) (4 different Emitter) (5 different Level)"
					+ " (7 different Message) (2 different Trace) (3 different Host)", counts);
			combo.setSelectedIndex(0);
			assertTrue(count(dialog).contains("(more than 16 different Index,<BR>option not available)"));
			assertFalse(dialog.getOkButton().isEnabled());
			button(dialog, "Selected").doClick();
			assertEquals(" (15 different Index)", count(dialog));
			assertTrue(dialog.getOkButton().isEnabled());
			dialog.dispose();
		});
	}

	@Test
	public void okSavesThenRefusesAndCancelKeepsTheSettings() throws Exception {
		start();
		StatisticsDialog dialog = open();
		onEdt(() -> {
			dialog.activityButton.doClick();
			button(dialog, "Displayed").doClick();
			button(dialog, "Compare").doClick();
			findAll(dialog.activityPanel, JComboBox.class).get(0).setSelectedIndex(4);
		});
		SwingUtilities.invokeLater(dialog.getOkButton()::doClick);
		JOptionPane pane = null;
		for (int i = 0; pane == null && i < 100; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				List<JOptionPane> panes = findAll(window, JOptionPane.class);
				pane = window.isShowing() && !panes.isEmpty() ? panes.get(0) : pane;
			}
		}
		assertEquals("This feature is not available in this edition.", pane.getMessage());
		JOptionPane message = pane;
		onEdt(() -> {
			message.setValue(JOptionPane.OK_OPTION);
			button(dialog, "Cancel").doClick();
		});
		StatisticsDialog again = open();
		onEdt(() -> {
			assertTrue(again.activityButton.isSelected());
			assertTrue(radios(again).contains("Displayed entries (16)*"));
			assertTrue(button(again, "Compare").isSelected());
			assertEquals(" (5 different Level)", count(again));
			again.distribButton.doClick();
			button(again, "All file").doClick();
			again.getRootPane().getActionMap().get("cancel").actionPerformed(null);
			assertFalse(again.isShowing());
		});
		StatsSettings kept = AppSettings.statsSettings;
		assertEquals(Arrays.asList(StatsType.ACTIVITY, EntryScope.DISPLAYED_ENTRIES), Arrays.asList(kept.type, kept.scope));
	}

	@Test
	public void markersCarryLabelAndColourAndSortByX() {
		Marker annotated = new AnnotatedMarker("A", "note");
		Marker text = new TextMarker("T");
		Marker newLine = new NewLineMarker();
		assertEquals(Arrays.asList("A", Color.RED, "T", Color.BLUE, "NewLine", new Color(61, 219, 45)), Arrays.asList(
				annotated.getLabel(), annotated.color, text.getLabel(), text.color, newLine.getLabel(), newLine.color));
		annotated.setX(30);
		text.setX(-5);
		newLine.setX(20);
		List<Marker> markers = Arrays.asList(annotated, text, newLine);
		Collections.sort(markers, new XOrderComparator());
		assertEquals(Arrays.asList(text, newLine, annotated), markers);
	}
}
