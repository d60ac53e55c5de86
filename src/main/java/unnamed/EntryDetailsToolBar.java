/*
 * Builds the non-floatable horizontal tool bar that heads the entry details panel: a title label
 * followed by settings, find, copy and word-wrap buttons. Each button is bound to an action that
 * holds the details panel and supplies the tooltip. Double-clicks on the bar itself go to
 * DetailsClickListener. setActionsEnabled relies on the find and copy actions that the constructor
 * creates.
 */
package unnamed;

import com.lightysoft.logmx.Settings;
import com.lightysoft.logmx.util.gui.BaseToolBar;
import com.lightysoft.logmx.util.gui.CompactFlowLayout;
import com.lightysoft.logmx.util.gui.GuiResources;
import com.lightysoft.logmx.util.gui.Spacer;
import com.lightysoft.logmx.util.gui.ToolBarSeparator;

import java.awt.Color;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JToolBar;

public final class EntryDetailsToolBar extends BaseToolBar {

	private ToolBarButton settingsButton = new ToolBarButton(GuiResources.SETTINGS_ICON);
	private ToolBarButton findButton = new ToolBarButton(IconLoader.load("btn_find.png"));
	private ToolBarButton copyButton = new ToolBarButton(IconLoader.load("btn_copy.png"));
	ToolBarToggleButton wrapButton = new ToolBarToggleButton(IconLoader.load("btn_word_wrap.png"));

	private AbstractAction settingsAction;
	private AbstractAction findAction;
	private AbstractAction copyAction;
	private AbstractAction wrapAction;

	public EntryDetailsToolBar(EntryDetailsPanel detailsPanel) {
		super("Entry details", JToolBar.HORIZONTAL);
		final Color toolbarColor = this.getBackground();
		this.setFloatable(false);
		this.setLayout(new CompactFlowLayout(CompactFlowLayout.LEFT, 2, 0));
		// Draws a one-pixel line, a darker shade of the bar's own background, on the top and left
		// edges only.
		this.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 0, toolbarColor.darker()));
		final JLabel displayName = new JLabel("Entry details");
		displayName.setOpaque(false);
		// The listener gets the panel so that a double-click can read its word-wrap flag.
		this.addMouseListener(new DetailsClickListener(this, detailsPanel));
		this.add(displayName);
		this.add(new Spacer(20));
		this.add(this.settingsButton);
		this.add(new ToolBarSeparator());
		this.add(this.findButton);
		this.add(this.copyButton);
		this.add(new Spacer(12));
		this.add(this.wrapButton);

		// The actions are created after the buttons because each one takes its icon from the
		// matching button.
		this.settingsAction = new SettingsAction(this, "Entry details settings...", this.settingsButton.getIcon(), detailsPanel);
		this.findAction = new FindAction(this, "Find text in entry details...", this.findButton.getIcon(), detailsPanel);
		this.copyAction = new CopyAction(this, "Copy entry details to clipboard", this.copyButton.getIcon(), detailsPanel);
		this.wrapAction = new WrapAction(this, "Toggle word-wrap", this.wrapButton.getIcon(), detailsPanel);

		// The tooltip is set after setAction, which configures button properties from the action
		// and would otherwise replace it; the text reuses the action's name.
		this.settingsButton.setAction(settingsAction);
		this.settingsButton.setToolTipText((String) settingsAction.getValue(Action.NAME));

		this.findButton.setAction(findAction);
		this.findButton.setToolTipText((String) findAction.getValue(Action.NAME));
		this.copyButton.setAction(copyAction);
		this.copyButton.setToolTipText((String) copyAction.getValue(Action.NAME));

		this.wrapButton.setAction(wrapAction);
		this.wrapButton.setToolTipText((String) wrapAction.getValue(Action.NAME));
		// The initial pressed state follows Settings.detailsWordWrap, the same value the panel's
		// text pane starts wrapping with.
		this.wrapButton.setSelected(Settings.detailsWordWrap);
	}

	/**
	 * Enables or disables the find and copy actions.
	 * 
	 * @param enabled
	 */
	public final void setActionsEnabled(final boolean enabled) {
		// Only find and copy depend on whether an entry is shown; settings and wrap stay enabled.
		this.findAction.setEnabled(enabled);
		this.copyAction.setEnabled(enabled);
	}
}
