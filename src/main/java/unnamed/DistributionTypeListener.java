/*
 * Switches the statistics dialog to the distribution card when its button becomes selected.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the distribution options when the distribution type button is selected.
 */
final class DistributionTypeListener implements ItemListener {
	private final StatisticsDialog dialog;

	DistributionTypeListener(StatisticsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Deselection is ignored; statsPanel is set first so the refresh acts on the shown panel.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			dialog.statsPanel = dialog.distribPanel;
			dialog.cardLayout.show(dialog.cardPanel, "distrib");
			dialog.statsPanel.refreshView();
		}
	}
}
