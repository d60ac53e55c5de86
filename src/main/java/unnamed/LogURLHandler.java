package unnamed;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.lightysoft.logmx.business.LogURL;
import com.lightysoft.logmx.business.LogURLParameter;

/**
 * Reads a LogURL's connection settings and opens the SSH sessions they call for.
 */
public final class LogURLHandler {
	/** The host the URL names */
	public final String host;

	/** The SSH port on that host (default= 22) */
	public final int port;

	/** The jump host to go through */
	public final JumpHostConfig jumpHost;

	private final SftpCredentials credentials = new SftpCredentials();
	private final SftpOptions options = new SftpOptions();
	private final JSch jsch = new JSch();

	public LogURLHandler(LogURL url) throws JSchException {
		host = value(url, "Host");
		port = value(url, "Port") == null ? 22 : Integer.parseInt(value(url, "Port"));
		credentials.user = value(url, "User");
		credentials.password = value(url, "Password");
		options.keyFile = value(url, "KeyFile");
		options.compression = isSet(url, "Compression");
		options.strictHostKey = isSet(url, "StrictHostKey");
		jumpHost = JumpHostConfig.fromUrl(url);
		jsch.setKnownHosts(System.getProperty("user.home") + "/.ssh/known_hosts");
		if (options.keyFile != null) {
			jsch.addIdentity(options.keyFile);
		}
	}

	private static String value(LogURL url, String name) {
		LogURLParameter p = url.getParameter(name);
		return p == null ? null : p.getValue();
	}

	private static boolean isSet(LogURL url, String name) {
		String value = value(url, name);
		return "y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
	}

	/**
	 * Connects a session as the URL's user (or the given one) with the URL's password, key file
	 * and options.
	 * 
	 * @param user the user, or null for the URL's user
	 * @param hostKeyAlias the name the host key is checked under, or null for host and port
	 */
	public Session openSession(String user, String host, int port, String hostKeyAlias) throws JSchException {
		Session session = jsch.getSession(user == null ? credentials.user : user, host, port);
		if (credentials.password != null) {
			session.setPassword(credentials.password);
		}
		session.setHostKeyAlias(hostKeyAlias);
		session.setConfig("StrictHostKeyChecking", options.strictHostKey ? "yes" : "no");
		if (options.compression) {
			session.setConfig("compression.s2c", "zlib@openssh.com,zlib,none");
			session.setConfig("compression.c2s", "zlib@openssh.com,zlib,none");
		}
		session.connect();
		return session;
	}
}
