/*
 * Action behind the settings button; it has the details panel show a confirm dialog and, only when
 * confirmed, redisplay the current view's entry, if any.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Open Entry Details Settings action
 *
 */
final class SettingsAction extends AbstractAction {

	private EntryDetailsPanel owner;

	SettingsAction(EntryDetailsToolBar toolbar, String actionName, Icon icon, EntryDetailsPanel detailsPanel) {
		super(actionName, icon);
		this.owner = detailsPanel;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		this.owner.reloadIfConfirmed();
	}
}
