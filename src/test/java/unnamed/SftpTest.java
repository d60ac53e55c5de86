package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lightysoft.logmx.business.LogURL;
import com.lightysoft.logmx.mgr.LogFileParser;
import com.lightysoft.logmx.mgr.managers.SFTPFileManager;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.session.Session;
import org.apache.sshd.common.util.net.SshdSocketAddress;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SFTP sources, against an in-process SSH server on a random localhost port ("jump" may log in
 * with any password, others with "pw").
 */
public class SftpTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final SshServer server = SshServer.setUpDefaultServer();
	private final List<SshdSocketAddress> forwarded = new ArrayList<>();
	private String url;

	@Before
	public void startServer() throws Exception {
		server.setPort(0);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		server.setPasswordAuthenticator((user, password, session) -> user.equals("jump") || password.equals("pw"));
		server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		server.setFileSystemFactory(new VirtualFileSystemFactory(folder.getRoot().toPath()));
		server.setForwardingFilter(new AcceptAllForwardingFilter() {
			@Override
			public boolean canConnect(Type type, SshdSocketAddress address, Session session) {
				return forwarded.add(address);
			}
		});
		server.start();
		url = "sftp://user:pw@localhost:" + server.getPort();
	}

	@After
	public void stopServer() throws IOException {
		server.stop(true);
	}

	private void write(String path, String text) throws IOException {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void finderListsExistingServerPathsInOrderAndReleasesTheConnection() throws Exception {
		LogURL logUrl = new LogURL(url + "?UserSubstit.=y");
		assertEquals(Collections.emptyList(), SftpServerFinder.findSftpServers(logUrl));
		assertEquals(Arrays.asList("n", "file"),
				Arrays.asList(logUrl.getParameter("UserSubstit.").getValue(), logUrl.getParameter("File").getValue()));
		write("usr/lib/openssh/sftp-server", "");
		write("usr/libexec/sftp-server", "");
		assertEquals(Arrays.asList(SftpServerFinder.knownServerPaths[1], SftpServerFinder.knownServerPaths[2]),
				SftpServerFinder.findSftpServers(logUrl));
		try {
			SftpServerFinder.findSftpServers(new LogURL("sftp://user:bad@localhost:" + server.getPort()
					+ "?JumpHost=jump@localhost:" + server.getPort()));
			fail();
		} catch (IOException expected) {
			// the jump session was open when the target refused the password
		}
		for (int i = 0; i < 100 && !server.getActiveSessions().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(0, server.getActiveSessions().size());
	}

	@Test
	public void opensAnSftpUrlInATab() throws Exception {
		write("logs/app.log", MainFrameTest.LOG);
		MainFrame frame = MainFrameTest.start(url + "/logs/app.log");
		MainFrameTest.onEdt(() -> {
			LogViewState view = frame.getCurrentViewState();
			assertEquals("app.log", MainFrameTest.find(frame.getContentPane(), FileTabs.class).getTitleFor(view.getViewComponent()));
			assertEquals(5, view.getRowCount());
			assertEquals(url + "/logs/app.log", view.getManager().getCurrentURL());
		});
	}

	@Test
	public void workspaceUrlElementOpensThroughSftp() throws Exception {
		write("logs/app.log", MainFrameTest.LOG);
		MainFrame frame = MainFrameTest.start();
		WorkspaceDialogTest workspaces = new WorkspaceDialogTest();
		workspaces.open(WorkspaceDialogTest.ws("Remote", new UrlElement(url + "/logs/app.log")));
		MainFrameTest.onEdt(() -> {
			workspaces.d.workspaceTree.setSelectionRow(0);
			workspaces.b.get(0).doClick();
		});
		for (int i = 0; i < 100 && frame.getCurrentViewState() == null; i++) {
			Thread.sleep(50);
		}
		MainFrameTest.onEdt(() -> assertEquals(5, frame.getCurrentViewState().getRowCount()));
		workspaces.restore();
	}

	@Test
	public void jumpHostCarriesTheConnection() throws Exception {
		write("app.log", MainFrameTest.LOG);
		SFTPFileManager manager = new SFTPFileManager();
		manager.init(new LogURL(url + "/app.log?JumpHost=jump@localhost:" + server.getPort()), null);
		assertEquals(5, manager.readEntries(new LogFileParser()).size());
		assertEquals(server.getPort(), forwarded.get(0).getPort());
	}

	@Test
	public void wrongPasswordOrMissingFileGivesAnErrorDialog() throws Exception {
		MainFrame frame = MainFrameTest.start();
		for (String source : new String[] { url.replace(":pw@", ":bad@") + "/app.log", url + "/missing.log" }) {
			SwingUtilities.invokeLater(() -> frame.open(source));
			JOptionPane pane = null;
			for (int i = 0; i < 100 && pane == null; i++) {
				Thread.sleep(50);
				for (Window window : Window.getWindows()) {
					pane = pane == null && window.isShowing() ? MainFrameTest.find(window, JOptionPane.class) : pane;
				}
			}
			JOptionPane dialog = pane;
			MainFrameTest.onEdt(() -> {
				assertEquals(JOptionPane.ERROR_MESSAGE, dialog.getMessageType());
				assertTrue(dialog.getMessage().toString().startsWith("Cannot open " + source));
				dialog.setValue(JOptionPane.OK_OPTION);
			});
		}
		MainFrameTest.onEdt(() -> assertNull(frame.getCurrentViewState()));
	}

	@Test
	public void jumpHostParamIsUserAtHostColonPort() throws Exception {
		JumpHostConfig jump = JumpHostConfig.fromUrl(new LogURL("sftp://u@h/f?JumpHost=a@b@gw:2200"));
		assertEquals(Arrays.asList(true, "a@b", "gw", 2200),
				Arrays.asList(jump.enabled, jump.jumpUser, jump.jumpHost, jump.jumpPort));
		assertFalse(JumpHostConfig.fromUrl(new LogURL("sftp://u@h/f")).enabled);
		assertFalse(JumpHostConfig.fromUrl(new LogURL("sftp://u@h/f?JumpHost=")).enabled);
		for (String bad : new String[] { "gw:22", "a@gw", "a@gw:x" }) {
			try {
				JumpHostConfig.fromUrl(new LogURL("sftp://u@h/f?JumpHost=" + bad));
				fail(bad);
			} catch (RuntimeException e) {
				assertTrue(e.getMessage().startsWith("Invalid JumpHost URL param"));
			}
		}
	}

	@Test
	public void logUrlHoldsItsPartsAsParameters() throws Exception {
		String text = "sftp://u:p@ss@host:2222/var/log/app.log?UserSubstit.=y&JumpHost=j@g:22";
		LogURL logUrl = new LogURL(text);
		List<String> values = new ArrayList<>();
		for (String name : new String[] { "User", "Password", "Host", "Port", "File", "JumpHost", "UserSubstit." }) {
			values.add(logUrl.getParameter(name).getValue());
		}
		assertEquals(Arrays.asList("u", "p@ss", "host", "2222", "/var/log/app.log", "j@g:22", "y"), values);
		assertEquals(text, logUrl.toString());
		LogURL bare = new LogURL("sftp://u@h");
		assertEquals(Arrays.asList(null, null, null), Arrays.asList(bare.getParameter("Password"),
				bare.getParameter("Port"), bare.getParameter("File")));
		assertEquals("sftp://u@h", bare.toString());
		try {
			new LogURL("sftp://host/app.log");
			fail();
		} catch (MalformedURLException expected) {
			// no user
		}
	}
}
