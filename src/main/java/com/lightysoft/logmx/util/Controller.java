package com.lightysoft.logmx.util;

import com.lightysoft.logmx.business.Entry;

import java.util.List;

import javax.swing.JFrame;

/**
 * The main window's base: the frame that the level tree hands entries to.
 */
public abstract class Controller extends JFrame {
	protected Controller(String title) {
		super(title);
	}

	/**
	 * Shows those of the entries whose level is at most maxLevel.
	 */
	public abstract void loadEntries(List<Entry> entries, int maxLevel);
}
