package com.lightysoft.logmx.util.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Runs an action label's action when the label is clicked.
 */
final class ActionLabelListener extends MouseAdapter {

	private final Runnable action;

	ActionLabelListener(Runnable action) {
		this.action = action;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		action.run();
	}
}
