package com.lightysoft.logmx.mgr;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.business.TraceLogEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TraceElement;

/**
 * The manager of a local log file; while reading it derives one trace element per distinct
 * exception line.
 */
public class TraceFileManager extends LogFileManager implements TraceElementProvider {
	protected final File file;
	private final List<TraceElement> traceElements = new ArrayList<>();

	public TraceFileManager(File file) {
		this.file = file;
	}

	@Override
	public String getCurrentURL() {
		return file.getPath();
	}

	@Override
	public List getTraceElements() {
		return traceElements;
	}

	/**
	 * @return the files read, in order
	 */
	protected File[] getFiles() throws IOException {
		return new File[] { file };
	}

	@Override
	public List<Entry> readEntries(LogFileParser parser) throws IOException {
		List<Entry> entries = new ArrayList<>();
		for (File f : getFiles()) {
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8))) {
				entries.addAll(parser.parse(reader, entries.size() + 1));
			}
		}
		traceElements.clear();
		Map<String, Integer> elementIndexes = new HashMap<>();
		for (Entry entry : entries) {
			if (entry instanceof TraceLogEntry) {
				// The exception line is the one just before the first "\tat " line.
				String[] lines = entry.getMessage().split("\n");
				int i = 1;
				while (!lines[i].startsWith("\tat ")) {
					i++;
				}
				String exceptionLine = lines[i - 1];
				Integer elementIndex = elementIndexes.get(exceptionLine);
				if (elementIndex == null) {
					elementIndex = traceElements.size();
					elementIndexes.put(exceptionLine, elementIndex);
					traceElements.add(new TraceElement(exceptionLine));
				}
				((TraceLogEntry) entry).traceIndex = elementIndex;
			}
		}
		return entries;
	}
}
