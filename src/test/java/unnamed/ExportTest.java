/*
 * Tests File > Export... on the sample log: where the CSV file goes and what it holds, how bad
 * input is refused, and the date-format help window. It also covers the "sock:PORT" source, which
 * reads entries from a TCP connection, and the default file names of exports. openExport queues
 * the menu click and polls for the ExportSource window, whose panel field holds the CSV panel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.MainFrameTest.find;
import static unnamed.MainFrameTest.onEdt;
import static unnamed.MainFrameTest.showing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Export..., its CSV panel and date-format help, and the "sock:PORT" source.
 */
public class ExportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String log() throws Exception {
		File file = folder.newFile("app.log");
		Files.write(file.toPath(), MainFrameTest.LOG.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	private static CsvExportPanel openExport() throws Exception {
		SwingUtilities.invokeLater(() -> MainFrameTest.click("Export..."));
		return (CsvExportPanel) showing(ExportSource.class).panel;
	}

	@Test
	public void exportWritesTheDisplayedEntriesAsCsv() throws Exception {
		MainFrame frame = MainFrameTest.start(log());
		// Selecting tree row 0, the highest-level group, limits the view to entries 3 and 4, and
		// only those displayed entries are exported.
		onEdt(() -> find(frame.getContentPane(), EntriesTree.class).setSelectionRow(0));
		CsvExportPanel panel = openExport();
		File csv = new File(folder.getRoot(), "app.csv");
		onEdt(() -> {
			// The default file sits beside the log and takes the log's base name with a csv
			// extension.
			assertEquals(csv.getPath(), panel.fileField.getText());
			panel.separatorField.setText(";");
			panel.dateFormatField.setText("dd/MM/yyyy HH:mm:ss");
			panel.parent.getRootPane().getDefaultButton().doClick();
			assertFalse(panel.parent.isShowing());
		});
		// A message spanning several lines is written inside double quotes, so the closing quote
		// comes after the last stack trace line and each row ends with a newline.
		String trace = "java.lang.IllegalStateException: closed\n\tat app.Db.query(Db.java:4)\"\n";
		assertEquals("Index;Date;Thread;Emitter;Level;Message\n"
				+ "3;17/12/2026 10:00:02;worker;app.Db;ERROR;\"Query failed\n" + trace
				+ "4;17/12/2026 10:00:03;worker;app.Db;ERROR;\"Query failed again\n" + trace,
				new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void emptySeparatorAndInvalidDateFormatAreRefused() throws Exception {
		MainFrameTest.start(log());
		CsvExportPanel panel = openExport();
		// Each case gives a separator, a date pattern and the text that the error message must
		// contain: an empty separator names the separator, and a refused pattern is quoted back.
		for (String[] fields : new String[][] { { "", "yyyy", "separator" }, { ";", "yyyy-QQ", "yyyy-QQ" } }) {
			onEdt(() -> {
				panel.separatorField.setText(fields[0]);
				panel.dateFormatField.setText(fields[1]);
			});
			// The default button is queued because the error dialog it opens does not return until
			// dismissed.
			SwingUtilities.invokeLater(() -> panel.parent.getRootPane().getDefaultButton().doClick());
			JOptionPane pane = showing(JOptionPane.class);
			onEdt(() -> {
				assertTrue(pane.getMessage().toString().contains(fields[2]));
				pane.setValue(JOptionPane.OK_OPTION);
			});
		}
		onEdt(() -> {
			// After both refusals, the export dialog is still open and no file has been written.
			assertTrue(panel.parent.isShowing());
			assertFalse(new File(panel.fileField.getText()).exists());
			panel.parent.dispose();
		});
	}

	@Test
	public void helpIconOpensTheDateFormatHelp() throws Exception {
		MainFrameTest.start(log());
		CsvExportPanel panel = openExport();
		onEdt(() -> {
			Container row = panel.dateFormatField.getParent();
			// The help icon is the last component in the row of the date format field, and it
			// reacts to a mouse press, not to a full click.
			Component help = row.getComponent(row.getComponentCount() - 1);
			help.dispatchEvent(new MouseEvent(help, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		});
		JEditorPane page = showing(JEditorPane.class);
		// The help page fills in after the window shows, so the test polls up to 100 times, 50 ms
		// apart, for a word from its text.
		for (int i = 0; i < 100 && !page.getText().contains("Millisecond"); i++) {
			Thread.sleep(50);
		}
		onEdt(() -> {
			JDialog help = (JDialog) SwingUtilities.getWindowAncestor(page);
			assertEquals("Date formats", help.getTitle());
			assertEquals(panel.parent, help.getOwner());
			assertTrue(page.getText().contains("Millisecond"));
			help.dispose();
			panel.parent.dispose();
		});
	}

	@Test
	public void socketSourceShowsTheEntriesTheSenderSent() throws Exception {
		MainFrame frame = MainFrameTest.start();
		int port;
		// Binding to port 0 gets a free port from the system. The socket is closed again so that
		// the program can listen on that port.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		onEdt(() -> frame.open("sock:" + port));
		Socket sender = null;
		// The source may not be listening yet, so connecting is retried every 50 ms and the
		// failure is rethrown on the hundredth attempt.
		for (int i = 0; sender == null; i++) {
			try {
				sender = new Socket("localhost", port);
			} catch (ConnectException e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(50);
			}
		}
		// Closing the sender ends the stream after the five sample entries.
		try (Socket open = sender) {
			open.getOutputStream().write(MainFrameTest.LOG.getBytes(StandardCharsets.UTF_8));
		}
		// The view appears only once the source has read data, so the test polls for it before
		// asserting.
		for (int i = 0; i < 100 && frame.getCurrentViewState() == null; i++) {
			Thread.sleep(50);
		}
		onEdt(() -> {
			LogViewState view = frame.getCurrentViewState();
			assertEquals(5, view.getRowCount());
			// The tab title and the default export name both come from the port as "Socket-PORT".
			assertEquals("Socket-" + port, frame.getTabbedPane().getTitleFor(view.getViewComponent()));
			assertEquals("Socket-" + port + ".csv", ExportPanel.defaultFileName("sock:" + port, "csv"));
		});
	}

	@Test
	public void defaultFileNameFollowsTheSource() throws Exception {
		String dir = folder.newFolder("logs").getPath();
		MainFrameTest.start("dir:" + dir);
		onEdt(() -> {
			// A directory source takes the folder's name, and a path takes its file's base name. A
			// name that already ends in the export's extension gets "-export" added so the log is
			// not overwritten, and a bare name gets the extension appended.
			assertEquals("logs.csv", ExportPanel.defaultFileName("dir:" + dir, "csv"));
			assertEquals("app.csv", ExportPanel.defaultFileName("/var/log/app.log", "csv"));
			assertEquals("app-export.csv", ExportPanel.defaultFileName("C:\\out\\app.csv", "csv"));
			assertEquals("app.csv", ExportPanel.defaultFileName("app", "csv"));
		});
	}
}
