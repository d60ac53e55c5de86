package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import com.lightysoft.logmx.util.gui.GuiUtils;

/**
 * Modal editor for one columns profile. The profile is changed only when OK is pressed; until then
 * the table works on copies of its columns.
 */
public final class ColumnsProfileDialog extends JDialog {
    /**
     * Le profil affiche par cette dialog
     */
    final EntriesTableColumnsProfile profile;
    /**
     * Ce profil est-il celui par defaut?
     */
    private final boolean isDefault;

    /**
     * Bouton OK de la dialog, pour pouvoir le desactiver
     */
    private JButton okButton = new JButton("OK");

    /**
     * Le champ de saisie du nom du profil dans cette dialog
     */
    JTextField nameField = new JTextField();
    /**
     * Drapeau indiquant si les modifications apportees sont confirmees
     */
    boolean confirmed = false;

    /**
     * Boutons declenchant le deplacement de la colonne dans la table
     */
    JButton moveUpButton = new JButton(Strings.MOVE_UP);

    private JButton moveDownButton = new JButton(Strings.MOVE_DOWN);

    /**
     * Table des colonnes du profil
     */
    ColumnsTable columnsTable = null;

    private Window owner=null;

    /**
     * Pourcentage total
     */
    private JLabel totalLabel = new JLabel();

    private final NumberFormat percentFormat;

    /**
     * Constructeur
     *
     * @param profile Le profil a afficher
     * @param owner La fenetre parente
     */
    public ColumnsProfileDialog(EntriesTableColumnsProfile profile, final Window owner) {
        super(owner, "Entries table columns profile", Dialog.ModalityType.APPLICATION_MODAL);

        this.profile=profile;
        this.owner=owner;
        // The default profile is recognised by its name alone.
        this.isDefault="< Default >".equals(this.profile.getName());

        this.percentFormat = NumberFormat.getNumberInstance();
        this.percentFormat.setMinimumFractionDigits(1);

        // ----------------------------------------------------------------------------------------------------
        // Boutons de deplacement
        // ----------------------------------------------------------------------------------------------------

        this.moveUpButton.setFocusPainted(false);
        this.moveDownButton.setFocusPainted(false);
        this.moveUpButton.setToolTipText("Move column before");
        this.moveDownButton.setToolTipText("Move column after");

        // Listener pour le bouton permettant de declencher le deplacement d'une
        // colonne dans la table

        MoveColumnListener mcListener = new MoveColumnListener(this);
        this.moveUpButton.addActionListener(mcListener);
        this.moveDownButton.addActionListener(mcListener);

        // ----------------------------------------------------------------------------------------------------
        // Champ de saisie
        // ----------------------------------------------------------------------------------------------------

        this.nameField.setText(this.profile.getName());
        // The default profile's name cannot be edited.
        this.nameField.setEditable(!this.isDefault);

        GuiUtils.decorateTextField(this.nameField);
        // Revalider la saisie en cas de modification
        this.nameField.getDocument().addDocumentListener(GuiUtils.onDocumentChange(() -> {
            // updateTotal runs first because it re-enables OK whenever the total is valid; the
            // name checks after it can then only disable OK. Reversing the order would let a blank
            // name be confirmed.
            updateTotal();
            String name = this.nameField.getText().trim();
            if (name.length() == 0) {
                this.okButton.setEnabled(false);
            }

            // A profile other than the default may not take the default's name.
            if (!this.isDefault && "< Default >".equals(name)) {
                this.okButton.setEnabled(false);
            }
        }));


        // ----------------------------------------------------------------------------------------------------
        // Panneau des boutons de deplacement
        // ----------------------------------------------------------------------------------------------------

        // Panneau composite, pour regrouper les differents boutons de
        // deplacement
        JPanel movePanel = new JPanel(new BorderLayout());
        // Panneau pour les boutons de deplacement de colonne
        JPanel moveBtnPanel = new JPanel(new GridLayout(2, 1));
        moveBtnPanel.add(this.moveUpButton);
        moveBtnPanel.add(this.moveDownButton);
        movePanel.add(moveBtnPanel, BorderLayout.NORTH);

        // ----------------------------------------------------------------------------------------------------
        // Table des colonnes
        // ----------------------------------------------------------------------------------------------------

        // Panneau composite, pour regrouper la table des colones
        JPanel tablePanel = new JPanel(new BorderLayout(0, 0));

        JPanel totalPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        totalPanel.add(this.totalLabel);

        // Table des colonnes
        this.columnsTable = new ColumnsTable(this);
        // Rajouter la table des colonne du panneau composite
        tablePanel.add(new JScrollPane(this.columnsTable), BorderLayout.CENTER);
        tablePanel.add(totalPanel, BorderLayout.SOUTH);

        // ----------------------------------------------------------------------------------------------------
        // Panneau faisant la synhtese du profile affichee (nom de profil + table des colonnes)
        // ----------------------------------------------------------------------------------------------------

        JPanel mainPanel = new JPanel(new BorderLayout(4, 4));
        JPanel namePanel = new JPanel(new BorderLayout(5, 0));
        namePanel.add(new JLabel("Profile name:"), BorderLayout.WEST);
        namePanel.add(this.nameField, BorderLayout.CENTER);
        namePanel.setBorder(new EmptyBorder(5, 0, 5, 0));
        mainPanel.add(namePanel, BorderLayout.NORTH);
        mainPanel.add(tablePanel, BorderLayout.CENTER);
        mainPanel.add(movePanel, BorderLayout.EAST);
        mainPanel.setBorder(new EmptyBorder(0, 5, 5, 5));

// ----------------------------------------------------------------------------------------------------
// Boutons "OK" et "Annuler"
// ----------------------------------------------------------------------------------------------------

        // L'action pour le bouton "Annuler"
        AbstractAction cancelAction = new CancelAction(this,"Cancel");
        // Bouton OK pour confirmer le profil
        this.okButton.addActionListener(new OkButtonListener(this));
        // Bouton "Cancel", pour annuler les modifications
        JButton cancelButton = new JButton(cancelAction);

        JButton resetButton=new JButton(new ResetAction(this,"Reset to default settings"));

// ----------------------------------------------------------------------------------------------------
// Panneau des boutons
// ----------------------------------------------------------------------------------------------------

// Panneau composite, pour regrouper les boutons
        JPanel buttonPanel = new JPanel(new BorderLayout(0, 0));
// Panneau pour les boutons OK et Annuler
        JPanel buttonPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
// Panneau pour le bouton de reinitialisation
        JPanel buttonPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(buttonPanel2, BorderLayout.EAST);
        buttonPanel.add(buttonPanel3, BorderLayout.WEST);
        buttonPanel3.add(resetButton);
        buttonPanel2.add(this.okButton);
        buttonPanel2.add(cancelButton);

// ----------------------------------------------------------------------------------------------------

// Contenu de la dialog
        getContentPane().setLayout(new BorderLayout(0, 0));
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        this.okButton.setDefaultCapable(true);
        // Enter triggers OK, which stays disabled while the total or the name is invalid.
        getRootPane().setDefaultButton(this.okButton);
        setSize(450, 450);

// Definir les raccourcis clavier
        Resources.registerCancelAction(getRootPane(), cancelAction);
// Positionner la fenetre par rapport a sa fenetre parente
        GuiUtils.placeRelativeTo(this, this.owner);
    }

    /**
     * Returns true only if OK closed the dialog.
     */
    public final boolean showDialog() {
        // Charger les colonnes du profil affiche dans la table des colonnes de cette dialog
        loadColumns(profile.getColumns());
        // Reinitialiser le drapeau de confirmation
        confirmed = false;
        // Rendre cette dialog visible (l'utilisateur peut la fermer via le
        // bouton OK).
        setVisible(true);
        // The dialog is modal, so this line is reached only after OK or Cancel has set the flag
        // and disposed the dialog.
        return confirmed;
    }

        /**
         * The table gets copies, so editing or moving columns leaves the passed list and its
         * columns untouched until OK stores them.
         */
        void loadColumns(List<EntriesTableColumn> columns){
            // Nouvelle liste de colonnes
            List<EntriesTableColumn> dialogColumns=new ArrayList<>();
            // Vider la liste de colonnes de cette dialog
            columnsTable.clear();
            // Copier toutes les colonnes passees en parametre
            for (EntriesTableColumn col :columns ){
                dialogColumns.add(col.copy());
            }
            // Charger la liste des colonnes d'affichage
            columnsTable.setColumns(dialogColumns);
            // Mettre a jour la table des colonnes
            columnsTable.refresh();
            // Mettre a jour les boutons et le total
            updateButtons(columnsTable);
            updateTotal();
        }

    /**
     * Mettre a jour l'aspect des boutons, selon la table passee
     *
     * @param table La table des colonnes selectionnee
     */
    public final void updateButtons(ColumnsTable table) {

        // Index de la ligne selectionnee
        int index = table.getSelectedRow();
        // True s'il y a une seule ligne selectionne
        boolean uniSelection = table.getSelectedRows().length == 1;

        // Activer le bouton "Move Up" seulement si une seule ligne est selectionnee et
        // qu'elle n'est pas la premiere
        moveUpButton.setEnabled(uniSelection && index > 0);
        // Activer le bouton "Move Down" seulement si une seule ligne est selectionnee et
        // qu'elle n'est pas derniere
        moveDownButton.setEnabled(uniSelection && index != table.getModel().getRowCount() - 1);
    }

    /**
     * Mettre a jour le total pour toutes les colonnes de la table
     */
    public final void updateTotal() {
        float total = 0;
        boolean valid;
        // Only visible native columns count towards the total; sizes of hidden or non-native
        // columns are ignored.
        for (EntriesTableColumn column:this.columnsTable.getColumns()) {
            if (column.visible && ColumnTypes.isNative(column.index))
                total += column.size;
        }

        // Montrer que le total doit etre 100% en cas contraire
        valid = Math.abs(total - 100) < 0.1;
        // valid allows 0.1 either side of 100 to absorb float rounding: 99.95 counts as 100, 99.8
        // does not.
        this.totalLabel.setText("Total for native columns: " + this.percentFormat.format(total) + " %");
        this.totalLabel.setForeground(valid ? Color.BLACK : Color.RED);
        this.totalLabel.setToolTipText(valid ? null : "Total must be 100.0% to save settings");
        // Here OK is enabled or disabled by the total alone.
        this.okButton.setEnabled(valid);
    }

}
