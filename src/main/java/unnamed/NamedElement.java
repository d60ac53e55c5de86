package unnamed;

/**
 * A workspace element that carries a name of its own.
 */
public interface NamedElement {

	String getName();

	void setName(String name);
}
