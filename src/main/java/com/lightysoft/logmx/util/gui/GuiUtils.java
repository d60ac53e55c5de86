package com.lightysoft.logmx.util.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Shared GUI constants and helpers.
 */
public final class GuiUtils {
	/**
	 * Background of a pressed cell
	 */
	public static final Color BACKGROUND_SELECTED = new Color(184, 207, 229);

	private GuiUtils() {
	}

	/**
	 * Centres the window over its owner.
	 */
	public static void placeRelativeTo(Window window, Window owner) {
		window.setLocationRelativeTo(owner);
	}

	/**
	 * Makes the field select all its text when it gains the focus.
	 */
	public static void decorateTextField(final JTextField field) {
		field.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				field.selectAll();
			}
		});
	}

	/**
	 * @return a listener that runs the task on every change of a document
	 */
	public static DocumentListener onDocumentChange(final Runnable task) {
		return new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				task.run();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				task.run();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				task.run();
			}
		};
	}

	/**
	 * @return an empty combo box for choosing a column
	 */
	public static <T> JComboBox<T> createColumnComboBox() {
		return new JComboBox<>();
	}

	/**
	 * @return an empty component of the given width
	 */
	public static Component createSpacer(int width) {
		return new Spacer(width);
	}

	/**
	 * @return "label (count)", the text of an option that counts entries, as HTML so that it wraps
	 *         in a narrow cell (a disabled button greys HTML text as it does plain text)
	 */
	public static String formatCountLabel(String label, int count, boolean enabled) {
		return "<html>" + label + " (" + count + ")</html>";
	}
}
