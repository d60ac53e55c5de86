/*
 * Swaps the window's content between the split-pane layout and the entry details panel alone,
 * wrapping the details' words only while they fill the window.
 */
package unnamed;

import java.awt.Container;

import javax.swing.JSplitPane;

/**
 * Gives the whole main window to the entry details panel, and restores the layout.
 */
final class LayoutToggle {
	private final Container content;
	private final JSplitPane layout;
	private final JSplitPane centre;
	private final EntryDetailsPanel details;

	LayoutToggle(Container content, JSplitPane layout, JSplitPane centre, EntryDetailsPanel details) {
		this.content = content;
		this.layout = layout;
		this.centre = centre;
		this.details = details;
	}

	void activate() {
		content.remove(layout);
		content.add(details);
		content.validate();
		content.repaint();
		details.setWordWrap(true);
	}

	void deactivate() {
		content.remove(details);
		// Adding the details panel to the content took it out of the centre split, so it goes back
		// as the bottom component before the layout returns.
		centre.setBottomComponent(details);
		content.add(layout);
		content.validate();
		content.repaint();
		details.setWordWrap(false);
	}
}
