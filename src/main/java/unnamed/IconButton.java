package unnamed;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button of a dialog's side bar, showing an icon or a short text.
 */
final class IconButton extends JButton {

	IconButton(Icon icon) {
		super(icon);
		setFocusPainted(false);
	}

	IconButton(String text) {
		super(text);
		setFocusPainted(false);
	}
}
