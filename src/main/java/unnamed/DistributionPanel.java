/*
 * Builds the options card for distribution statistics: the column to distribute on, plus the
 * chart's display options. Two listeners keep the dependent controls in step: toggling show labels
 * calls updateValuesOption(true), and a new combo selection calls updateProcessOption. setData
 * refills the combo and then loadSettings restores the saved choices; saveSettings writes them
 * into a StatsSettings object.
 */
package unnamed;

import com.lightysoft.logmx.AppSettings;
import com.lightysoft.logmx.util.gui.GuiUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class DistributionPanel extends StatsPanel {
    private JComboBox<ColumnRenderer> fieldCombo = null;
    private JCheckBox processPackageOnly = new JCheckBox("Process emitter's package only");
    private JCheckBox showLegend = new JCheckBox("Show legend");
    private JCheckBox showLabels = new JCheckBox("Show labels");
    private JCheckBox showValues = new JCheckBox("Show values");
    private JCheckBox shortenNames = new JCheckBox("Shorten too long names");

    DistributionPanel(StatisticsDialog statisticsDialog) {
        super(statisticsDialog);
        this.fieldCombo = GuiUtils.createColumnComboBox();
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
        add(optionsPanel, BorderLayout.NORTH);
        JPanel fieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        fieldPanel.add(new JLabel(" Distribution on"));
        fieldPanel.add(this.fieldCombo);
        fieldPanel.add(GuiUtils.createSpacer(50));
        fieldPanel.add(this.processPackageOnly);
        JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        checkPanel.add(this.showLegend);
        checkPanel.add(this.showLabels);
        checkPanel.add(this.showValues);
        checkPanel.add(this.shortenNames);
        optionsPanel.add(fieldPanel);
        optionsPanel.add(checkPanel);
        this.showLabels.addItemListener(new DistributionCheckListener(this));
        this.fieldCombo.addItemListener(new DistributionComboListener(this));
    }

    /**
     * Show values is enabled only while show labels is selected. When syncSelection is true, the
     * values box also takes on the labels box's selection.
     */
    final void updateValuesOption(final boolean syncSelection) {
        this.showValues.setEnabled(this.showLabels.isSelected());
        if (syncSelection) {
            this.showValues.setSelected(this.showLabels.isSelected());
        }
    }

    /**
     * The package-only option applies only when the selected column's type is 3; with no selection
     * it is disabled.
     */
    final void updateProcessOption() {
        final ColumnRenderer columnRenderer = (ColumnRenderer) this.fieldCombo.getSelectedItem();
        this.processPackageOnly.setEnabled(columnRenderer != null && columnRenderer.getType() == 3);
    }

    @Override
    final StatsType getType() {
        return StatsType.DISTRIBUTION;
    }

    @Override
    final void loadSettings() {
        final StatsSettings settings = AppSettings.statsSettings;
        // FieldOption(3) is selected first as a default that stays when the saved field leaves the
        // selection unchanged; any change reaches updateProcessOption through the combo listener.
        this.fieldCombo.setSelectedItem(new FieldOption(3));
        this.fieldCombo.setSelectedItem(settings.distributionField);
        this.processPackageOnly.setSelected(settings.processPackageOnly);
        this.showLegend.setSelected(settings.showLegend);
        // If this changes the box, its listener copies the state into show values. The next line
        // runs afterwards, so the saved show values setting still wins.
        this.showLabels.setSelected(settings.showLabels);
        this.showValues.setSelected(settings.showValues);
        this.shortenNames.setSelected(settings.shortenNames);
    }

    @Override
    final void saveSettings(final StatsSettings statsSettings) {
        statsSettings.distributionField = (ColumnRenderer) this.fieldCombo.getSelectedItem();
        statsSettings.processPackageOnly = this.processPackageOnly.isSelected();
        statsSettings.showLegend = this.showLegend.isSelected();
        statsSettings.showLabels = this.showLabels.isSelected();
        statsSettings.showValues = this.showValues.isSelected();
        statsSettings.shortenNames = this.shortenNames.isSelected();
    }

    @Override
    final void setData(final LogViewState logViewState, final List<ColumnRenderer> list) {
        // Passing false refreshes only the enabled state of show values and leaves its selection
        // to loadSettings.
        this.updateValuesOption(false);
        this.fieldCombo.removeAllItems();
        for (final ColumnRenderer e : list) {
            this.fieldCombo.addItem(e);
        }
        this.loadSettings();
    }

    @Override
    final void refreshView() {
        // Distribution has no limit on distinct values, so this card always enables OK, clearing
        // any disable set by the activity card.
        this.setOkEnabled(true);
    }
}
