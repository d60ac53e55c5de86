/*
 * Item listener for the distribution column combo: updateProcessOption enables the package-only
 * box only for columns of type 3.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DistributionComboListener implements ItemListener {
    private DistributionPanel owner;

    DistributionComboListener(DistributionPanel distributionPanel) {
        this.owner = distributionPanel;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        this.owner.updateProcessOption();
    }
}
