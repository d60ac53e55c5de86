/*
 * Builds each icon from the resource of that name found by Resources.getResource.
 */
package unnamed;

import javax.swing.ImageIcon;

/**
 * Loads the program's icons.
 */
public final class IconLoader {
	private IconLoader() {
	}

	public static ImageIcon load(String name) {
		return new ImageIcon(Resources.getResource(name));
	}
}
