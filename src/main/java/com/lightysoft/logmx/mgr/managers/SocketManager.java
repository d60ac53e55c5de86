package com.lightysoft.logmx.mgr.managers;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.mgr.LogFileManager;
import com.lightysoft.logmx.mgr.LogFileParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Source "sock:PORT": the lines that one sender writes to that port, read as a file once it closes.
 */
public class SocketManager extends LogFileManager {
	private final String port;
	private final StringBuilder received = new StringBuilder();
	private Exception failure;

	public SocketManager(String port) {
		this.port = port;
	}

	@Override
	public String getCurrentURL() {
		return "sock:" + port;
	}

	public String getSourceName() {
		return "Socket-" + port;
	}

	/**
	 * Waits on the port for one sender and keeps the lines it sends until it closes; blocks, so
	 * it runs off the event thread. A failure is kept for readEntries to report.
	 */
	public void receive() {
		try (ServerSocket server = new ServerSocket(Integer.parseInt(port));
				Socket sender = server.accept();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(sender.getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				received.append(line).append('\n');
			}
		} catch (IOException | IllegalArgumentException e) {
			failure = e;
		}
	}

	@Override
	public List<Entry> readEntries(LogFileParser parser) throws IOException {
		if (failure != null) {
			throw new IOException(failure.getMessage(), failure);
		}
		return parser.parse(new BufferedReader(new StringReader(received.toString())), 1);
	}
}
