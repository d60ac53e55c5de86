package unnamed;

/**
 * The main window's actions that its panels and dialogs reach.
 */
final class Actions {
	private final OpenAction openAction;

	Actions(MainFrame frame) {
		this.openAction = new OpenAction(frame);
	}

	OpenAction getOpenAction() {
		return openAction;
	}
}
