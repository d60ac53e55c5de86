package unnamed;

import static org.junit.Assert.*;
import static unnamed.MainFrameTest.*;

import com.lightysoft.logmx.Settings;
import com.lightysoft.logmx.util.gui.ActionLabel;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.*;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Workspaces...: the workspace dialog, its element picker, export, import and opening.
 */
public class WorkspaceDialogTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	final List<Workspace> saved = Settings.workspaces;
	WorkspaceDialog d;
	/** Open, Edit, Add workspace, Add element, Duplicate, Delete, Up, Down */
	List<JButton> b;

	@After
	public void restore() throws Exception {
		Settings.workspaces = saved;
		Settings.closeFilesBeforeOpeningWorkspaces = false;
		onEdt(() -> MainFrame.getInstance().setTitle("Log Viewer"));
	}

	static Workspace ws(String name, WorkspaceElement... elements) {
		Workspace ws = new Workspace(name);
		ws.getElements().addAll(Arrays.asList(elements));
		return ws;
	}

	void open(Workspace... workspaces) throws Exception {
		if (workspaces.length > 0) Settings.workspaces = new ArrayList<>(Arrays.asList(workspaces));
		SwingUtilities.invokeLater(() -> click("Workspaces..."));
		d = showing(WorkspaceDialog.class);
		b = findAll((Container) d.moveUpButton.getParent(), JButton.class);
	}

	String rows() {
		List<Object> rows = new ArrayList<>();
		for (int i = 0; i < d.workspaceTree.getRowCount(); i++) rows.add(d.workspaceTree.getPathForRow(i).getLastPathComponent());
		return rows.toString();
	}

	void press(int button, int row) throws Exception {
		onEdt(() -> d.workspaceTree.setSelectionRow(row));
		SwingUtilities.invokeLater(b.get(button)::doClick);
		onEdt(() -> { });
	}

	/** Answers the option pane with a text or button; returns its message. */
	static String answer(Object value) throws Exception {
		JOptionPane p = showing(JOptionPane.class);
		onEdt(() -> {
			p.setInputValue(value);
			p.setValue(value instanceof Integer ? value : 0);
		});
		onEdt(() -> { });
		return p.getMessage().toString();
	}

	static void pick(ElementPicker p, int kind, String name, String location) throws Exception {
		onEdt(() -> {
			p.kindBox.setSelectedIndex(kind);
			p.nameField.setText(name);
			if (location != null) p.locationField.setText(location);
			p.okButton.doClick();
		});
		onEdt(() -> { });
	}

	void label(int i) {
		JLabel l = findAll(d.getContentPane(), ActionLabel.class).get(i);
		SwingUtilities.invokeLater(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
	}

	void choose(File file, int option) throws Exception {
		WorkspaceFileChooser fc = showing(WorkspaceFileChooser.class);
		onEdt(() -> {
			if (option >= 0) findAll(fc, JRadioButton.class).get(option).setSelected(true);
			fc.setSelectedFile(file);
			fc.approveSelection();
		});
		onEdt(() -> { });
	}

	@Test
	public void workspacesAreEditedAndKeptOnOkOnly() throws Exception {
		start();
		open(ws("A", new DirectoryLocation("/d", null)), ws("B"));
		onEdt(() -> {
			assertEquals("[A, /d, B]", rows());
			assertFalse(b.get(0).isEnabled() || b.get(1).isEnabled());
			d.workspaceTree.setSelectionRows(new int[] { 0, 1 });
			assertEquals("Delete selected items", b.get(5).getToolTipText());
			assertFalse(b.get(1).isEnabled() || b.get(6).isEnabled());
		});
		press(2, 2);
		assertEquals("New Workspace name:", answer(" "));
		assertEquals("Invalid Workspace name.", answer(0));
		press(2, 2);
		answer("A");
		assertEquals("Workspace name already used.", answer(0));
		press(2, 2);
		answer("C");
		press(1, 3);
		answer("D");
		press(5, 3);
		assertEquals("Delete selected workspace?", answer(1));
		onEdt(() -> assertEquals("[A, /d, B, D]", rows()));
		press(5, 3);
		answer(0);
		press(4, 0);
		press(6, 2);
		onEdt(() -> {
			assertEquals("[Copy of A, /d, A, /d, B]", rows());
			assertEquals("Move workspace up", b.get(6).getToolTipText());
			assertFalse(b.get(6).isEnabled());
			d.getRootPane().getDefaultButton().doClick();
		});
		open();
		press(5, 0);
		answer(0);
		onEdt(() -> {
			assertEquals("[A, /d, B]", rows());
			d.getRootPane().getActionMap().get("cancel").actionPerformed(null);
			assertEquals("Copy of A", Settings.workspaces.get(0).getName());
		});
	}

	@Test
	public void elementsArePickedEditedCopiedAndMoved() throws Exception {
		start();
		open(ws("A"), ws("B", new UrlElement("sftp://h/x")));
		press(3, 0);
		ElementPicker p = showing(ElementPicker.class);
		onEdt(() -> p.kindBox.setSelectedIndex(2));
		SwingUtilities.invokeLater(p.browseButton::doClick);
		JFileChooser fc = showing(JFileChooser.class);
		File[] dirs = { folder.newFolder("x"), folder.newFolder("y") };
		onEdt(() -> {
			fc.setSelectedFiles(dirs);
			fc.approveSelection();
		});
		pick(p, 2, "", null);
		press(3, 2);
		pick(showing(ElementPicker.class), 0, "app", "/a.log");
		press(1, 5);
		onEdt(() -> assertEquals(1, p.kindBox.getSelectedIndex()));
		pick(p, 1, "", "sftp://h/y");
		press(4, 3);
		press(7, 4);
		onEdt(() -> {
			assertEquals("[A, " + dirs[0] + ", " + dirs[1] + ", app, B, Copy of app, sftp://h/y]", rows());
			d.workspaceTree.setSelectionRow(1);
			assertFalse(b.get(6).isEnabled());
			d.workspaceTree.setSelectionRow(6);
			assertFalse(b.get(7).isEnabled());
		});
		press(6, 5);
		press(6, 2);
		onEdt(() -> {
			assertEquals("[A, " + dirs[1] + ", " + dirs[0] + ", app, Copy of app, B, sftp://h/y]", rows());
			d.getRootPane().getDefaultButton().doClick();
		});
		onEdt(() -> assertEquals("/a.log", ((BookmarkElement) Settings.workspaces.get(0).getElements().get(2)).getPath()));
	}

	@Test
	public void openClosesFilesAndOpensElementsAsTabs() throws Exception {
		File dir = folder.newFolder("logs");
		MainFrame frame = start(folder.newFile("other.log").getPath());
		open(ws("Prod", new BookmarkElement("app", folder.newFile("app.log").getPath()), new DirectoryLocation(dir.getPath(), null)));
		onEdt(() -> {
			find(d, JCheckBox.class).setSelected(true);
			d.workspaceTree.setSelectionRow(0);
			b.get(0).doClick();
		});
		FileTabs tabs = frame.getFileTabs();
		for (int i = 0; i < 100 && tabs.getTabCount() < 2; i++) Thread.sleep(50);
		onEdt(() -> {
			assertEquals("[app.log, logs]", Arrays.asList(tabs.getTitleAt(0), tabs.getTitleAt(1)).toString());
			assertEquals("Log Viewer - Prod", frame.getTitle());
			assertTrue(Settings.closeFilesBeforeOpeningWorkspaces);
		});
	}

	@Test
	public void exportWritesTickedWorkspacesImportReplacesOrSkips() throws Exception {
		start();
		open(ws("A", new DirectoryLocation("/d@x", null), new BookmarkElement("b", "/b.log"), new UrlElement("sftp://h/c")), ws("B"));
		onEdt(() -> d.workspaceTree.setSelectionRow(1));
		label(0);
		File file = new File(folder.getRoot(), "ws");
		choose(file, -1);
		file = new File(file + ".wsp");
		assertEquals(Arrays.asList("WS@A", "DIR@/d##separator_protect##x@", "BOOKMARK@b@/b.log", "URL@sftp://h/c"),
				Files.readAllLines(file.toPath()));
		onEdt(() -> d.workspaces.get(0).getElements().clear());
		label(1);
		choose(file, 1);
		label(1);
		choose(new File("missing"), 0);
		assertTrue(answer(0).startsWith("Cannot import"));
		onEdt(() -> assertEquals("[A, B]", rows()));
		label(1);
		choose(file, 0);
		onEdt(() -> {
			assertEquals("[A, /d@x, b, sftp://h/c, B]", rows());
			d.getRootPane().getActionMap().get("cancel").actionPerformed(null);
		});
	}

	@Test
	public void locationsRoundTripAndNamesAreChecked() {
		DirectoryLocation plain = new DirectoryLocation("/a@b", null);
		DirectoryLocation safe = new DirectoryLocation("/c", new LocationProtection("key", "u", "", "/k", "p@s"));
		assertEquals("DIR@/c@key@u@@/k@p@s", safe.toString());
		for (DirectoryLocation l : new DirectoryLocation[] { plain, safe }) {
			assertEquals(l.getDirectory(), DirectoryLocation.parse(l.toString()).getDirectory());
			assertEquals(l.toString(), DirectoryLocation.parse(l.toString()).toString());
			assertEquals(l.toString(), l.clone().toString());
			assertEquals(l.toString(), DirectoryLocation.fromStorage(l.toStorage()).toString());
		}
		assertNull(DirectoryLocation.parse(plain.toString()).protection);
		assertNotSame(safe.protection, ((DirectoryLocation) safe.clone()).protection);
		assertNull(DirectoryLocation.parse("URL@x"));
		List<Workspace> list = Arrays.asList(new Workspace("A"));
		assertFalse(WorkspaceDialog.isValidName(null, list, null));
		assertTrue(WorkspaceDialog.isValidName(" A", list, null));
	}
}
