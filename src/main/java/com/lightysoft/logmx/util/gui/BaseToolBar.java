package com.lightysoft.logmx.util.gui;

import javax.swing.JToolBar;

/**
 * The base of the program's tool bars.
 */
public class BaseToolBar extends JToolBar {
	public BaseToolBar(String name, int orientation) {
		super(name, orientation);
	}
}
