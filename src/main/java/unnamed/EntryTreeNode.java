package unnamed;

import com.lightysoft.logmx.business.Entry;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the level tree: the root (no entry), a level group, or one entry.
 */
final class EntryTreeNode extends DefaultMutableTreeNode {
	/**
	 * A node for the entry; null gives the root.
	 */
	EntryTreeNode(Entry entry) {
		super(entry);
	}

	/**
	 * A group node for a level.
	 */
	EntryTreeNode(int level) {
		super(Integer.valueOf(level));
	}

	/**
	 * @return the node's entry, null for the root and for a group
	 */
	Entry getEntry() {
		return isGroup() ? null : (Entry) getUserObject();
	}

	/**
	 * @return the group's level, or the entry's level rank
	 */
	int getEntryLevel() {
		return isGroup() ? (Integer) getUserObject() : getEntry().level;
	}

	boolean isGroup() {
		return getUserObject() instanceof Integer;
	}
}
