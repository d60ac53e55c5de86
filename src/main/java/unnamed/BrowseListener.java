package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the element picker's "..." button: chooses the location's files or directories.
 */
final class BrowseListener implements ActionListener {

	private final ElementPicker picker;

	BrowseListener(ElementPicker picker) {
		this.picker = picker;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		picker.browse();
	}
}
