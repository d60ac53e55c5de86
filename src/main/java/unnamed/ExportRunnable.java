package unnamed;

/*
 * Runnable used to export workspace elements.
 */
final class ExportRunnable implements Runnable {
	
	private WorkspaceDialog dialog;
	
	/**
	 * Creates a new runnable for the specified workspace manager dialog.
	 */
	ExportRunnable(WorkspaceDialog dialog) {
		this.dialog = dialog;
	}
	
	//------------------------------------- Runnable methods ------------------------------------
	
	@Override
	public final void run() {
		// Called by the Export action label that WorkspaceDialog's constructor creates.
		dialog.exportWorkspaces();
	}
}
