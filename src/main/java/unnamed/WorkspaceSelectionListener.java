package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Updates the workspace dialog's buttons when the tree's selection changes.
 */
final class WorkspaceSelectionListener implements TreeSelectionListener {

	private final WorkspaceDialog dialog;

	WorkspaceSelectionListener(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		dialog.updateButtonStates();
	}
}
