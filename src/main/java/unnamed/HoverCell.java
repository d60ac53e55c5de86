package unnamed;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * An opaque label whose background follows the mouse.
 */
final class HoverCell extends JLabel {
	HoverCell(String text) {
		super(text);
		setOpaque(true);
		setBorder(new EmptyBorder(3, 6, 3, 6));
	}
}
