package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Sets the entry details' word wrap from the tool bar's wrap button.
 */
final class WrapAction extends AbstractAction {
	private final EntryDetailsToolBar toolbar;
	private final EntryDetailsPanel owner;

	WrapAction(EntryDetailsToolBar toolbar, String actionName, Icon actionIcon, EntryDetailsPanel detailsPanel) {
		super(actionName, actionIcon);
		this.toolbar = toolbar;
		this.owner = detailsPanel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.setLineWrap(toolbar.wrapButton.isSelected());
	}
}
