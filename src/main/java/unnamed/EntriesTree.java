package unnamed;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.business.EntrySorter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Two-level tree: a hidden root, one group node per level in descending level order, and entry
 * nodes under each group sorted by id. The root node is static, so every instance shows the same
 * nodes, and the static methods act on all of them.
 */
public final class EntriesTree extends JTree {
	/**
	 * Acces a l'interface principale
	 */
	MainFrame				owner								= null;

	/**
	 * Le TreeCellRenderer pour les noeuds de cet arbre
	 */
	private EntryTreeCellRenderer					renderer							= null;

	/**
	 * Le noeud racine de l'arbre
	 */
	private final static EntryTreeNode	rootNode	= new EntryTreeNode(null); // L'user-object du
	                                                                 // noeud racine
	                                                                 // est null

	/**
	 * La valeur la plus grande que peuvent prendre les niveaux des entrees de
	 * cet arbre
	 * 
	 * @see getMaxLevel()
	 */
	private int					maxLevel							= -1;

	/**
	 * Niveau max precedent
	 * 
	 * @see getPrevMaxLevel()
	 */
	private int					prevMaxLevel						= -1;

	/**
	 * Constructeur
	 */
	public EntriesTree(MainFrame owner) {
		// JTree(TreeNode) wraps the root in a DefaultTreeModel, which refresh() relies on when it
		// casts the model.
		super(rootNode);

		this.owner = owner;
		this.renderer = new EntryTreeCellRenderer();

		// The root has no user object, so it is hidden and the level groups appear as top-level
		// rows.
		setRootVisible(false);
		setShowsRootHandles(true);
		setCellRenderer(renderer);
		getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		putClientProperty("JTree.lineStyle", "Angled");
		addMouseListener(new EntryTreeMouseListener(this));
		addTreeSelectionListener(new TreeSelectionRelay(this));
	}

	/**
	 * Rafraichir l'affichage de l'arbre
	 */
	public final void refresh() {
		// Recharger le modele
		((DefaultTreeModel) getModel()).reload();

		// Etendre toutes les lignes
		for (int i = 0; i < getRowCount(); i++) {
			// getRowCount() is read on every pass and grows as rows expand, so rows revealed by an
			// expansion are expanded too.
			expandRow(i);
		}

		// Mettre a jour l'affichage de l'interface
		this.owner.refreshView();
	}

	/**
	 * Ajouter une entree a l'arbre
	 * @param e l'entree a ajouter
	 * @return Le noeud cree pour cette entree
	 * La valeur de retour n'est jamais null
	 */
	public static EntryTreeNode addEntry(Entry e) {
		// Groups stay in descending level order. A missing group is inserted before the first
		// group with a lower level, or appended when none is lower. Example: with groups 5, 3, 1,
		// an entry of level 4 gives 5, 4, 3, 1.
		EntryTreeNode groupNode = null; // Noeud de groupe pour le niveau de cette
		// entree
		EntryTreeNode tempNode_l1; // Noeud temporaire de premier niveau
		EntryTreeNode tempNode_l2; // Noeud temporaire de second niveau
		EntryTreeNode newNode; // Le noeud a creer pour cette entree

		// --------------------------------------------------------------------
		// Voir si le groupe existe pour le niveau de cette entree
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			tempNode_l1 = (EntryTreeNode) rootNode.getChildAt(i);

			if (tempNode_l1.getEntryLevel() < e.level) {
				// Le groupe de cette entree n'existe pas: le creer
				groupNode = new EntryTreeNode(e.level);
				// Et l'inserer avant ce noeud
				rootNode.insert(groupNode, i);

				// C'est le groupe de cette entree
				break; // Noeud de groupe cree: sortir de la boucle

			} else if (tempNode_l1.getEntryLevel() == e.level) {
				// C'est le groupe de cette entree
				groupNode = tempNode_l1;
				break; // Noeud de groupe trouve: sortir de la boucle
			}
		}

		// Cas ou le noeud de groupe n'a pas ete cree ci-dessus
		if (groupNode == null) {
			groupNode = new EntryTreeNode(e.level);
			rootNode.add(groupNode);
		}

		// --------------------------------------------------------------------
		// Ajouter l'entree a son groupe de niveau
		newNode = new EntryTreeNode(e);
		boolean added = false; // True si l'entree a ete ajoutee au groupe

		// Inserts before the first entry whose id compares greater, so ids stay ascending and an
		// entry whose id is already present goes after the existing ones.
		for (int j = 0; j < groupNode.getChildCount(); j++) {
			tempNode_l2 = (EntryTreeNode) groupNode.getChildAt(j);

			if (tempNode_l2.getEntry().id.compareTo(e.id) > 0) {
				// Inserer le noeud avant celui-ci
				groupNode.insert(newNode, j);
				added = true;
				break;
			}
		}

		if (!added) {
			groupNode.add(newNode);
		}

		return newNode;
	}

	/**
	 * Obtenir les entrees selectionnees dans l'arbre
	 * 
	 * @return Liste des entrees selectionnees, ou null si aucun noeud n'est
	 *         selectionne
	 */
	protected final List<Entry> getSelectedEntries() {
		List<Entry> results = new ArrayList<>();

		// Les noeuds selectionnes
		TreePath[] paths = getSelectionModel().getSelectionPaths(); // peuvent
		// etre
		// null

		// Si aucun noeud n'est selectionnee
		if (paths == null || paths.length == 0) {
			// Null only when nothing is selected; a selection holding only group nodes gives an
			// empty list.
			return null;
		}

		EntryTreeNode node = null; // Le noeud selectionne
		for (TreePath path : paths) {
			// Seulement les noeuds qui ne sont pas des groupes
			if (!(node = (EntryTreeNode) path.getLastPathComponent()).isGroup()) {
				results.add(node.getEntry());
			}
		}

		return results;
	}

	/**
	 * Obtenir le premier noeud selectionne dans l'arbre
	 * 
	 * @return Le premier noeud selectionne, ou null si aucun n'est
	 *         selectionne
	 */
	protected final EntryTreeNode getSelectedNode() {
		// Les noeud selectionnes
		TreePath[] paths = getSelectionModel().getSelectionPaths(); // peuvent
		// etre
		// null

		// Si aucun noeud n'est selectionnee
		if (paths == null || paths.length == 0) {
			return null;
		}

		return (EntryTreeNode) paths[0].getLastPathComponent();
	}

	/**
	 * Supprimer recursivement un noeud de l'arbre
	 */
	private static final void removeSubtree(DefaultMutableTreeNode node) {
		// Supprimer chaque enfant, premier enfant d'abord
		int childCount = node.getChildCount(); // DOIT ETRE EVALUE UNE FOIS POUR
		// TOUTES
		DefaultMutableTreeNode childNode; // Le noeud enfant de rang 0

		// childCount is read once because each pass removes child 0, so getChildCount() shrinks
		// during the loop; reading it each time would stop halfway.
		for (int i = 0; i < childCount; i++)
		{
			childNode = (DefaultMutableTreeNode) node.getChildAt(0);
			removeSubtree(childNode);

			childNode.removeFromParent();
		}

		// For the root, which has no parent, this does nothing, so the root itself survives and
		// can be refilled.
		node.removeFromParent();
	}

	/**
	 * @return L'acces a l'interface principale
	 */
	public final MainFrame getOwner() {
		return owner;
	}

	/**
	 * Obtenir le groupe selectionne dans l'arbre
	 * 
	 * @return Le groupe du premier noeud selectionne (ou ce noeud s'il est un
	 *         groupe), ou null si aucun n'est selectionne
	 */
	public final EntryTreeNode getSelectedGroup() {
		EntryTreeNode node = getSelectedNode();

		// Si aucun noeud n'est selectionnee
		if (node == null) {
			return null;
		}

		// Verifier si le noeud ou son premier parent est un groupe
		if (node.isGroup()) {
			return node;
		} else {
			// Entry nodes sit directly under their group, so the parent is always the group.
			return (EntryTreeNode) node.getParent();
		}
	}

	/**
	 * Selectionner l'entree specifee si presente
	 * 
	 * @param entry L'entree a selectionner
	 */
	protected final void selectEntry(Entry entry) {
		EntryTreeNode node = null; // Noeud de premier niveau
		EntryTreeNode child = null; // Noeud enfant
		Entry nodeEntry; // L'entree du noeud enfant

		for (int i = 0; i < rootNode.getChildCount(); i++) {
			node = (EntryTreeNode) rootNode.getChildAt(i);
			for (int j = 0; j < node.getChildCount(); j++) {
				child = (EntryTreeNode) node.getChildAt(j);
				nodeEntry = child.getEntry();

				// Si c'est l'entree
				if (nodeEntry.equals(entry)) {
					// Construire le TreePath vers le noeud
					TreeNode[] nodePath = child.getPath();
					TreePath path = new TreePath(nodePath);

					// Definir le noeud comme selectionne
					setSelectionPath(path);
					scrollPathToVisible(path);

					// Leaves only the inner loop, so the search goes on in later groups; a later
					// match replaces the selection, since setSelectionPath keeps a single path.
					break; // Passer au groupe suivant
				}

			}// for j

		}// for i
	}

	/**
	 * Obtenir toutes les entrees stockees dans l'arbre
	 * 
	 * @param copy Mettre a true pour retourner une copie de chaque entree
	 * @return La liste des entrees de l'arbre, groupe par groupe
	 */
	public static List<Entry> getAllEntries(boolean copy) {
		List<Entry> allEntries = new ArrayList<>(); // Liste de toutes
		// les entrees
		EntryTreeNode rootChild; // Les fils du noeud racine
		EntryTreeNode rootGrandChild; // Les "petits fils" du noeud racine
		Entry entry; // L'entree a ajouter

		for (int i = 0; i < rootNode.getChildCount(); i++) {
			rootChild = (EntryTreeNode) rootNode.getChildAt(i);

			for (int j = 0; j < rootChild.getChildCount(); j++) {
				rootGrandChild = (EntryTreeNode) rootChild
				        .getChildAt(j);

				entry = rootGrandChild.getEntry();
				// Copying relies on Entry.clone; without copy, the list shares the tree's own
				// entry objects.
				if (copy)
					entry = (Entry) entry.clone();

				allEntries.add(entry);
			}
		}

		return allEntries;
	}

	/**
	 * Obtenir une map des entrees par id de toutes les entrees de cet arbre
	 * @return La map contenant les entrees
	 */
	public static Map<String, Entry> getEntryMap() {
		Map<String, Entry> allEntries = new HashMap<>();
		EntryTreeNode rootChild; // Les fils du noeud racine
		EntryTreeNode rootGrandChild; // Les "petits fils" du noeud racine
		Entry entry; // L'entree a ajouter

		for (int i = 0; i < rootNode.getChildCount(); i++) {
			rootChild = (EntryTreeNode) rootNode.getChildAt(i);

			for (int j = 0; j < rootChild.getChildCount(); j++) {
				rootGrandChild = (EntryTreeNode) rootChild
				        .getChildAt(j);

				entry = rootGrandChild.getEntry();
				// Keyed by id, so entries sharing an id collapse into one, and the last in tree
				// order wins.
				allEntries.put(entry.id, entry);
			}
		}

		return allEntries;
	}

	/**
	 * @return Le niveau le plus grand possible des entrees de cet arbre
	 */
	public final int getMaxLevel() {
		return maxLevel;
	}

	/**
	 * @return Le niveau la plus grand precedent des entrees de cet arbre
	 */
	public final int getPrevMaxLevel() {
		return prevMaxLevel;
	}

	/**
	 * Definir la liste d'entrees de l'arbre
	 * 
	 * @param collection Les entrees devant etre definies pour cet arbre
	 * @param copy Mettre a true pour stocker une copie de chaque entree
	 */
	public final void setEntries(Collection<Entry> collection, boolean copy) {
		Entry entry; // L'entree a ajouter

		// --------------------------------------------------------------------
		// Niveau le plus grand
		int greaterLevel = Integer.MIN_VALUE;

		// --------------------------------------------------------------------
		// Vider l'arbre completement
		removeSubtree(rootNode);

		// --------------------------------------------------------------------
		// Supprimer les noeuds de groupes precedents
		while (rootNode.getChildCount() != 0) {
			((DefaultMutableTreeNode) rootNode.getChildAt(0)).removeFromParent();
		}

		// --------------------------------------------------------------------
		// Trier la collection
		EntrySorter.sort(collection);
		// --------------------------------------------------------------------
		// Determiner le niveau le plus grand
		for (Entry e : collection) {
			// S'occuper du niveau le plus grand
			if (e.level > greaterLevel) {
				greaterLevel = e.level; // Mettre a jour
			}
		}

		// --------------------------------------------------------------------
		// Inserer les noeuds de groupes correspondant aux 2 premiers niveaux
		// (Dans l'ordre inverse du fait qu'on ajoute toujours en position zero)
		for (int groupLevel = 1; groupLevel <= 2; groupLevel++) {
			// Groups 1 and 2 always exist, even when empty. Inserting at 0 on each pass leaves the
			// groups in descending order: a highest level of 4 gives 4, 3, 2, 1, the order
			// addEntry keeps. With an empty collection the highest level stays Integer.MIN_VALUE
			// and only groups 1 and 2 are created.
			rootNode.insert(new EntryTreeNode(groupLevel), 0);
		}

		// --------------------------------------------------------------------
		// Inserer les noeuds de groupes restants
		for (int groupLevel = 3; groupLevel <= greaterLevel; groupLevel++) {
			rootNode.insert(new EntryTreeNode(groupLevel), 0);
		}

		// --------------------------------------------------------------------
		// Fixer le nveau le plus grand/precedent
		this.maxLevel = greaterLevel;
		// prevMaxLevel is always set to one below the new maxLevel.
		this.prevMaxLevel = greaterLevel - 1;

		// --------------------------------------------------------------------
		// Ajouter les noeuds enfants stockes par reference dans la liste
		for (Entry elem : collection) {
			entry = elem;

			if (copy)
				entry = (Entry) entry.clone();

			// Entries go in sorted order, and addEntry places each one by level and id. It creates
			// any group not already present, such as levels 0 or below, which end up after group
			// 1.
			addEntry(entry);
		}

		// --------------------------------------------------------------------
		// Rafraichir l'affichage de l'arbre
		refresh();
	}

	/**
	 * Pour reinitialiser la liste des entrees / reconstruire l'arbre suite a une
	 * modification de leurs niveaux
	 * Cette methode se base simplement sur les recuperation des entrees depuis
	 * l'arbre.
	 * 
	 * @see setEntries(Collection, boolean)
	 */
	public final void resetEntries() {
		// The map is filled before setEntries clears the tree, so the entries survive the rebuild.
		// The same objects are reinserted uncopied, and entries sharing an id are reduced to one.
		setEntries(getEntryMap().values(), false);
	}
}
