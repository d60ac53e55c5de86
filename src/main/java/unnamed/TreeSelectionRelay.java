/*
 * Asks the tree owner's main frame to refresh its view whenever the tree selection changes, and
 * also on demand through setChanged.
 */
package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class TreeSelectionRelay implements TreeSelectionListener {
    private EntriesTree tree;

    TreeSelectionRelay(EntriesTree tree) {
        this.tree = tree;
    }

    @Override
    public final void valueChanged(TreeSelectionEvent e) {
        tree.owner
                .refreshView();
    }

    /**
     * True refreshes the owner's view.
     */
    final void setChanged(boolean changed) {
        // A false flag leaves the view untouched.
        if (changed) {
            tree.owner.refreshView();
        }
    }
}
