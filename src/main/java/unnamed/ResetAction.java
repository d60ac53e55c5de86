/*
 * Reloads the profile dialog's table with a fresh set of default columns; the profile itself
 * changes only if OK is pressed afterwards.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ResetAction extends AbstractAction {
    private ColumnsProfileDialog dialog;

    ResetAction(ColumnsProfileDialog dialog,String name){
        super(name);
        this.dialog=dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.loadColumns(EntriesTableColumn.defaultColumns());
    }
}
