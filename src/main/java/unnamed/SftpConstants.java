package unnamed;

/**
 * Constant values used by {@link SftpOptions}.
 * 
 */
public final class SftpConstants {
	
	/**
	 * SftpOptions.port starts at FIRST and is documented to hold one of these three values.
	 */
	public static final int FIRST = 1;
	public static final int SECOND = 2;
	public static final int THIRD = 3;
	/**
	 * All the possible values.
	 */
	private static final int[] VALUES =
		new int[] {FIRST, SECOND, THIRD};
}
