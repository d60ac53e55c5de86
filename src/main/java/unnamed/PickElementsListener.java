package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the element picker's OK button: makes the picked elements.
 */
final class PickElementsListener implements ActionListener {

	private final ElementPicker picker;

	PickElementsListener(ElementPicker picker) {
		this.picker = picker;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		picker.pick();
	}
}
