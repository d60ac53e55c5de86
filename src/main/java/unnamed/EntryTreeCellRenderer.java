package unnamed;

import com.lightysoft.logmx.business.Entry;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders group rows as "Level N (count)" and entry rows as the date and the message's first line.
 */
final class EntryTreeCellRenderer extends DefaultTreeCellRenderer {
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		EntryTreeNode node = (EntryTreeNode) value;
		Entry entry = node.getEntry();
		String text;
		if (node.isGroup()) {
			text = "Level " + node.getEntryLevel() + " (" + node.getChildCount() + ")";
		} else if (entry == null) {
			text = "";
		} else {
			text = entry.getDate() + " " + entry.getMessage().split("\n", 2)[0];
		}
		return super.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, hasFocus);
	}
}
