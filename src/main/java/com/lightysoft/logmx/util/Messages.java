package com.lightysoft.logmx.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The program's message dialogs.
 */
public final class Messages {
	private Messages() {
	}

	/**
	 * Shows the one error dialog of the program.
	 */
	public static void showError(String message, Component parent) {
		JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Tells the user that the feature is not part of this edition.
	 */
	public static void showFeatureUnavailable(Component parent) {
		JOptionPane.showMessageDialog(parent, "This feature is not available in this edition.", "Feature unavailable",
				JOptionPane.INFORMATION_MESSAGE);
	}
}
