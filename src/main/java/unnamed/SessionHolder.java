package unnamed;

import com.jcraft.jsch.Session;

/**
 * Holds an SSH {@link Session} together with its associated
 * {@link LogURLHandler}, {@link SftpFileHandler} and host name.
 */
public class SessionHolder {
	
	/** The session itself */
	public Session session = null;
	
	/** 
	 * The LogURLHandler associated with the session.
	 */
	public LogURLHandler urlHandler = null;
	
	/**
	 * The SftpFileHandler associated with the session.
	 */
	public SftpFileHandler fileHandler = null;
	
	/** 
	 * The host name that the session is connected to.
	 */
	public String hostName = null;
	
}
