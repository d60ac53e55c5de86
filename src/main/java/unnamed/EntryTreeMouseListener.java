package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * A double click on an entry row of the level tree selects that entry's row in the table.
 */
final class EntryTreeMouseListener extends MouseAdapter {
	private EntriesTree tree;

	EntryTreeMouseListener(EntriesTree tree) {
		this.tree = tree;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (e.getClickCount() != 2 || path == null) {
			return;
		}
		EntryTreeNode node = (EntryTreeNode) path.getLastPathComponent();
		LogViewState view = tree.getOwner().getCurrentViewState();
		if (!node.isGroup() && view != null) {
			view.selectEntry(node.getEntry());
		}
	}
}
