package unnamed;

import com.lightysoft.logmx.business.LogURL;
import com.lightysoft.logmx.business.LogURLParameter;
import com.lightysoft.logmx.business.LogURLParameterType;
import com.lightysoft.logmx.mgr.managers.SFTPFileManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the sftp server path on the remote host...
 */
public final class SftpServerFinder {
	
	// ----------------------------------------------------------------------------------------------
	
	/**
	 * The paths where to look for the sftp-server executable
	 */
	public static final SftpServerPath[] knownServerPaths = {
		new SftpServerPath("/usr/libexec/openssh/sftp-server", "(usually RedHat/CentOS)"),
		new SftpServerPath("/usr/libexec/sftp-server", "(usually MacOS)"),
		new SftpServerPath("/usr/lib/openssh/sftp-server", "(usually Ubuntu)"),
		new SftpServerPath("/usr/lib/ssh/sftp-server", "(usually old Linux)"),
		new SftpServerPath("/usr/local/libexec/sftp-server", "(usually old OpenSSH)")
	};
	
	// ----------------------------------------------------------------------------------------------
	
	/**
	 * Returns the list of all SFTPServerPaths found on the remote host.
	 * @param url - the URL to connect to
	 */
	public static List<SftpServerPath> findSftpServers(LogURL url) throws Exception {

		// Prepare the URL parameters used to initialise the file manager
		LogURLParameter plcmd = url.getParameter("UserSubstit.");
		// The caller's LogURL is modified in place: this parameter is set to "n", and a File
		// parameter may be added below.
		if (plcmd != null) plcmd.setValue("n");
		LogURLParameter p = url.getParameter("File"); // must be set
		// A missing File parameter is added with the placeholder value "file". An existing value
		// is kept.
		if (p == null) url.addParameter(p = new LogURLParameter("File", LogURLParameterType.FILEPATH));
		if (p.getValue() == null) p.setValue("file");
		
		final SFTPFileManager fmgr = new SFTPFileManager();
		try {
			String initInfo = "{sftp-server finder}";
			fmgr.init(url, initInfo);
			fmgr.connect();
			
			// Every matching path is returned, in the order of knownServerPaths. The list is empty
			// when none exists.
			final List<SftpServerPath> foundPaths = new ArrayList<SftpServerPath>(2);
			for (final SftpServerPath sftpServer : SftpServerFinder.knownServerPaths) {
				if (fmgr.fileExists(sftpServer.path)) {
					foundPaths.add(sftpServer);
				}
			}
			return foundPaths;
		} finally {
			// Resources are released on success and on failure, including when connect throws.
			fmgr.releaseResources(false);
		}
	}
}
