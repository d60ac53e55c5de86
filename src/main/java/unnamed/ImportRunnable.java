package unnamed;

/*
 * Runnable used to import workspace elements.
 */
final class ImportRunnable implements Runnable {
	
	private WorkspaceDialog dialog;
	
	/**
	 * Creates a new runnable for the specified workspace manager dialog.
	 */
	ImportRunnable(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}
	
	//------------------------------------- Runnable methods ------------------------------------
	
	@Override
	public final void run() {
		// Called by the Import action label that WorkspaceDialog's constructor creates.
		dialog.importWorkspaces();
	}
}
