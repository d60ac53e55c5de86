package com.lightysoft.logmx;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings in one line: ',' separates the items, '\' escapes a ',' or a '\' inside one.
 */
public final class ListStrings {
	private ListStrings() {
	}

	public static String join(List<String> strings) {
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < strings.size(); i++) {
			if (i > 0) {
				line.append(',');
			}
			line.append(strings.get(i).replace("\\", "\\\\").replace(",", "\\,"));
		}
		return line.toString();
	}

	public static List<String> split(String line) {
		List<String> strings = new ArrayList<>();
		StringBuilder item = new StringBuilder();
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '\\' && i + 1 < line.length()) {
				item.append(line.charAt(++i));
			} else if (c == ',') {
				strings.add(item.toString());
				item.setLength(0);
			} else {
				item.append(c);
			}
		}
		strings.add(item.toString());
		return strings;
	}
}
