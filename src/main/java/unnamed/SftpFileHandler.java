package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.InputStream;

/**
 * The sftp channel of a session: tells whether a path exists and opens files for reading.
 */
public final class SftpFileHandler {
	private final ChannelSftp channel;

	public SftpFileHandler(Session session) throws JSchException {
		channel = (ChannelSftp) session.openChannel("sftp");
		channel.connect();
	}

	/**
	 * @return false when the server answers "no such file"
	 */
	public boolean exists(String path) throws SftpException {
		try {
			channel.stat(path);
			return true;
		} catch (SftpException e) {
			if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) {
				return false;
			}
			throw e;
		}
	}

	public InputStream open(String path) throws SftpException {
		return channel.get(path);
	}

	public void close() {
		channel.disconnect();
	}
}
