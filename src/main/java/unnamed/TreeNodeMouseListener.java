package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import com.lightysoft.logmx.util.Controller;
import com.lightysoft.logmx.util.gui.GuiUtils;

/**
 * TreeNodeMouseListener class :
 * 
 * Modification du comportement graphique d'une cellule
 */
final class TreeNodeMouseListener extends MouseAdapter {
	/**
	 * La cellule concernee
	 */
	private HoverCell							cell;

	/**
	 * Couleur de fond si le curseur est passe dessus
	 */
	private Color						hoverColor;

	/**
	 * Couleur de fond normale
	 */
	private Color						normalColor;

	/**
	 * Le panneau contenant l'arbre des entrees
	 */
	private EntriesTreePanel							treeHolder;

	/**
	 * Le composant recevant les entrees de l'arbre
	 */
	private Controller loader;

	/**
	 * Constructeur
	 */
	TreeNodeMouseListener(HoverCell cell, EntriesTreePanel treeHolder, Color hoverColor,
	        Color normalColor, EntriesTreePanel treeHolder1,
	        Controller loader) {
		this.cell = cell;
		this.hoverColor = hoverColor;
		this.normalColor = normalColor;
		this.treeHolder = treeHolder1;
		this.loader = loader;
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		cell.setBackground(hoverColor);
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		cell.setBackground(normalColor);
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// Seulement en cas de clic gauche
		if (e.getButton() == MouseEvent.BUTTON1)
			cell.setBackground(GuiUtils.BACKGROUND_SELECTED);

	}

	/**
	 * Restores the normal colour on any button release, even while the cursor is still over the
	 * cell, so the hover colour returns only on the next entry.
	 */
	@Override
	public final void mouseReleased(MouseEvent e) {
		cell.setBackground(normalColor);
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// Seulement en cas de clic gauche
		if (e.getButton() == MouseEvent.BUTTON1) {
			EntriesTree tree = EntriesTreePanel.getTree(treeHolder);

			// Hands over the shared tree's own entry objects, not copies, together with this
			// tree's highest level.
			loader.loadEntries(
			        EntriesTree.getAllEntries(false),
			        tree.getMaxLevel());

			// After the load the tree is repainted and the panel is flagged as changed; this
			// happens on left clicks only.
			tree.repaint();

			// Signaler le changement
			EntriesTreePanel.getRelay(treeHolder).setChanged(true);
		}
	}
}
