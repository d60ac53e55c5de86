package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * EntriesTableColumnsProfile class :
 * Profil de colonnes de la table des entrees
 */
public class EntriesTableColumnsProfile implements ConfigSerializable {
    /**
     * Le nom de ce profil
     */
    private String name="";

    /**
     * Les colonnes de ce profil
     */
    private List<EntriesTableColumn>columns=null;

    /**
     * Constructeur vide
     */
    public EntriesTableColumnsProfile(){
    }

    /**
     * Constructeur
     *
     * @param name Nom du profil
     * @param columns Liste des colonnes de ce profil
     */
    public EntriesTableColumnsProfile(String name,List<EntriesTableColumn>columns) {
        this.name=name;
        this.columns=columns;
    }


    /**
     * The name "< Default >" is how the profile dialog recognises the default profile and locks
     * its name field.
     */
    public static EntriesTableColumnsProfile createDefault() {
        return new EntriesTableColumnsProfile("< Default >",EntriesTableColumn.defaultColumns());
    }

    /**
     * Obtenir une instance de cette classe a partir de son element de
     * configuration
     *
     * @param e L'element pour cette instance
     * @return L'instance de cette classe
     */
    @ConfigFactory
    public static final EntriesTableColumnsProfile fromConfig(ConfigElement e) {
        // --------------------------------------------------------------------
        // Lire le nom du profil
        String name = e.getString("name");
        // --------------------------------------------------------------------
        // Lire la configuration de chaque colonne
        ConfigElementList cs = e.getElements("columns");


        ConfigElement c; // Element de configuration
        List<EntriesTableColumn> cList=new ArrayList<>(cs.size());
        // Columns keep the order in which they appear in the configuration.
        for (int i=0; i<cs.size(); i++) {
            c = cs.get(i);
            cList.add(EntriesTableColumn.fromConfig(c)); }
        return new EntriesTableColumnsProfile(name,cList);
    }

    /**
     * Obtenir l'element correspondant a cette instance
     *
     * @return L'element
     */
    @Override
    public final ConfigElement toDocument() {
        ConfigElement e = new ConfigElement();

        e.put("name", name);

        // Columns must have been set first; the empty constructor leaves them null.
        List<ConfigElement> cs=new ArrayList<ConfigElement>(columns.size());
            for(EntriesTableColumn c:columns){
                cs.add(c.toDocument());
            }
        e.put("columns", cs);
        return e;
    }

    public final String  getName(){
        return name;
    }

    public final void setName(String value){
        this.name=value;
    }

    public final List<EntriesTableColumn> getColumns(){
        // Returns the live list, so changes made through it alter this profile.
        return columns;
    }

    public final void setColumns(List<EntriesTableColumn> value){
        this.columns=value;
    }

    public final EntriesTableColumnsProfile copy() {
        // Deep copy: each column is copied too, so edits to the copy never reach this profile.
        List<EntriesTableColumn>cColumns=new ArrayList<>(columns.size());
        for(EntriesTableColumn c:columns){
            cColumns.add(c.copy());
        }
        return new EntriesTableColumnsProfile(name,cColumns);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
