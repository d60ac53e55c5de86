package unnamed;

/**
 * Opens one source in the main window, then tells the waiting loader through the lock.
 */
final class OpenSourceRunnable implements Runnable {

	private final MainFrame frame;

	private final String source;

	private final Object sync;

	/** Set, under the lock, once the source has been opened (or failed) */
	boolean done = false;

	OpenSourceRunnable(MainFrame frame, String source, Object sync) {
		this.frame = frame;
		this.source = source;
		this.sync = sync;
	}

	@Override
	public void run() {
		try {
			frame.open(source);
		} finally {
			synchronized (sync) {
				done = true;
				sync.notifyAll();
			}
		}
	}
}
