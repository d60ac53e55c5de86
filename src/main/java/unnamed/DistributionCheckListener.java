/*
 * Item listener for the show labels box: it calls updateValuesOption(true), so show values is
 * enabled and selected to match labels.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DistributionCheckListener implements ItemListener {
    private DistributionPanel owner;

    DistributionCheckListener(DistributionPanel distributionPanel) {
        this.owner = distributionPanel;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        this.owner.updateValuesOption(true);
    }
}
