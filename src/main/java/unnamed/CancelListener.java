package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the Workspace manager's "OK" button: confirms the changes
 * and closes the dialog.
 * 
 * @see WorkspaceDialog
 */
final class CancelListener implements ActionListener {

	private WorkspaceDialog dialog;

	/**
	 * Creates a new listener for the specified workspace manager dialog.
	 */
	CancelListener(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}
		
	//------------------------------ ActionListener methods ------------------------
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Despite the class name, this confirms: showDialog commits the edits when confirmed is
		// true.
		dialog.confirmed = true;
		dialog.setVisible(false);
	}
}
