package com.lightysoft.logmx.util;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.regex.Pattern;

/**
 * Text helpers: URLs in a text and the clipboard.
 */
public final class TextUtils {
	/**
	 * An http, https, ftp or file URL, up to the next white space
	 */
	public static final Pattern URL_PATTERN = Pattern.compile("\\b(?:https?|ftp|file)://\\S+");

	private TextUtils() {
	}

	public static void copyToClipboard(String text) {
		copy(text, Toolkit.getDefaultToolkit());
	}

	/**
	 * Copies the text to the clipboard of the component's toolkit.
	 */
	public static void copyToClipboardFor(String text, Component component) {
		copy(text, component.getToolkit());
	}

	private static void copy(String text, Toolkit toolkit) {
		StringSelection selection = new StringSelection(text);
		toolkit.getSystemClipboard().setContents(selection, selection);
	}
}
