package unnamed;

import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Opens workspace elements in the main window, one after the other, each on the event thread.
 */
final class MultiWorkspaceLoader extends Thread {

	private final WorkspaceDialog dialog;

	private final List<WorkspaceElement> elements;

	/** Guards the opening in progress; the loader waits on it until the element is open */
	private final Object sync;

	MultiWorkspaceLoader(WorkspaceDialog dialog, String name, List<WorkspaceElement> elements, Object sync) {
		super(name);
		this.dialog = dialog;
		this.elements = elements;
		this.sync = sync;
	}

	@Override
	public void run() {
		for (WorkspaceElement element : elements) {
			OpenSourceRunnable task = new OpenSourceRunnable(dialog.owner, source(element), sync);
			synchronized (sync) {
				SwingUtilities.invokeLater(task);
				while (!task.done) {
					try {
						sync.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}
	}

	/**
	 * @return the source string MainFrame.open takes for the element
	 */
	private static String source(WorkspaceElement element) {
		if (element instanceof BookmarkElement) return ((BookmarkElement) element).getPath();
		if (element instanceof UrlElement) return ((UrlElement) element).getUrl();
		return "dir:" + ((SourceLocation) element).getDirectory();
	}
}
