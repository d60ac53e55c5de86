package unnamed;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * A toggle button that chooses the statistics type, its text under its icon.
 */
final class StatsTypeButton extends JToggleButton {
	StatsTypeButton(Icon icon, String text) {
		super(text, icon);
	}

	/**
	 * Puts the text under the icon.
	 */
	void setup() {
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
	}
}
