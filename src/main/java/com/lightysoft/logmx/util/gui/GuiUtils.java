package com.lightysoft.logmx.util.gui;

import java.awt.Color;
import java.awt.Window;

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
}
