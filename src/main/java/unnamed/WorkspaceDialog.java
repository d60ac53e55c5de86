package unnamed;

import com.lightysoft.logmx.Settings;
import com.lightysoft.logmx.util.Messages;
import com.lightysoft.logmx.util.gui.ActionLabel;
import com.lightysoft.logmx.util.gui.GuiUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A dialog for managing workspaces.
 */

public final class WorkspaceDialog extends JDialog {
	
	/** 
	 * The workspaces being edited
	 * Initialized when opening the dialog. 
	 */
	List<Workspace> workspaces = null;
	
	/** OK button */
	private JButton okButton = new JButton("OK");
	
	/**
	 * Set to {@code true} when the user confirms the dialog ("OK" or "Open");
	 * the changes are only committed in that case.
	 */
	boolean confirmed = false;
	
	/** Main frame */
	MainFrame owner = null;
	
	/** Workspace Tree */
	WorkspaceTree workspaceTree = null;
	
	/**
	 * User's selection type, used in the buttons' tool-tips. Can be one of the following:
	 *  - workspace
	 *  - bookmark
	 *  - URL
	 *  - directory 
	 *  - item (mixed selection)
	 *  - the plural of one of the above (multiple selection)
	 *  - {@code null} (if the selection is empty)
	 */
	String selectedItemType = null;
	
	/**
	 * When {@code false}, {@link #updateButtonStates()} does nothing
	 * (set while the tree content is being refreshed).
	 */
	private boolean updatingButtons = true;
	
	//------------- The various buttons ------------------
	
	private JButton openButton = new IconButton(MainFrame.getInstance().getActions().getOpenAction().getIcon());
	private JButton editButton = new IconButton(Strings.EDIT); 
	private JButton addWorkspaceButton = new IconButton(new ImageIcon(Resources.getResource("btn_add_workspace.png")));
	private JButton addElementButton = new IconButton(new ImageIcon(Resources.getResource("btn_add_workspace_element.png")));
	private JButton duplicateButton = new IconButton(Strings.DUPLICATE); 
	private JButton deleteButton = new IconButton(Strings.DELETE); 
	JButton moveUpButton = new IconButton(Strings.MOVE_UP);
	private JButton moveDownButton = new IconButton(Strings.MOVE_DOWN);
	private JLabel exportButton = null;
	private JLabel importButton = null;
	
	//----------------------------------------------------
	
	/** Close already opened files before opening workspace */
	private JCheckBox closeFilesCheckBox = 
		new JCheckBox("Close all opened files before opening Workspace(s)");
	
	/** File chooser used for imports (created on first use) */
	private WorkspaceFileChooser fileChooser = null;
	
	/** Used to edit elements */
	private static ElementPicker elementPicker = null;

	
	/**
	 * Constructor.
	 */
	public WorkspaceDialog(MainFrame frame) {
		// Modal, so the setVisible(true) call in showDialog blocks until the dialog is hidden
		// again.
		super(frame, "Workspaces", true); // modal
		this.owner = frame;
		
		// The OK button's CancelListener sets the confirmed flag to true; showDialog treats that as
		// the signal to commit the edits.
		okButton.addActionListener(new CancelListener(this));
		AbstractAction cancelAction = new CancelAction(this, "Cancel");
		JButton cancelButton = new JButton(cancelAction);
		
		// init tool-tips
		this.addWorkspaceButton.setToolTipText("Add a Workspace");
		this.addElementButton.setToolTipText("Add workspace element(s) " +
				"to selected workspace (i.e. Bookmarks, URLs, or Logs Directories)");
		
		// create workspace tree
		workspaceTree = new WorkspaceTree(this);
		
		// register button listeners
		MoveListener moveListener = new MoveListener(this);
		moveUpButton.addActionListener(moveListener);
		moveDownButton.addActionListener(moveListener);
		addWorkspaceButton.addActionListener(new AddWorkspaceListener(this));
		deleteButton.addActionListener(new DeleteListener(this));
		AddElementListener addElementListener = new AddElementListener(this);
		addElementButton.addActionListener(addElementListener);
		duplicateButton.addActionListener(new DuplicateListener(this));
		editButton.addActionListener(new EditListener(this));
		openButton.addActionListener(new OpenListener(this));
		exportButton = new ActionLabel(Strings.EXPORT, "Export workspace(s) to a file...", new ExportRunnable(this), 1.1f);
		importButton = new ActionLabel(Strings.IMPORT, "Import workspace(s) from a file...", new ImportRunnable(this), 1.1f);
		importButton.setBorder(new EmptyBorder(0, 0, 0, 10));
		
		// init closeFilesCheckBox
		closeFilesCheckBox.setSelected(Settings.closeFilesBeforeOpeningWorkspaces);
		
		// put everything in place...
		JLabel infoLabel = new JLabel("Current workspaces: ");
		infoLabel.setBorder(new EmptyBorder(7, 10, 5, 0));
		JPanel panel0 = new JPanel(new BorderLayout());
		panel0.add(new JScrollPane(workspaceTree,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),
				BorderLayout.CENTER);
		panel0.setBorder(new EmptyBorder(0, 10, 7, 3));
		
		JPanel panel00 = new JPanel(new BorderLayout());
		
		JPanel panel1 = new JPanel(new GridLayout(8, 1, 0, 2));
		panel1.add(openButton);
		panel1.add(editButton);
		panel1.add(addWorkspaceButton);
		panel1.add(addElementButton);
		panel1.add(duplicateButton);
		panel1.add(deleteButton);
		panel1.add(moveUpButton);
		panel1.add(moveDownButton);
		panel1.setBorder(new EmptyBorder(0, 0, 0, 10));
		panel00.add(panel1, BorderLayout.NORTH);
		
		JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel2.add(okButton);
		panel2.add(cancelButton);
		
		// creates a panel with the "Close All Files" checkbox and the Export&Import buttons
		JPanel panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel4.add(exportButton);
		panel4.add(importButton);
		panel4.add(closeFilesCheckBox);
		JPanel panel3 = new JPanel(new BorderLayout());
		panel3.setBorder(new EmptyBorder(0, 8, 7, 5));
		panel3.add(panel4, BorderLayout.WEST);
		panel3.add(panel2, BorderLayout.EAST);
		
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(infoLabel, BorderLayout.NORTH);
		getContentPane().add(panel0, BorderLayout.CENTER);
		getContentPane().add(panel00, BorderLayout.EAST);
		getContentPane().add(panel3, BorderLayout.SOUTH);
		
		okButton.setDefaultCapable(true);
		getRootPane().setDefaultButton(okButton);
        Resources.registerCancelAction(getRootPane(), cancelAction);		
		
		setSize(700, 449);
		setMinimumSize(new Dimension(480,360));
		GuiUtils.placeRelativeTo(this, owner);
	}
	
	/**
	 * Shows the dialog.
	 */
	public final void showDialog() {
		// create and show dialog
		workspaces = new ArrayList<Workspace>(Settings.workspaces.size());
		// The list is rebuilt from clones on every showing, so edits left over from a showing that
		// was not confirmed are dropped.
		for (Workspace ws : Settings.workspaces) workspaces.add((Workspace) ws.clone());
		workspaceTree.setWorkspaces(workspaces);
		// Reset before each showing; only OK or Open set it back to true while the dialog is up.
		confirmed = false;
		setVisible(true);
		// Closed without confirming, so nothing is written back to Settings.
		if (!confirmed) return;
		
		// user has committed the changes!
		Settings.workspaces = workspaces;
		Settings.closeFilesBeforeOpeningWorkspaces = closeFilesCheckBox.isSelected();
	}

	// ---------------------------- Buttons' helper methods -------------------

	
	/**
	 * Enables/disables the tree edition buttons depending on the selection.
	 */
	public final void updateButtonStates() {
		// refreshTree clears this flag while the tree is rebuilt, so calls made during that
		// rebuild are ignored.
		if (!updatingButtons) return;
		List<WorkspaceNode> selection = workspaceTree.getSelectedNodes();
		// An empty selection gives a null first node, which disables both move buttons.
		WorkspaceNode firstNode = selection.size() == 0 ? null : selection.get(0);
		boolean singleSelection = selection.size() == 1;
		boolean multiSelection = selection.size() > 1;
		openButton.setEnabled(selection.size() != 0);
		editButton.setEnabled(singleSelection);
		deleteButton.setEnabled(selection.size() != 0);
		addElementButton.setEnabled(singleSelection);
		duplicateButton.setEnabled(singleSelection);
		if (firstNode == null || multiSelection){
			moveUpButton.setEnabled(false);
			moveDownButton.setEnabled(false);
		} else {
			// A workspace node's parent is the root, and an element node's parent is its
			// workspace.
			int index = firstNode.getParent().getIndex(firstNode);
			int childCount = firstNode.getParent().getChildCount();
			if (firstNode.isWorkspace()) {
				moveUpButton.setEnabled(index > 0);
				moveDownButton.setEnabled(index != childCount - 1);
			} else {
				// An element at either end can still move into the neighbouring workspace (see
				// moveElement). For example, element 0 of workspace 2 can move up, but element 0
				// of workspace 0 cannot.
				TreeNode parent = firstNode.getParent();
				int indexOfParent = parent.getParent().getIndex(parent);
				int workspaceCount = parent.getParent().getChildCount();
				moveUpButton.setEnabled(index > 0 || indexOfParent > 0);
				moveDownButton.setEnabled(index != childCount -1 || indexOfParent != workspaceCount - 1);
			}
		}
		String type = null;
		for (WorkspaceNode node : selection) {
			String currentType = null;
			if (node.isWorkspace()) currentType = "workspace";
			else if (node.isUrl()) currentType = "URL";
			else if (node.isBookmark()) currentType = "bookmark";
			else currentType = "directory";
			// The type falls back to "item" as soon as two kinds differ, for example a workspace
			// together with a URL.
			if (type == null || currentType.equals(type)) type = currentType;
			else {type = "item"; break;} // mixed selection 
		}
		// Plural forms: "directory" becomes "directories", and anything else gets an "s", as in
		// "URLs" or "items".
		if (multiSelection) {
			if ("directory".equals(type)) type = "directories";
			else type = type + "s";
		}
		selectedItemType = type;
		// The type is null only when nothing is selected.
		if (selectedItemType != null) {
			openButton.setToolTipText("Open " + selectedItemType);
			editButton.setToolTipText("Edit " + selectedItemType);
			duplicateButton.setToolTipText("Duplicate " + selectedItemType);
			deleteButton.setToolTipText("Delete selected " + selectedItemType);
			moveUpButton.setToolTipText("Move " + selectedItemType + " up");
			moveDownButton.setToolTipText("Move " + selectedItemType + " down");
		} else {
			openButton.setToolTipText("Open");
			editButton.setToolTipText("Edit");
			duplicateButton.setToolTipText("Duplicate");
			deleteButton.setToolTipText("Delete");
			moveUpButton.setToolTipText("Move up");
			moveDownButton.setToolTipText("Move down");
		}
	}

	/**
	 * Tests whether the specified name is valid (i.e. not empty and unique).
	 * If not, pops up an error message. 
	 * 
	 * @param workspaceName the name to be tested
	 * @param workspaces the workspaces 
	 * @param dialog where to open the error dialog if needed
	 * 
	 * @return {@code true} if the name is valid.
	 */
	static boolean isValidName(String workspaceName, List<Workspace> workspaces, Window dialog) {
		// JOptionPane.showInputDialog returns null when the prompt is cancelled, so no error is
		// shown in that case.
		if (workspaceName == null) return false;
		// Blank or whitespace-only names are rejected. A name with surrounding spaces passes and
		// is compared untrimmed.
		if (workspaceName.trim().length() == 0) {
			Messages.showError("Invalid Workspace name.", dialog);
			return false;
		} 
		// check for uniqueness
		for (Workspace ws : workspaces) 
			if (ws.getName().equals(workspaceName)) {
				Messages.showError("Workspace name already used.", dialog);
				return false;
			}
		return true;
	}
	
	/**
	 * Opens the selected workspaces (Action invoked by the "Open" button)
	 */
	final void openSelectedWorkspaces() { 
		// get WorkspaceElements from the selection
		List<WorkspaceElement> elements = new ArrayList<WorkspaceElement>();
		// was at least one workspace selected?
		boolean wsSelected = false;
		List<WorkspaceNode> selectedNodes = workspaceTree.getSelectedNodes();
		// A workspace node contributes all of its elements and an element node only itself.
		// Nothing is de-duplicated, so selecting a workspace and one of its elements lists that
		// element twice.
		for (WorkspaceNode node : selectedNodes) {
			if (node.isWorkspace()) {
				elements.addAll(node.getWorkspace().getElements());
				owner.notifyWorkspaceOpened(node.getWorkspace());
				wsSelected = true; 
			} else elements.add(node.getElement());
		}
		// close the dialog
		confirmed = true;
		setVisible(false);
		// should we close already opened files?
		if (wsSelected && closeFilesCheckBox.isSelected()) owner.getFileTabs().closeAllFiles();
		
		// Open elements
		Object sync = new Object();
		new MultiWorkspaceLoader(
				this, 
				"LogMX_MultiWorkspaceEltLoader", 
				elements, 
				sync).start();
	}
	
	/**
	 * Lets the user edit the selected element with the element picker,
	 * and replaces it with the resulting element(s).
	 */
	final void editElement() {
		// Expects a single selected element node whose parent is its workspace.
		WorkspaceNode node = workspaceTree.getSelectedNode();
		
		// let the user edit the selected element
		ElementPicker ep = getElementPicker();
		ep.setElement(node.getElement());
		List<WorkspaceElement> list = ep.getSelectedElements();
		// cancelled?
		if (list == null) return;
		
		WorkspaceNode pNode = (WorkspaceNode) node.getParent();
		// Both indexes are taken before refreshTree, because the refresh rebuilds the tree nodes.
		int indexOfParent = pNode.getParent().getIndex(pNode);
		int index = pNode.getIndex(node);
		// replace the edited element
		List<WorkspaceElement> elements = pNode.getWorkspace().getElements();
		// The edited element's single slot is replaced by the whole result. For example, 3 results
		// for index 2 end up at positions 2 to 4.
		elements.remove(index);
		elements.addAll(index, list);
		this.refreshTree();
		// highlight the new node(s)
		SwingUtilities.invokeLater(new SelectChildRunnable(this, indexOfParent, index));
	}

	/**
	 *  Prompts, choose existing workspaces to export and
	 *  asks user where to save the file. 
	 */
	protected final void exportWorkspaces() {
		// create single workspaces list
		List<Workspace> selectedWorkspaces =  new ArrayList<Workspace>(1);
		// create list of used workspaces (to export)
		for (WorkspaceNode node : workspaceTree.getSelectedNodes()) {
			// An element node stands for its workspace, so one workspace can be added several
			// times.
			if (!node.isWorkspace()) node = (WorkspaceNode) node.getParent();
			selectedWorkspaces.add(node.getWorkspace());
		}
		
		// export selected
		WorkspaceFileChooser fileChooser = new WorkspaceFileChooser(
				this, 
				"workspaces",
				workspaces, 
				selectedWorkspaces);
		File file = fileChooser.chooseFile();
		// A null file means the user cancelled the export.
		if (file == null) return;
		List<Workspace> workspacesToExport = fileChooser.getSelectedElements();
		WorkspaceExporter exporter = 
			new WorkspaceExporter(file, fileChooser.getFilter(), this);
		exporter.export(FileType.WORKSPACES, workspacesToExport);
	}

	/**
	 *  Prompts and asks user for a file that contains workspaces to import. 
	 */
	protected final void importWorkspaces() {
		// create file chooser
		if (fileChooser == null) 
			fileChooser = new WorkspaceFileChooser(this, "workspace");
		// choose and import file
		File file = fileChooser.chooseFile();
		if (file == null) return;
		WorkspaceImporter<Workspace> importer =
			new WorkspaceImporter<Workspace>(file, 
					fileChooser.getOptions(),
					FileType.WORKSPACES,
					workspaces,
					this);
		// The tree is rebuilt afterwards from the workspaces list that was handed to the importer.
		importer.importFile();
		// update tree
		workspaceTree.setWorkspaces(workspaces);
	}

	/**
	 * Completely refreshes the tree, without updating the buttons meanwhile.
	 */
	final void refreshTree() {
		// Turned off so that selection events fired during the rebuild do not update the buttons.
		updatingButtons = false;
		workspaceTree.setWorkspaces(workspaces);
		updatingButtons = true;
	}
	
	/**
	 * Returns an element picker. This method ensures that the same element picker
	 * is always returned.
	 */
	final ElementPicker getElementPicker() {
		// The picker is static, so it is shared by every dialog and owned by the first one that
		// asked for it. Later calls reset it instead of creating a new one.
		if (elementPicker == null)
			elementPicker = new ElementPicker(this);
		else
			elementPicker.reset();
		return elementPicker;
	}
	
	/**
	 * Swaps the workspace at the given index with its neighbour at {@code index + offset}.
	 */
	final void moveWorkspace(int index, int offset) {
		// The caller keeps newIndex in range through the button states. For example, index 2 with
		// offset -1 swaps positions 1 and 2 and then selects 1.
		int newIndex = index + offset;
		Workspace ws = workspaces.get(index);
		Workspace other = workspaces.get(newIndex);
		workspaces.set(newIndex, ws);
		workspaces.set(index, other);
		refreshTree();
		SwingUtilities.invokeLater(new SelectNodeRunnable(this, newIndex));
	}
	
	/**
	 * Moves an element of the given workspace node by {@code offset} positions.
	 * An element at either end is moved to the neighbouring workspace.
	 */
	final void moveElement(WorkspaceNode workspaceNode, int index, int offset) {
		Workspace ws = workspaceNode.getWorkspace();
		int wsIndex = WorkspaceTree.getRootNode().getIndex(workspaceNode);
		int childCount = workspaceNode.getChildCount();
		int targetWsIndex;
		int targetIndex;
		// && binds tighter than ||, so the element crosses to another workspace only when it is
		// first and moving up, or last and moving down.
		if (index == 0 && offset == -1 || index == childCount - 1 && offset == 1) {
			// move to the neighbouring workspace
			targetWsIndex = wsIndex + offset;
			WorkspaceNode targetNode = (WorkspaceNode) WorkspaceTree.getRootNode().getChildAt(targetWsIndex);
			// Moving down lands at the start of the next workspace. Moving up lands at the end of
			// the previous one, so a previous workspace with 3 elements receives it at index 3.
			targetIndex = offset > 0 ? 0 : targetNode.getChildCount();
			// Only the model lists are changed here; refreshTree then brings the tree in line with
			// them.
			WorkspaceElement element = ws.getElements().remove(index);
			targetNode.getWorkspace().getElements().add(targetIndex, element);
		} else {
			// swap within the same workspace
			targetWsIndex = wsIndex;
			targetIndex = index + offset;
			List<WorkspaceElement> elements = ws.getElements();
			WorkspaceElement element = elements.get(index);
			WorkspaceElement other = elements.get(targetIndex);
			elements.set(targetIndex, element);
			elements.set(index, other);
		}
		refreshTree();
		SwingUtilities.invokeLater(new SelectChildRunnable(this, targetWsIndex, targetIndex));
	}
	
	/**
	 * Asks for a name and adds a new workspace after the selected one
	 * (or at the end if nothing is selected).
	 */
	final void addWorkspace() {
		WorkspaceNode node = workspaceTree.getSelectedNode();
		int index;
		if (node != null) {
			WorkspaceNode wsNode;
			if (node.isWorkspace()) {
				wsNode = node;
			} else {
				wsNode = (WorkspaceNode) node.getParent();
			}
			// The new workspace goes right after the workspace of the selected node, or after the
			// selected workspace itself.
			index = WorkspaceTree.getRootNode().getIndex(wsNode) + 1;
		} else {
			// With nothing selected, the new workspace is appended at the end.
			index = WorkspaceTree.getRootNode().getChildCount();
		}
		String name = JOptionPane.showInputDialog(this, "New Workspace name:");
		if (isValidName(name, workspaces, this)) {
			workspaces.add(index, new Workspace(name));
			refreshTree();
			SwingUtilities.invokeLater(new SelectNewWorkspaceRunnable(this, index));
		}
	}
	
	/**
	 * Lets the user pick new elements and inserts them into the selected workspace
	 * (after the selected element, or at the end of the selected workspace).
	 */
	final void addElements() {
		// Assumes a selected node, since the button is enabled only for a single selection.
		WorkspaceNode node = workspaceTree.getSelectedNode();
		WorkspaceNode wsNode;
		int index;
		if (node.isWorkspace()) {
			wsNode = node;
			// With a workspace selected, new elements are appended to it. With an element
			// selected, they go right after that element.
			index = node.getChildCount();
		} else {
			wsNode = (WorkspaceNode) node.getParent();
			index = wsNode.getIndex(node) + 1;
		}
		ElementPicker ep = getElementPicker();
		// Passing null asks the picker for new elements rather than an edit of an existing one.
		ep.setElement(null);
		List<WorkspaceElement> list = ep.getSelectedElements();
		if (list != null) {
			// The model list and the tree nodes are updated directly instead of calling
			// refreshTree, so both must receive the same order. Index 2 with two elements gives
			// nodes 2 and 3.
			wsNode.getWorkspace().getElements().addAll(index, list);
			int insertIndex = index;
			for (WorkspaceElement element : list) {
				((DefaultTreeModel) workspaceTree.getModel()).insertNodeInto(new WorkspaceNode(element), wsNode, insertIndex++);
			}
			int wsIndex = WorkspaceTree.getRootNode().getIndex(wsNode);
			SwingUtilities.invokeLater(new SelectPastedRunnable(this, wsIndex, index));
		}
	}
	
	/**
	 * Inserts a copy of the selected workspace right after it.
	 */
	final void duplicateWorkspace() {
		WorkspaceNode node = workspaceTree.getSelectedNode();
		// Treats the selected node as a workspace directly under the root; the copy goes right
		// after it.
		int index = WorkspaceTree.getRootNode().getIndex(node) + 1;
		Workspace copy = (Workspace) node.getWorkspace().clone();
		// The name is not checked by isValidName, and copying a copy gives "Copy of Copy of ...".
		copy.setName("Copy of " + copy.getName());
		workspaces.add(index, copy);
		refreshTree();
		SwingUtilities.invokeLater(new SelectCopyRunnable(this, index));
	}
	
	/**
	 * Inserts a copy of the selected element right after it.
	 */
	final void duplicateElement() {
		WorkspaceNode node = workspaceTree.getSelectedNode();
		WorkspaceNode pNode = (WorkspaceNode) node.getParent();
		int indexOfParent = WorkspaceTree.getRootNode().getIndex(pNode);
		int index = pNode.getIndex(node) + 1;
		// Relies on the tree order under the root matching the order of the workspaces list.
		Workspace ws = workspaces.get(indexOfParent);
		// index - 1 is the position of the selected element itself.
		WorkspaceElement copy = (WorkspaceElement) ws.getElements().get(index - 1).clone();
		// Only named elements get the "Copy of" prefix.
		if (copy instanceof NamedElement) {
			NamedElement named = (NamedElement) copy;
			named.setName("Copy of " + named.getName());
		}
		ws.getElements().add(index, copy);
		refreshTree();
		SwingUtilities.invokeLater(new SelectChildRunnable(this, indexOfParent, index));
	}
	
	/**
	 * Asks for a new name for the selected workspace.
	 */
	final void renameWorkspace() {
		WorkspaceNode node = workspaceTree.getSelectedNode();
		int index = WorkspaceTree.getRootNode().getIndex(node);
		Workspace ws = node.getWorkspace();
		String name = JOptionPane.showInputDialog(this, "New Workspace name:", ws.getName());
		// The unchanged name is kept as it is, not reported as already used.
		if (ws.getName().equals(name)) return;
		if (isValidName(name, workspaces, this)) {
			ws.setName(name);
			// The workspace was already renamed in place, so this stores the same object back at
			// its own index.
			workspaces.set(index, ws);
			refreshTree();
			SwingUtilities.invokeLater(new SelectNodeRunnable(this, index));
		}
	}
	
	/**
	 * Selects the given node in the tree and scrolls to it.
	 */
	final void selectNode(TreeNode node) {
		TreePath path = new TreePath(((WorkspaceNode) node).getPath());
		workspaceTree.setSelectionPath(path);
		workspaceTree.scrollPathToVisible(path);
	}
}
