package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the element picker's kind: enables the fields that kind uses.
 */
final class ElementKindListener implements ActionListener {

	private final ElementPicker picker;

	ElementKindListener(ElementPicker picker) {
		this.picker = picker;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		picker.kindChanged();
	}
}
