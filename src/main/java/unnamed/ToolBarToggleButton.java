package unnamed;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A flat tool bar toggle button that shows its icon only.
 */
final class ToolBarToggleButton extends JToggleButton {
	ToolBarToggleButton(Icon icon) {
		super(icon);
		setFocusPainted(false);
		setHideActionText(true);
	}
}
