/*
 * Double-clicking the entry details tool bar flips the main window's layout toggle: it is
 * deactivated when the panel's wordWrap flag is set and activated otherwise.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles double-clicks on the entry details tool bar.
 * 
 */
final class DetailsClickListener extends MouseAdapter {

    private EntryDetailsPanel owner;

    DetailsClickListener(EntryDetailsToolBar toolbar, EntryDetailsPanel detailsPanel) {
        super();
        this.owner = detailsPanel;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // Only a click count of exactly two acts, so single and triple clicks do nothing.
        if (evt.getClickCount() != 2) {
            return;
        }
        if (this.owner.getWordWrap()) {
            MainFrame.getInstance().getLayoutToggle().deactivate();
        } else {
            MainFrame.getInstance().getLayoutToggle().activate();
        }
    }

}
