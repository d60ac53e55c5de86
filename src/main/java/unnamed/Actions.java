package unnamed;

import javax.swing.Action;

/**
 * The main window's actions that its panels and dialogs reach.
 */
final class Actions {
	private final OpenAction openAction;
	private final Action entryDetailsAction;

	/**
	 * The entry details action copies the details, as their tool bar's Copy button does; it is
	 * enabled while an entry is shown.
	 */
	Actions(MainFrame frame, EntryDetailsPanel detailsPanel) {
		this.openAction = new OpenAction(frame);
		this.entryDetailsAction = new CopyAction(null, "Copy entry details", null, detailsPanel);
		entryDetailsAction.setEnabled(false);
	}

	OpenAction getOpenAction() {
		return openAction;
	}

	Action getEntryDetailsAction() {
		return entryDetailsAction;
	}
}
