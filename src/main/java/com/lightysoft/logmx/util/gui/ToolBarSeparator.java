package com.lightysoft.logmx.util.gui;

import java.awt.Dimension;

import javax.swing.JSeparator;

/**
 * A vertical line between groups of tool bar buttons.
 */
public final class ToolBarSeparator extends JSeparator {
	public ToolBarSeparator() {
		super(VERTICAL);
		setPreferredSize(new Dimension(2, 16));
	}
}
