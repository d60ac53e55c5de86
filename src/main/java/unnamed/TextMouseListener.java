package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyledDocument;

import com.lightysoft.logmx.util.gui.GuiResources;

/**
 * Shows a hand cursor over a link run of the text (one whose "Link" attribute is set), and hands
 * a clicked run's link type and text to the link handler.
 */
final class TextMouseListener extends MouseAdapter {
	private final JTextPane textPane;
	private final EntryLinkHandler linkHandler;

	TextMouseListener(JTextPane textPane, EntryLinkHandler linkHandler) {
		this.textPane = textPane;
		this.linkHandler = linkHandler;
	}

	/**
	 * @return the link type of the character under the mouse, or null
	 */
	private LinkType linkAt(MouseEvent e) {
		int offset = textPane.viewToModel(e.getPoint());
		return offset < 0 ? null : linkOf(textPane.getStyledDocument().getCharacterElement(offset));
	}

	private static LinkType linkOf(Element run) {
		return (LinkType) run.getAttributes().getAttribute("Link");
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		textPane.setCursor(linkAt(e) == null ? Cursor.getDefaultCursor() : GuiResources.HAND_CURSOR);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		LinkType type = linkAt(e);
		if (type == null) {
			return;
		}
		// A highlight or bold run may split a link into several runs: join its neighbours.
		StyledDocument doc = textPane.getStyledDocument();
		Element run = doc.getCharacterElement(textPane.viewToModel(e.getPoint()));
		int start = run.getStartOffset();
		int end = run.getEndOffset();
		while (start > 0 && linkOf(doc.getCharacterElement(start - 1)) == type) {
			start = doc.getCharacterElement(start - 1).getStartOffset();
		}
		while (end < doc.getLength() && linkOf(doc.getCharacterElement(end)) == type) {
			end = doc.getCharacterElement(end).getEndOffset();
		}
		try {
			linkHandler.linkClicked(type, doc.getText(start, end - start));
		} catch (BadLocationException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
