package unnamed;

import com.lightysoft.logmx.util.Messages;
import com.lightysoft.logmx.util.gui.GuiUtils;

import java.awt.Component;
import java.awt.Window;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Shows a page of the program's HTML help in a dialog.
 */
final class HelpBrowser {
	/**
	 * The page that lists the letters of a date format
	 */
	static final String dateFormatsTopic = "help_date_formats.html";

	private HelpBrowser() {
	}

	/**
	 * Shows the topic's page in a dialog owned by the component, when it is a window, else by its window.
	 */
	static void show(Component parent, String title, String topic) {
		JEditorPane page = new JEditorPane();
		page.setEditable(false);
		try {
			page.setPage(Resources.getResource(topic));
		} catch (IOException e) {
			Messages.showError("Cannot show the help " + topic + ":\n" + e.getMessage(), parent);
			return;
		}
		Window owner = parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
		JDialog dialog = new JDialog(owner, title);
		dialog.add(new JScrollPane(page));
		dialog.setSize(460, 420);
		GuiUtils.placeRelativeTo(dialog, dialog.getOwner());
		dialog.setVisible(true);
	}
}
