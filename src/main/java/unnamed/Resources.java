package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * The program's resources and the key bindings its dialogs share.
 */
public final class Resources {
	private Resources() {
	}

	/**
	 * @return the URL of a resource that lies beside this class, or null when there is none
	 */
	public static URL getResource(String name) {
		return Resources.class.getResource(name);
	}

	/**
	 * Makes the Escape key run the action anywhere in the root pane's window.
	 */
	static void registerCancelAction(JRootPane rootPane, Action action) {
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"cancel");
		rootPane.getActionMap().put("cancel", action);
	}

	/**
	 * Lays the components out in the panel with a GridBagLayout, perRow to a row (-1: all in one
	 * row), each cell with the given constraints and an equal share of the width.
	 */
	static void addComponents(JPanel panel, Component[] components, int perRow, GridBagConstraints constraints) {
		panel.setLayout(new GridBagLayout());
		for (int i = 0; i < components.length; i++) {
			GridBagConstraints cell = (GridBagConstraints) constraints.clone();
			cell.gridx = perRow == -1 ? i : i % perRow;
			cell.gridy = perRow == -1 ? 0 : i / perRow;
			cell.weightx = 1.0;
			panel.add(components[i], cell);
		}
	}
}
