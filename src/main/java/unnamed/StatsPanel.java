/*
 * Base for the option cards of StatisticsDialog: each card loads and saves its part of
 * StatsSettings, takes new data, refreshes itself and reports its StatsType. setOkEnabled lets a
 * card enable or disable the dialog's shared OK button.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;

public abstract class StatsPanel extends JPanel {
    StatisticsDialog dialog = null;

    StatsPanel(StatisticsDialog statisticsDialog) {
        super(new BorderLayout());
        this.dialog = statisticsDialog;
    }

    abstract void loadSettings();

    abstract void saveSettings(StatsSettings statsSettings);

    abstract void setData(LogViewState logView, List<ColumnRenderer> list);

    abstract void refreshView();

    abstract StatsType getType();

    protected final void setOkEnabled(boolean enabled) {
        this.dialog.getOkButton().setEnabled(enabled);
    }
}
