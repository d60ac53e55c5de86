package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the shown options panel when another input radio is chosen.
 */
final class ScopeRadioListener implements ActionListener {
	private final StatisticsDialog dialog;

	ScopeRadioListener(StatisticsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.statsPanel.refreshView();
	}
}
