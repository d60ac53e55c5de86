package unnamed;

import java.awt.Color;

/**
 * Colours of the find highlight.
 */
final class ThemeColors {
	static final Color highlightBackground = new Color(255, 230, 90);
	static final Color highlightForeground = Color.BLACK;

	private ThemeColors() {
	}
}
