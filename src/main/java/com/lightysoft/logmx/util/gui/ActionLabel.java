package com.lightysoft.logmx.util.gui;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * A label that looks like a link and runs an action when clicked.
 */
public final class ActionLabel extends JLabel {

	/**
	 * @param fontScale the label's font size relative to the default font
	 */
	public ActionLabel(String text, String tooltip, Runnable action, float fontScale) {
		super("<html><u>" + text + "</u></html>");
		setToolTipText(tooltip);
		setForeground(Color.BLUE);
		setCursor(GuiResources.HAND_CURSOR);
		setFont(getFont().deriveFont(getFont().getSize2D() * fontScale));
		addMouseListener(new ActionLabelListener(action));
	}
}
