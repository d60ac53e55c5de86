package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Open find dialog action
 *
 */
final class FindAction extends AbstractAction {

    private EntryDetailsPanel owner;

    FindAction(EntryDetailsToolBar toolbar, String actionName, Icon actionIcon, EntryDetailsPanel detailsPanel) {
        super(actionName, actionIcon);
        this.owner = detailsPanel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // Opens the find dialog, prefilled with the last searched text.
        owner.openFindDialog();
    }
}
