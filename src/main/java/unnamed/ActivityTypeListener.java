package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the activity options when the activity type button is selected.
 */
final class ActivityTypeListener implements ItemListener {
	private final StatisticsDialog dialog;

	ActivityTypeListener(StatisticsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			dialog.statsPanel = dialog.activityPanel;
			dialog.cardLayout.show(dialog.cardPanel, "activity");
			dialog.statsPanel.refreshView();
		}
	}
}
