package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction {
    private ColumnsProfileDialog dialog;

    CancelAction(ColumnsProfileDialog dialog,String name){
        super(name);
        this.dialog=dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Also bound to the cancel key; the profile is left unchanged.
        dialog.confirmed = false;
        dialog.dispose();
    }
}
