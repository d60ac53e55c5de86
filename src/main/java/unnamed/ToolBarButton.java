package unnamed;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A flat tool bar button that shows its icon only.
 */
final class ToolBarButton extends JButton {
	ToolBarButton(Icon icon) {
		super(icon);
		setFocusPainted(false);
		setBorderPainted(false);
		setHideActionText(true);
	}
}
