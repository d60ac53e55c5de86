/*
 * Modal dialog where the user picks a statistics type, the set of log entries to use and the
 * options for that type. The distribution and activity StatsPanel cards sit in a CardLayout. The
 * constructor restores the saved scope and options from AppSettings.statsSettings. showDialog
 * fills both panels with the view's columns, labels and enables the scope radios with their entry
 * counts, and shows the dialog. getEntriesToProcess turns the selected radio into the entry list
 * that the panels count over, and applySettings stores the choices back into
 * AppSettings.statsSettings.
 */
package unnamed;

import com.lightysoft.logmx.AppSettings;
import com.lightysoft.logmx.business.LogEntry;
import com.lightysoft.logmx.util.Messages;
import com.lightysoft.logmx.util.gui.GuiUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class StatisticsDialog extends JDialog {
    /**
     * Owning window; it supplies all, displayed and selected entries, the table and the current
     * view state.
     */
    MainFrame frame = null;
    private JButton okButton = null;

    private JRadioButton allRadio = new JRadioButton();
    private JRadioButton displayedRadio = new JRadioButton();
    private JRadioButton selectedRadio = new JRadioButton();
    private JRadioButton markedRadio = new JRadioButton();
    private JRadioButton foundRadio = new JRadioButton();

    /**
     * showDialog and applySettings both call into this card, so it must hold one of the two panels
     * before either runs.
     */
    StatsPanel statsPanel = null;
    DistributionPanel distribPanel = null;
    ActivityPanel activityPanel = null;
    JPanel cardPanel = null;
    CardLayout cardLayout = new CardLayout();

    /**
     * Written as a side effect of getEntriesToProcess; applySettings reads it to build the saved
     * settings.
     */
    EntryScope scope = null;

    private static final ImageIcon distribIcon = new ImageIcon(Resources.getResource("gfx_stats_distrib.png"));
    private static final ImageIcon activityIcon = new ImageIcon(Resources.getResource("gfx_stats_activity.png"));
    StatsTypeButton distribButton = new StatsTypeButton(distribIcon, "Distribution");
    StatsTypeButton activityButton = new StatsTypeButton(activityIcon, "Activity");

    public StatisticsDialog(final MainFrame frame) {
        super(frame, "Statistics", true);
        this.frame = frame;
        final AbstractAction cancelAction = new CancelAction(this, "Cancel");
        final JButton cancelButton = new JButton(cancelAction);
        this.okButton = new JButton("OK");
        this.okButton.addActionListener(new OkButtonListener(this));
        final JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 35, 0));
        final TitledBorder titledBorder = new TitledBorder("Statistics type");
        typePanel.setBorder(new CompoundBorder(titledBorder, new EmptyBorder(0, 0, 10, 0)));
        typePanel.add(this.distribButton);
        typePanel.add(this.activityButton);
        this.distribButton.setup();
        this.activityButton.setup();
        // Putting both buttons' models in one ButtonGroup makes the two statistics types mutually
        // exclusive.
        final ButtonGroup buttonGroup = new ButtonGroup();
        this.distribButton.getModel().setGroup(buttonGroup);
        this.activityButton.getModel().setGroup(buttonGroup);
        this.distribButton.addItemListener(new DistributionTypeListener(this));
        this.activityButton.addItemListener(new ActivityTypeListener(this));
        final JPanel inputPanel = new JPanel();
        inputPanel.setBorder(new TitledBorder("Entries to use as input"));
        final ButtonGroup group = new ButtonGroup();
        group.add(this.allRadio);
        group.add(this.displayedRadio);
        group.add(this.selectedRadio);
        group.add(this.markedRadio);
        group.add(this.foundRadio);
        this.allRadio.setHorizontalAlignment(SwingConstants.CENTER);
        this.displayedRadio.setHorizontalAlignment(SwingConstants.CENTER);
        this.selectedRadio.setHorizontalAlignment(SwingConstants.CENTER);
        this.markedRadio.setHorizontalAlignment(SwingConstants.CENTER);
        this.foundRadio.setHorizontalAlignment(SwingConstants.CENTER);
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        Resources.addComponents(inputPanel, new Component[] { this.allRadio, this.displayedRadio, this.selectedRadio, this.markedRadio, this.foundRadio }, -1, gridBagConstraints);
        final JPanel optionsPanel = new JPanel(new BorderLayout(0, 0));
        this.cardPanel = new JPanel(this.cardLayout);
        optionsPanel.setBorder(new TitledBorder("Options"));
        optionsPanel.add(this.cardPanel, BorderLayout.CENTER);
        this.distribPanel = new DistributionPanel(this);
        this.activityPanel = new ActivityPanel(this);
        // The names distrib and activity are the keys cardLayout uses to switch between the cards.
        this.cardPanel.add(this.distribPanel, "distrib");
        this.cardPanel.add(this.activityPanel, "activity");
        // Restore the previously used input entries, falling back to all entries
        final StatsSettings settings = AppSettings.statsSettings;
        if (settings.scope != EntryScope.ALL_ENTRIES) {
            if (settings.scope == EntryScope.DISPLAYED_ENTRIES) {
                this.displayedRadio.setSelected(true);
            } else if (settings.scope == EntryScope.SELECTED_ENTRIES) {
                // At this point the enabled checks choose between the saved radio and all entries;
                // showDialog repeats the fallback after it has disabled radios that have no
                // entries.
                if (this.selectedRadio.isEnabled()) {
                    this.selectedRadio.setSelected(true);
                } else {
                    this.allRadio.setSelected(true);
                }
            } else if (settings.scope == EntryScope.MARKED_ENTRIES) {
                if (this.markedRadio.isEnabled()) {
                    this.markedRadio.setSelected(true);
                } else {
                    this.allRadio.setSelected(true);
                }
            } else if (settings.scope == EntryScope.FOUND_ENTRIES) {
                if (this.foundRadio.isEnabled()) {
                    this.foundRadio.setSelected(true);
                } else {
                    this.allRadio.setSelected(true);
                }
            }
        } else {
            this.allRadio.setSelected(true);
        }
        // Both panels load their settings, so switching type keeps each panel's saved options.
        this.distribPanel.loadSettings();
        this.activityPanel.loadSettings();
        final StatsTypeButton typeButton;
        if (settings.type == StatsType.DISTRIBUTION) {
            typeButton = this.distribButton;
        } else {
            typeButton = this.activityButton;
        }
        // doClick selects the saved type's button as a user click would, so that button's item
        // listener runs.
        typeButton.doClick();
        final GridBagConstraints constraints = new GridBagConstraints();
        final GridBagLayout layout = new GridBagLayout();
        final JPanel mainPanel = new JPanel(layout);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        constraints.gridwidth = 1;
        constraints.weightx = 100.0;
        // The type row keeps its preferred height; the input and options rows each get weighty 0.5
        // and share the extra height, with an 8-pixel gap below each row.
        constraints.weighty = 0.0;
        constraints.insets = new Insets(0, 0, 8, 0);
        constraints.gridy = 0;
        mainPanel.add(typePanel, constraints);
        constraints.gridy = 1;
        constraints.weighty = 0.5;
        mainPanel.add(inputPanel, constraints);
        constraints.gridy = 2;
        mainPanel.add(optionsPanel, constraints);
        mainPanel.setBorder(new EmptyBorder(10, 8, 10, 8));
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(this.okButton);
        buttonPanel.add(cancelButton);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        this.okButton.setDefaultCapable(true);
        // Pressing Enter activates OK, because it is the root pane's default button.
        getRootPane().setDefaultButton(this.okButton);
        Resources.registerCancelAction(getRootPane(), cancelAction);
        setSize(680, 350);
    }

    /**
     * Fills both panels with the view's columns, then sets each scope radio's label to its entry
     * count. Selected, marked and found are enabled only when they have entries, and a chosen
     * radio that is now empty falls back to all entries. Example: with no table rows selected,
     * selected is disabled, and if it was chosen, all is selected instead.
     */
    public final void showDialog(final LogViewState logViewState) {
        final List<ColumnRenderer> columns = ColumnUtils.getColumns(logViewState);
        this.distribPanel.setData(logViewState, columns);
        this.activityPanel.setData(logViewState, columns);
        this.allRadio.setText(GuiUtils.formatCountLabel("All file entries", this.frame.getAllEntries().size(), this.allRadio.isEnabled()));
        this.displayedRadio.setText(GuiUtils.formatCountLabel("Displayed entries", this.frame.getDisplayedEntries().size(), this.displayedRadio.isEnabled()));
        final ScopeRadioListener listener = new ScopeRadioListener(this);
        this.allRadio.addActionListener(listener);
        this.displayedRadio.addActionListener(listener);
        this.selectedRadio.addActionListener(listener);
        this.markedRadio.addActionListener(listener);
        this.foundRadio.addActionListener(listener);
        // Selected rows are read from the main table each time the dialog opens, so the count is
        // current.
        final int selectedRowCount = this.frame.getTable().getSelectedRowCount();
        this.selectedRadio.setEnabled(selectedRowCount != 0);
        this.selectedRadio.setText(GuiUtils.formatCountLabel("Selected entries", selectedRowCount, this.selectedRadio.isEnabled()));
        if (selectedRowCount == 0 && this.selectedRadio.isSelected()) {
            this.allRadio.setSelected(true);
        }
        // Marked entries come from the current view's mark manager, the same list that
        // getEntriesToProcess returns for this scope.
        final int size = this.frame.getCurrentViewState().getMarkManager().getMarkedEntries().size();
        this.markedRadio.setEnabled(size != 0);
        this.markedRadio.setText(GuiUtils.formatCountLabel("Marked entries", size, this.markedRadio.isEnabled()));
        if (size == 0 && this.markedRadio.isSelected()) {
            this.allRadio.setSelected(true);
        }
        final List<Highlight> foundEntries = SearchManager.getInstance().getResults();
        // Null search results are handled like an empty list: the radio is disabled and its count
        // is 0.
        final boolean hasFound = foundEntries != null && foundEntries.size() > 0;
        final int foundCount = foundEntries != null ? foundEntries.size() : 0;
        this.foundRadio.setEnabled(hasFound);
        this.foundRadio.setText(GuiUtils.formatCountLabel("Found entries", foundCount, this.foundRadio.isEnabled()));
        if (!hasFound && this.foundRadio.isSelected()) {
            this.allRadio.setSelected(true);
        }
        // Recounts for the radio that stays selected after the fall-backs above.
        this.statsPanel.refreshView();
        GuiUtils.placeRelativeTo(this, this.frame);
        setVisible(true);
    }

    /**
     * Maps the selected radio to its entry list and records the matching scope in the scope field.
     * Found entries are copied from the search highlights into a new list; the other scopes return
     * the frame's or the mark manager's lists. When no radio is selected, it writes an error to
     * stderr and returns an empty list with ALL_ENTRIES.
     */
    final List<LogEntry> getEntriesToProcess() {
        List list;
        EntryScope entryScope;
        if (this.allRadio.isSelected()) {
            list = this.frame.getAllEntries();
            entryScope = EntryScope.ALL_ENTRIES;
        } else if (this.displayedRadio.isSelected()) {
            list = this.frame.getDisplayedEntries();
            entryScope = EntryScope.DISPLAYED_ENTRIES;
        } else if (this.selectedRadio.isSelected()) {
            list = this.frame.getSelectedEntries();
            entryScope = EntryScope.SELECTED_ENTRIES;
        } else if (this.markedRadio.isSelected()) {
            list = this.frame.getCurrentViewState().getMarkManager().getMarkedEntries();
            entryScope = EntryScope.MARKED_ENTRIES;
        } else if (this.foundRadio.isSelected()) {
            final List<Highlight> foundEntries = SearchManager.getInstance().getResults();
            list = new ArrayList<>(foundEntries.size());
            // Each highlight contributes its entry, in result order.
            for (Highlight highlight : foundEntries) {
                list.add(highlight.getEntry());
            }
            entryScope = EntryScope.FOUND_ENTRIES;
        } else {
            System.err.println("ERROR in getEntriesToProcess()");
            list = new ArrayList<>();
            entryScope = EntryScope.ALL_ENTRIES;
        }
        this.scope = entryScope;
        return list;
    }

    final JButton getOkButton() {
        return this.okButton;
    }

    /**
     * getEntriesToProcess runs first only for its side effect of setting scope, which the new
     * StatsSettings needs. Both panels then write into the same settings object, extraSettings is
     * carried over from the stored settings, and a clone replaces AppSettings.statsSettings.
     */
    static void applySettings(final StatisticsDialog dialog) {
        dialog.getEntriesToProcess();
        final StatsType type = dialog.statsPanel.getType();
        final LogViewState logView = dialog.frame.getCurrentViewState();
        String graphName;
        if (type == StatsType.DISTRIBUTION) {
            graphName = "Distribution graph";
        } else {
            graphName = "Activity graph";
        }
        String title = graphName + " - [" + logView.getManager().getCurrentURL() + "]";
        final StatsSettings settings = new StatsSettings(type, dialog.scope);
        dialog.distribPanel.saveSettings(settings);
        dialog.activityPanel.saveSettings(settings);
        settings.extraSettings = AppSettings.statsSettings.extraSettings;
        AppSettings.statsSettings = (StatsSettings) settings.clone();
        // new NonInstantiable() always throws FeatureUnavailableException, so control always
        // reaches the catch, which shows the feature-unavailable message and returns after the
        // settings have been stored.
        try {
            new NonInstantiable();
            throw new FeatureUnavailableException();
        } catch (FeatureUnavailableException e) {
            Messages.showFeatureUnavailable(dialog);
            return;
        }
    }
}
