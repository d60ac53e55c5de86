package unnamed;

import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.JComponent;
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
}
