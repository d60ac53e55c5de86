package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lightysoft.logmx.ListStrings;
import com.lightysoft.logmx.business.ColumnNames;
import com.lightysoft.logmx.util.Messages;
import com.lightysoft.logmx.util.StackTraces;

/**
 * EntriesTableColumn class :
 * Colonne de la table des entrees
 */
public final class EntriesTableColumn implements ConfigSerializable {
    /**
     * Index (ID) de cette colonne
     */
    public int index=0;

    /**
     * Titre de cette colonne
     */
    public String name="";

    /**
     * Visibilite de la colonne
     */
    public boolean visible=true;

    /**
     * Taille de la colonne
     * Pour une colonne native, la taille est un pourcentage du total des colonnes natives
     */
    public double size=0;

    /**
     * Constructeur vide
     */
    public EntriesTableColumn(){
    }

    /**
     * Constructeur
     *
     * @param index Id de la colonne
     * @param name Titre de la colonne
     * @param visible Visibilite de la colonne
     * @param size Taille de la colonne
     */
    public EntriesTableColumn(int index,String name,boolean visible,double size){
        this.index=index;
        this.name=name;
        this.visible=visible;
        this.size=size;
    }

    /**
     * @return l'objet clone de cet objet
     */
    public final EntriesTableColumn copy(){
        return new EntriesTableColumn(index,name,visible,size);
    }
    /**
     * Obtenir une instance de cette classe a partir de son element de
     * configuration
     *
     * @param e L'element pour cette instance
     * @return L'instance de cette classe
     */
    @ConfigFactory
    public static final EntriesTableColumn fromConfig(ConfigElement e) {
        int index = e.getInt("id");
        String name = e.getString("name");
        boolean visible= e.getBoolean("visible");
        double size=e.getDouble("size");
        return new EntriesTableColumn(index,name,visible,size);
    }

    /**
     * Obtenir l'element correspondant a cette instance
     *
     * @return L'element
     */
    @Override
    public final ConfigElement toDocument() {
        ConfigElement e = new ConfigElement();
        e.put("id", index);
        e.put("name", name);
        e.put("visible", visible);
        e.put("size", size);
        return e;
    }

    /**
     * Constructeur d'EntriesTableColumn a partir de sa representation en chaine
     *
     * @param s Chaine representant une instance de cette classe
     * @return Une instance de cette classe, ou null si la chaine est invalide
     */
    public static EntriesTableColumn fromString(String s) {
        // Chaine etudiee et decoupee
        List<String> l = ListStrings.split(s);
        // La chaine doit se composer de 4 elements
        if (l.size() != 4)
            return null;

        EntriesTableColumn column = new EntriesTableColumn();

        try {
            // Only number parsing can fail here. Boolean.parseBoolean never throws and gives true
            // only for "true", ignoring case, so any other text means hidden.
            column.index = Integer.parseInt(l.get(0));
            column.name = l.get(1);
            column.visible = Boolean.parseBoolean(l.get(2));
            column.size = Double.parseDouble(l.get(3));
        } catch (NumberFormatException exc) {
            // Imprimer la pile d'appels
            exc.printStackTrace();

            Messages.showError(
                    "Invalid EntriesTableColumn \"" + s + "\" in config file:\n"
                            + StackTraces.format(exc), null);
            return null;
        }

        return column;
    }

    /**
     * Obtenir la representation en chaine de cette instance
     *
     * @return Une chaine representant cette instance de classe
     */
    @Override
    public String toString() {
        // Field order must match fromString: index, name, visibility, size.
        String[] strings = {Integer.toString(index), name, Boolean.toString(visible), Double.toString(size)};
        return ListStrings.join(Arrays.asList(strings));
    }

    public static final List<EntriesTableColumn> defaultColumns(){
        List<EntriesTableColumn> defaultColumns=new ArrayList<>();
        String[] colNames=ColumnNames.NAMES;
        // Needs at least six names in ColumnNames.NAMES; the columns get indexes 0 to 5 in that
        // order.
        for(int j=0;j<6;j++){
            defaultColumns.add(new EntriesTableColumn(j,colNames[j],true,0));
        }

        // Native column sizes are percentages. These defaults add up to 100 (3 + 8 × 4 + 65), the
        // total the profile dialog requires before it allows OK.
        defaultColumns.get(0).size=3;
        defaultColumns.get(1).size=8;
        defaultColumns.get(2).size=8;
        defaultColumns.get(3).size=8;
        defaultColumns.get(4).size=8;
        defaultColumns.get(5).size=65;

        return defaultColumns;
    }

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Delegates to copy, so it never throws CloneNotSupportedException.
		return this.copy();
	}
}
