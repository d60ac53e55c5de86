package unnamed;

/**
 * SFTP connection options.
 * 
 */
public final class SftpOptions {
	
	/**
	 * One of the {@link SftpConstants} values
	 */
	public int port = SftpConstants.FIRST;
	
	/**
	 * Private key file path
	 */
	public String keyFile = null;
	
	/**
	 * Enables compression?
	 */
	public boolean compression = false;
	
	/**
	 * Strict host key checking?
	 */
	public boolean strictHostKey = false;
}
