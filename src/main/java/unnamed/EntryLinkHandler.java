package unnamed;

import com.lightysoft.logmx.util.Messages;
import com.lightysoft.logmx.util.TextUtils;

import java.awt.Desktop;
import java.net.URI;

/**
 * Follows a link of the entry details: a stack-trace line is copied to the clipboard, a URL is
 * opened in the browser.
 */
final class EntryLinkHandler {
	private final EntryDetailsPanel panel;

	EntryLinkHandler(EntryDetailsPanel panel) {
		this.panel = panel;
	}

	void linkClicked(LinkType type, String text) {
		if (type == LinkType.STACK_TRACE) {
			TextUtils.copyToClipboard(text);
			return;
		}
		try {
			Desktop.getDesktop().browse(new URI(text));
		} catch (Exception e) {
			Messages.showError("Cannot open " + text + ":\n" + e.getMessage(), panel);
		}
	}
}
