/*
 * Checks LogFileParser and LocalDirectoryManager on small inputs: how lines become entries, how
 * level texts rank, and how a directory's files are read as one sequence.
 */
package com.lightysoft.logmx.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.business.TraceLogEntry;
import com.lightysoft.logmx.mgr.managers.LocalDirectoryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that reading a source rests on.
 */
public class LogFileParserTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static List<Entry> parse(String text, int firstIndex) throws IOException {
		return new LogFileParser().parse(new BufferedReader(new StringReader(text)), firstIndex);
	}

	@Test
	public void continuationLinesJoinThePreviousEntry() throws IOException {
		// The opening line before any dated line starts no entry. Indented and stack lines join
		// the entry above them.
		List<Entry> entries = parse("preamble without an entry\n"
				+ "2026-12-17 10:00:00,001 [main thread] INFO app.Main - Starting\n"
				+ "  details\n"
				+ "2026-12-17 10:00:02,000 [worker] ERROR app.Db - Failed\n"
				+ "java.lang.IllegalStateException: closed\n"
				+ "\tat app.Db.query(Db.java:4)\n", 9);
		assertEquals(2, entries.size());
		Entry first = entries.get(0);
		assertEquals(Arrays.asList("2026-12-17 10:00:00,001", "main thread", "INFO", "app.Main", "Starting\n  details"),
				Arrays.asList(first.getDate(), first.getThread(), first.getLevel(), first.getEmitter(), first.getMessage()));
		// The firstIndex argument, 9, numbers the first entry.
		assertEquals(9, first.getIndex());
		assertTrue(first.id.compareTo(entries.get(1).id) < 0);
		// The second entry has index 10, padded to ten digits. Padded ids compare as text in index
		// order, which the check above relies on: unpadded, "9" would sort after "10".
		assertEquals("0000000010", entries.get(1).id);
		assertFalse(first instanceof TraceLogEntry);
		// An entry followed by an exception line and "at" lines is read as a TraceLogEntry.
		assertTrue(entries.get(1) instanceof TraceLogEntry);
	}

	@Test
	public void levelTextsGiveTheirRank() {
		String[] texts = { "TRACE", "DEBUG", "INFO", "warn", "ERROR", "FATAL", "NOTICE" };
		// TRACE and DEBUG share rank 1, the match ignores case ("warn" gives 3), and an unknown
		// text such as NOTICE gives 0.
		int[] ranks = { 1, 1, 2, 3, 4, 5, 0 };
		for (int i = 0; i < texts.length; i++) {
			assertEquals(texts[i], ranks[i], LogFileParser.rank(texts[i]));
		}
	}

	@Test
	public void directoryReadsItsFilesInNameOrderAsOneView() throws IOException {
		File dir = folder.newFolder("logs");
		// b.log is written before a.log, so the order of the result follows the file names, not
		// the order in which the files were written.
		Files.write(new File(dir, "b.log").toPath(),
				"2026-12-17 09:30:00,000 [b] WARN x.B - second\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, "a.log").toPath(),
				"2026-12-17 09:00:00,000 [a] INFO x.A - first\n".getBytes(StandardCharsets.UTF_8));
		LocalDirectoryManager manager = new LocalDirectoryManager(dir.getPath());
		List<Entry> entries = manager.readEntries(new LogFileParser());
		assertEquals("dir:" + dir.getPath(), manager.getCurrentURL());
		assertEquals(Arrays.asList("first", "second"), Arrays.asList(entries.get(0).getMessage(), entries.get(1).getMessage()));
		// Indexes start at 1 and run on across files.
		assertEquals(Arrays.asList(1, 2), Arrays.asList(entries.get(0).getIndex(), entries.get(1).getIndex()));
	}

	@Test(expected = IOException.class)
	public void directoryThatDoesNotExistCannotBeRead() throws IOException {
		// Reading a folder that does not exist fails with IOException.
		new LocalDirectoryManager(folder.getRoot() + "/none").readEntries(new LogFileParser());
	}
}
