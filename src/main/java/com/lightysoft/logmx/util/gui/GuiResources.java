package com.lightysoft.logmx.util.gui;

import com.lightysoft.logmx.Settings;

import java.awt.Cursor;
import java.awt.Font;

import javax.swing.Icon;

import unnamed.IconLoader;

/**
 * Icons, cursors and fonts shared by the program's panels.
 */
public final class GuiResources {
	public static final Icon SETTINGS_ICON = IconLoader.load("btn_settings.png");
	public static final Icon HELP_ICON = IconLoader.load("btn_help.png");
	public static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

	private GuiResources() {
	}

	/**
	 * @return the font of the configured size
	 */
	public static Font getDefaultFont() {
		return Settings.createFont(Settings.fontSize);
	}
}
