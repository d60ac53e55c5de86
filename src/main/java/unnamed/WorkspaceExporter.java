package unnamed;

import com.lightysoft.logmx.util.Messages;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Writes workspaces to a file: a "WS@name" line per workspace, followed by one line per element.
 */
final class WorkspaceExporter {

	private final File file;

	private final FileFilter filter;

	private final Component dialog;

	WorkspaceExporter(File file, FileFilter filter, Component dialog) {
		this.file = file;
		this.filter = filter;
		this.dialog = dialog;
	}

	/**
	 * Writes the workspaces, adding the filter's extension to the file name when it lacks it.
	 */
	void export(FileType type, List<Workspace> workspaces) {
		File target = file;
		if (filter instanceof FileNameExtensionFilter && !filter.accept(file))
			target = new File(file.getPath() + "." + ((FileNameExtensionFilter) filter).getExtensions()[0]);
		List<String> lines = new ArrayList<String>();
		for (Workspace workspace : workspaces) {
			lines.add(type.tag + "@" + workspace.getName());
			for (WorkspaceElement element : workspace.getElements()) lines.add(element.toString());
		}
		try {
			Files.write(target.toPath(), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			Messages.showError("Cannot export to " + target + ":\n" + e, dialog);
		}
	}
}
