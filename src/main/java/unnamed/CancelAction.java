package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

final class CancelAction extends AbstractAction {
    private JDialog dialog;

    CancelAction(JDialog dialog,String name){
        super(name);
        this.dialog=dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Also bound to the cancel key; a columns profile is left unchanged.
        if (dialog instanceof ColumnsProfileDialog) ((ColumnsProfileDialog) dialog).confirmed = false;
        dialog.dispose();
    }
}
