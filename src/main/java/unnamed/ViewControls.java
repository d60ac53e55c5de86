package unnamed;

import javax.swing.JMenu;

/**
 * The View menu, enabled or disabled as a whole.
 */
final class ViewControls extends JMenu {
	ViewControls() {
		super("View");
	}

	void setState(boolean enabled) {
		setEnabled(enabled);
	}
}
