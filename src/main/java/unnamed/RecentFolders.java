package unnamed;

import java.io.File;

/**
 * Remembers the folder of the last file chosen or opened.
 */
final class RecentFolders {
	private static File lastFolder;

	private RecentFolders() {
	}

	/**
	 * Records the folder of a file, or the directory itself.
	 */
	static void remember(File file) {
		lastFolder = file.isDirectory() ? file : file.getAbsoluteFile().getParentFile();
	}

	/**
	 * @param orHome
	 *            give the user's home rather than null when no folder is known yet
	 * @return the folder of the last file chosen or opened
	 */
	static File getLastFolder(boolean orHome) {
		return lastFolder == null && orHome ? new File(System.getProperty("user.home")) : lastFolder;
	}
}
