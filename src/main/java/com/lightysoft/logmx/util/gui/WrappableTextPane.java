package com.lightysoft.logmx.util.gui;

import javax.swing.JTextPane;

/**
 * A text pane that wraps its lines to the viewport's width, or keeps them whole and scrolls.
 */
public class WrappableTextPane extends JTextPane {
	private boolean wrapping;

	public WrappableTextPane(boolean wrapping) {
		this.wrapping = wrapping;
	}

	public void setWrapping(boolean wrapping) {
		this.wrapping = wrapping;
		revalidate();
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		return wrapping || getParent() == null || getUI().getPreferredSize(this).width <= getParent().getWidth();
	}
}
