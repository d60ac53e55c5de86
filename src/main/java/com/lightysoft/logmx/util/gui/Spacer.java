package com.lightysoft.logmx.util.gui;

import java.awt.Dimension;

import javax.swing.Box;

/**
 * A fixed-width empty component.
 */
public final class Spacer extends Box.Filler {
	public Spacer(int width) {
		super(new Dimension(width, 0), new Dimension(width, 0), new Dimension(width, 0));
	}
}
