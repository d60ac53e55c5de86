/*
 * Swing action behind the copy button; it asks the details panel to copy the selected details text
 * to the clipboard, or all of it when nothing is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Copies the entry details to the clipboard.
 *
 */
final class CopyAction extends AbstractAction {

    private EntryDetailsPanel owner;

    CopyAction(EntryDetailsToolBar toolbar, String actionName, Icon actionIcon, EntryDetailsPanel detailsPanel) {
        super(actionName, actionIcon);
        this.owner = detailsPanel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.copySelection();
    }
}
