/*
 * Builds the options card for activity statistics and checks whether the chosen column can be used
 * to compare activity. The compare checkbox and the column combo reach updateControls and
 * updateStats through their listeners. updateStats picks a FieldExtractor for the selected column,
 * counts distinct values over the dialog's chosen entries and then calls updateControls, which
 * enables the combo, the legend and the OK button. setData must run before use: it stores the view
 * state, refills the combo and reloads the saved settings.
 */
package unnamed;

import com.lightysoft.logmx.AppSettings;
import com.lightysoft.logmx.business.LogEntry;
import com.lightysoft.logmx.mgr.LogFileManager;
import com.lightysoft.logmx.mgr.TraceFileManager;
import com.lightysoft.logmx.util.gui.GuiUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class ActivityPanel extends StatsPanel {
    /**
     * Set by setData; only the type-6 branch of updateStats reads it, to get the file manager.
     */
    private LogViewState logView = null;
    private JCheckBox showLegend = new JCheckBox("Show legend");
    private JCheckBox showMarked = new JCheckBox("Show marked entries as annotation");
    private JCheckBox compareActivity = new JCheckBox("Compare activity of different ");
    private JComboBox<ColumnRenderer> optionCombo = null;
    private JLabel countLabel = new JLabel();
    /**
     * True when the last count reached 16 distinct values; updateControls uses it to disable the
     * legend and the OK button.
     */
    private boolean limitReached = false;

    ActivityPanel(StatisticsDialog statisticsDialog) {
        super(statisticsDialog);
        this.optionCombo = GuiUtils.createColumnComboBox();
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
        add(optionsPanel, BorderLayout.NORTH);
        JPanel comparePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        comparePanel.add(GuiUtils.createSpacer(10));
        comparePanel.add(this.compareActivity);
        comparePanel.add(this.optionCombo);
        comparePanel.add(this.countLabel);
        JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        checkPanel.add(this.showLegend);
        checkPanel.add(this.showMarked);
        optionsPanel.add(comparePanel);
        optionsPanel.add(checkPanel);
        this.optionCombo.setBorder(new EmptyBorder(0, 0, 0, 10));
        this.optionCombo.addItemListener(new ActivityComboListener(this));
        this.compareActivity.addItemListener(new ActivityCheckListener(this));
        this.countLabel.setFont(this.countLabel.getFont().deriveFont(Font.ITALIC));
    }

    /**
     * Recounts the distinct values of the selected column over getEntriesToProcess, so the result
     * depends on both the combo and the dialog's scope radios.
     */
    final void updateStats() {
        ColumnRenderer columnRenderer = (ColumnRenderer) this.optionCombo.getSelectedItem();
        // setData calls this before it refills the combo, so the selection can be null;
        // FieldOption(3) is used in its place.
        if (columnRenderer == null) {
            columnRenderer = new FieldOption(3);
        }
        String columnName = columnRenderer.getName();
        FieldExtractor extractor;
        if (columnRenderer.getType() == 5) {
            extractor = new MessageExtractor();
        } else if (columnRenderer.getType() == 3) {
            extractor = new EmitterExtractor();
        } else if (columnRenderer.getType() == 0) {
            extractor = new IndexExtractor();
        } else if (columnRenderer.getType() == 4) {
            extractor = new LevelExtractor();
        } else if (columnRenderer.getType() == 2) {
            extractor = new ThreadExtractor();
        } else if (columnRenderer.getType() == 1) {
            extractor = new DateExtractor();
        } else if (columnRenderer.getType() == 6) {
            // Annotation values need a TraceFileManager. Any other manager, or none, gives a
            // NullExtractor, so every entry maps to null.
            LogFileManager fileManager = this.logView.getManager();
            if (fileManager == null || !(fileManager instanceof TraceFileManager)) {
                extractor = new NullExtractor();
            } else {
                extractor = new AnnotationExtractor((TraceFileManager) fileManager);
            }
        } else {
            extractor = new UserFieldExtractor(columnName);
        }
        // Count distinct values, giving up once 16 of them are found
        Set<String> set = new HashSet<>();
        this.limitReached = false;
        for (LogEntry entry : this.dialog.getEntriesToProcess()) {
            set.add(extractor.extract(entry));
            // Stopping at 16 limits the work on large inputs. Example: emitters A, B, A give a set
            // of size 2, and the label reads 2 different followed by the column name. A null value
            // also counts as one distinct value, since HashSet accepts null.
            if (set.size() == 16) {
                this.limitReached = true;
                break;
            }
        }
        if (this.limitReached) {
            this.countLabel.setText("<HTML><FONT color=\"#DD0000\">(more than " + set.size() + " different " + columnName + ",<BR>option not available)</FONT></HTML>");
        } else {
            this.countLabel.setText(" (" + set.size() + " different " + columnName + ")");
        }
        this.updateControls();
    }

    /**
     * OK is disabled only when comparing is on and the limit was reached; with comparing off, the
     * count does not matter.
     */
    final void updateControls() {
        final boolean selected = this.compareActivity.isSelected();
        this.optionCombo.setEnabled(selected);
        this.countLabel.setEnabled(selected);
        this.showLegend.setEnabled(selected && !this.limitReached);
        if (selected && this.limitReached) {
            this.setOkEnabled(false);
        } else {
            this.setOkEnabled(true);
        }
    }

    @Override
    final StatsType getType() {
        return StatsType.ACTIVITY;
    }

    @Override
    final void loadSettings() {
        final StatsSettings settings = AppSettings.statsSettings;
        this.compareActivity.setSelected(settings.compareActivity);
        this.showLegend.setSelected(settings.activityShowLegend);
        this.showMarked.setSelected(settings.showMarkedAsAnnotation);
        // Selecting FieldOption(3) first leaves a default in place whenever the next call does not
        // change the selection, for example when the saved field matches none of the listed
        // columns.
        this.optionCombo.setSelectedItem(new FieldOption(3));
        this.optionCombo.setSelectedItem(settings.activityField);
    }

    @Override
    final void saveSettings(final StatsSettings statsSettings) {
        statsSettings.compareActivity = this.compareActivity.isSelected();
        statsSettings.activityShowLegend = this.showLegend.isSelected();
        statsSettings.showMarkedAsAnnotation = this.showMarked.isSelected();
        statsSettings.activityField = (ColumnRenderer) this.optionCombo.getSelectedItem();
    }

    @Override
    final void setData(final LogViewState logView, final List<ColumnRenderer> list) {
        // logView must be set before updateStats runs, because its annotation branch reads it.
        this.logView = logView;
        this.updateStats();
        this.optionCombo.removeAllItems();
        for (final ColumnRenderer e : list) {
            this.optionCombo.addItem(e);
        }
        // Refilling and reselecting change the combo's selection, which reaches updateStats again
        // through ActivityComboListener.
        this.loadSettings();
    }

    @Override
    final void refreshView() {
        // showDialog calls this after it has settled the scope radios, so the count follows the
        // final input entries.
        this.updateStats();
    }
}
