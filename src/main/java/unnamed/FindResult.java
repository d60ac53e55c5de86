package unnamed;

/**
 * An enumeration of find results
 *
 */
public final class FindResult {
	/**
	 * Enumeration constant (integer) for result obtained when a wrapped search finds a match
	 */
	public static final int WRAPPED = 1;

	/**
	 * Enumeration constant (integer) for result obtained when a search finds a match
	 */
	public static final int FOUND = 2;

	/**
	 * Enumeration constant (integer) for result obtained when no match has been found
	 */
	public static final int NOT_FOUND = 3;
}
