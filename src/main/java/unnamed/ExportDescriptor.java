package unnamed;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.mgr.LogFileParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * One export to run: the output file and the settings it is written with.
 */
final class ExportDescriptor {
	final File file;
	final ExportSettings settings;

	ExportDescriptor(File file, ExportSettings settings) {
		this.file = file;
		this.settings = settings;
	}

	/**
	 * Writes a header line of the view's column names, then one line per displayed entry, its
	 * date re-formatted from the parser's date format. A value holding the separator, a quote or
	 * a line break is quoted.
	 */
	void write(LogViewState view) throws IOException {
		SimpleDateFormat output = new SimpleDateFormat(settings.dateFormat);
		SimpleDateFormat input = null;
		LogFileParser inputParser = null;
		try (BufferedWriter writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			for (int column = 0; column < view.getColumnCount(); column++) {
				writer.write((column == 0 ? "" : settings.separator) + quote(view.getColumnName(column)));
			}
			writer.write('\n');
			for (int row = 0; row < view.getRowCount(); row++) {
				Entry entry = view.getDisplayedEntries().get(row);
				if (view.getParser(entry) != inputParser) {
					inputParser = view.getParser(entry);
					input = new SimpleDateFormat(inputParser.getDateFormat());
				}
				for (int column = 0; column < view.getColumnCount(); column++) {
					Object value = view.getValueAt(row, column);
					if (view.getColumns().get(column).getType() == 1 && value != null) {
						value = reformat(value.toString(), input, output);
					}
					writer.write((column == 0 ? "" : settings.separator) + quote(value));
				}
				writer.write('\n');
			}
		}
	}

	private static String reformat(String date, SimpleDateFormat input, SimpleDateFormat output) {
		try {
			return output.format(input.parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	private String quote(Object value) {
		String text = value == null ? "" : value.toString();
		if (text.contains(settings.separator) || text.contains("\"") || text.contains("\n") || text.contains("\r")) {
			return '"' + text.replace("\"", "\"\"") + '"';
		}
		return text;
	}
}
