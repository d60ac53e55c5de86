package com.lightysoft.logmx.mgr.managers;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.business.LogURL;
import com.lightysoft.logmx.mgr.LogFileManager;
import com.lightysoft.logmx.mgr.LogFileParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.JumpHostConfig;
import unnamed.LogURLHandler;
import unnamed.SessionHolder;
import unnamed.SftpFileHandler;

/**
 * Source of an sftp URL: the file of the URL's File parameter on an SSH host, read over sftp,
 * through a jump host when the URL names one.
 */
public class SFTPFileManager extends LogFileManager {
	private LogURL url;
	private SessionHolder holder;
	private Session jumpSession;

	/**
	 * @param initInfo who initialises the manager (not read)
	 */
	public void init(LogURL url, String initInfo) {
		this.url = url;
	}

	/**
	 * Opens the session and its sftp channel; through the jump host, the session goes over a local
	 * port forward of the jump session.
	 */
	public void connect() throws IOException {
		holder = new SessionHolder();
		try {
			LogURLHandler handler = holder.urlHandler = new LogURLHandler(url);
			holder.hostName = handler.host;
			JumpHostConfig jump = handler.jumpHost;
			if (jump.enabled) {
				jumpSession = handler.openSession(jump.jumpUser, jump.jumpHost, jump.jumpPort, null);
				int localPort = jumpSession.setPortForwardingL("localhost", 0, handler.host, handler.port);
				String alias = handler.port == 22 ? handler.host : "[" + handler.host + "]:" + handler.port;
				holder.session = handler.openSession(null, "localhost", localPort, alias);
			} else {
				holder.session = handler.openSession(null, handler.host, handler.port, null);
			}
			holder.fileHandler = new SftpFileHandler(holder.session);
		} catch (JSchException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	public boolean fileExists(String path) throws IOException {
		try {
			return holder.fileHandler.exists(path);
		} catch (SftpException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Closes the sftp channel and, unless keepSession, the sessions that connect opened.
	 */
	public void releaseResources(boolean keepSession) {
		if (holder != null && holder.fileHandler != null) {
			holder.fileHandler.close();
			holder.fileHandler = null;
		}
		if (!keepSession) {
			if (holder != null && holder.session != null) {
				holder.session.disconnect();
			}
			if (jumpSession != null) {
				jumpSession.disconnect();
			}
			holder = null;
			jumpSession = null;
		}
	}

	@Override
	public String getCurrentURL() {
		return url.toString();
	}

	@Override
	public List<Entry> readEntries(LogFileParser parser) throws IOException {
		try {
			connect();
			String file = url.getParameter("File").getValue();
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(holder.fileHandler.open(file), StandardCharsets.UTF_8))) {
				return parser.parse(reader, 1);
			}
		} catch (SftpException e) {
			throw new IOException(e.getMessage(), e);
		} finally {
			releaseResources(false);
		}
	}
}
