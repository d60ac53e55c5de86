package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class MoveColumnListener implements ActionListener {
    private ColumnsProfileDialog dialog;

    MoveColumnListener(ColumnsProfileDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        // Relies on updateButtons enabling a button only for a single selected row that can move
        // in that direction, so newIndex stays in range. Any source other than the up button moves
        // the row down.
        int index = this.dialog.columnsTable.getSelectedRow();
        // Nouvel index de la ligne selectionnee
        int newIndex = index + (e.getSource() == this.dialog.moveUpButton ? -1 : 1);

        // Removing first and then inserting at newIndex works both ways: row 2 moved up lands at
        // 1, moved down lands at 3.
        List<EntriesTableColumn> columns;

        // Colonnes de la table
        columns=this.dialog.columnsTable.getColumns();

        // Deplacer la ligne selectionnee
        columns.add(newIndex,columns.remove(index));

        // Rafraichir la table
        this.dialog.columnsTable.refresh();
        // Selectionner la ligne deplacee dans la table
        this.dialog.columnsTable.getSelectionModel().setSelectionInterval(newIndex, newIndex);
        // Scroller la table jusqu'a cette ligne
        this.dialog.columnsTable.scrollRectToVisible(this.dialog.columnsTable.getCellRect(newIndex, 0, false));
    }
}
