/*
 * Item listener for the activity column combo that recounts distinct values through
 * ActivityPanel.updateStats on every selection change.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ActivityComboListener implements ItemListener {
    private ActivityPanel owner;

    ActivityComboListener(ActivityPanel activityPanel) {
        this.owner = activityPanel;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        this.owner.updateStats();
    }
}
