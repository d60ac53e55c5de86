package com.lightysoft.logmx.mgr.managers;

import com.lightysoft.logmx.mgr.TraceFileManager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Source "dir:PATH": every regular file of a directory, in name order, read as one view.
 */
public class LocalDirectoryManager extends TraceFileManager {
	public LocalDirectoryManager(String directoryPath) {
		super(new File(directoryPath));
	}

	@Override
	public String getCurrentURL() {
		return "dir:" + getDirectoryPath();
	}

	public String getDirectoryPath() {
		return file.getPath();
	}

	@Override
	protected File[] getFiles() throws IOException {
		File[] files = file.listFiles(File::isFile);
		if (files == null) {
			throw new IOException("Not a readable directory: " + file);
		}
		Arrays.sort(files);
		return files;
	}
}
