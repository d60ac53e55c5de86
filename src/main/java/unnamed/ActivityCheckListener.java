/*
 * Item listener for the activity compare checkbox that re-runs ActivityPanel.updateControls, so
 * the combo, legend and OK button follow the box.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ActivityCheckListener implements ItemListener {
    private ActivityPanel owner;

    ActivityCheckListener(ActivityPanel activityPanel) {
        this.owner = activityPanel;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        this.owner.updateControls();
    }
}
