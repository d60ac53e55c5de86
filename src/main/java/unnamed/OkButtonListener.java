/*
 * Handles the OK button for either a statistics dialog, by applying its settings, or a columns
 * profile dialog, by writing the edited name and columns into its profile and closing it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

final class OkButtonListener implements ActionListener {
    private ColumnsProfileDialog dialog;
    private StatisticsDialog statsDialog;

    OkButtonListener(StatisticsDialog dialog){
        this.statsDialog=dialog;
    }

    OkButtonListener(ColumnsProfileDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (statsDialog != null) { StatisticsDialog.applySettings(statsDialog); return; }
        // Set before dispose, because showDialog returns this flag once the modal dialog closes.
        dialog.confirmed = true;
        dialog.profile.setName(dialog.nameField.getText());
        dialog.profile.setColumns(new ArrayList<>(dialog.columnsTable.getColumns()));

        dialog.dispose();
    }
}
