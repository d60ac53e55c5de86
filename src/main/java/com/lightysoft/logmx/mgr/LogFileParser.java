package com.lightysoft.logmx.mgr;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.business.ParsedEntry;
import com.lightysoft.logmx.business.TraceLogEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The built-in parser: one entry per line of the form
 * {@code yyyy-MM-dd HH:mm:ss,SSS [thread] LEVEL emitter - message}; a line that does not match
 * belongs to the message of the entry before it.
 */
public class LogFileParser {
	private static final Pattern ENTRY_LINE = Pattern
			.compile("(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2},\\d{3}) \\[(.*?)\\] (\\S+)\\s+(\\S+) - (.*)");

	/**
	 * Reads entries until the end of the reader; lines before the first entry are skipped.
	 * 
	 * @param firstIndex the index of the first entry read
	 */
	public List<Entry> parse(BufferedReader reader, int firstIndex) throws IOException {
		List<Entry> entries = new ArrayList<>();
		Matcher header = null;
		StringBuilder message = null;
		String line;
		while ((line = reader.readLine()) != null) {
			Matcher matcher = ENTRY_LINE.matcher(line);
			if (matcher.matches()) {
				if (header != null) {
					entries.add(createEntry(header, message.toString(), firstIndex + entries.size()));
				}
				header = matcher;
				message = new StringBuilder(matcher.group(5));
			} else if (header != null) {
				message.append('\n').append(line);
			}
		}
		if (header != null) {
			entries.add(createEntry(header, message.toString(), firstIndex + entries.size()));
		}
		return entries;
	}

	private static Entry createEntry(Matcher header, String message, int index) {
		ParsedEntry entry = message.contains("\n\tat ") ? new TraceLogEntry() : new ParsedEntry();
		entry.setIndex(index);
		entry.id = String.format("%010d", index);
		entry.setDate(header.group(1));
		entry.setThread(header.group(2));
		entry.setLevel(header.group(3));
		entry.level = rank(header.group(3));
		entry.setEmitter(header.group(4));
		entry.setMessage(message);
		return entry;
	}

	/**
	 * @return the severity rank of a level text: TRACE/DEBUG 1, INFO 2, WARN 3, ERROR 4, FATAL 5,
	 *         other 0
	 */
	static int rank(String levelText) {
		switch (levelText.toUpperCase(Locale.ROOT)) {
		case "TRACE":
		case "DEBUG":
			return 1;
		case "INFO":
			return 2;
		case "WARN":
			return 3;
		case "ERROR":
			return 4;
		case "FATAL":
			return 5;
		default:
			return 0;
		}
	}

	/**
	 * @return the format of the dates this parser reads, as a SimpleDateFormat pattern
	 */
	public String getDateFormat() {
		return "yyyy-MM-dd HH:mm:ss,SSS";
	}
}
