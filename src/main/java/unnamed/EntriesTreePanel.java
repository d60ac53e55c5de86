package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionListener;

/**
 * The level tree in a scroll pane, under an "All entries" cell that shows every entry again.
 */
final class EntriesTreePanel extends JPanel {
	private static final Color HOVER_BACKGROUND = new Color(220, 232, 246);

	private final EntriesTree tree;

	EntriesTreePanel(MainFrame mainFrame) {
		super(new BorderLayout());
		this.tree = new EntriesTree(mainFrame);
		HoverCell cell = new HoverCell("All entries");
		cell.addMouseListener(
				new TreeNodeMouseListener(cell, this, HOVER_BACKGROUND, cell.getBackground(), this, mainFrame));
		add(cell, BorderLayout.NORTH);
		add(new JScrollPane(tree), BorderLayout.CENTER);
	}

	static EntriesTree getTree(EntriesTreePanel panel) {
		return panel.tree;
	}

	/**
	 * @return the tree's selection relay
	 */
	static TreeSelectionRelay getRelay(EntriesTreePanel panel) {
		for (TreeSelectionListener listener : panel.tree.getTreeSelectionListeners()) {
			if (listener instanceof TreeSelectionRelay) {
				return (TreeSelectionRelay) listener;
			}
		}
		return null;
	}
}
