package unnamed;

/**
 * Represents credentials (user name and password).
 */
final class SftpCredentials {
	
	/** User name */
	String user = null;
	
	/** Password */
	String password = null;
	
}
