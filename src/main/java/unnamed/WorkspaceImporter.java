/*
 * Parses a workspaces file line by line. A line starting with the type's tag and "@" opens a new
 * workspace, and every later non-empty line must parse as an element and joins the workspace
 * opened last. The list is changed only after the whole file has been read without error.
 */
package unnamed;

import com.lightysoft.logmx.util.Messages;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the workspaces of an exported file into a list, replacing or skipping those whose name is
 * already there.
 */
final class WorkspaceImporter<T> {

	private final File file;

	private final boolean replace;

	private final FileType type;

	private final List<T> list;

	private final Component dialog;

	WorkspaceImporter(File file, boolean replace, FileType type, List<T> list, Component dialog) {
		this.file = file;
		this.replace = replace;
		this.type = type;
		this.list = list;
		this.dialog = dialog;
	}

	/**
	 * Reads the file; a file that cannot be read, or holds a line of no known form, changes nothing.
	 */
	@SuppressWarnings("unchecked")
	void importFile() {
		List<Workspace> read = new ArrayList<Workspace>();
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (line.isEmpty()) continue;
				if (line.startsWith(type.tag + "@")) {
					// The name is everything after the first "@" of the tag, so with tag "WS" the
					// line "WS@Prod" gives "Prod".
					read.add(new Workspace(line.substring(type.tag.length() + 1)));
					continue;
				}
				WorkspaceElement element = parseElement(line);
				// An element line that comes before any workspace line is also rejected.
				if (element == null || read.isEmpty()) throw new IOException("Invalid line: " + line);
				read.get(read.size() - 1).getElements().add(element);
			}
		} catch (IOException e) {
			Messages.showError("Cannot import " + file + ":\n" + e, dialog);
			return;
		}
		// New names go to the end; a known name is replaced only when replace is set, otherwise it
		// is skipped.
		for (Workspace workspace : read) {
			int index = indexOf(workspace.getName());
			// The unchecked casts here and in indexOf hold only while T is Workspace.
			if (index < 0) list.add((T) workspace);
			else if (replace) list.set(index, (T) workspace);
		}
	}

	private int indexOf(String name) {
		// The first match wins. Two "Prod" workspaces in a file, with none in the list: the first
		// is added, then the second finds it and either replaces it or is skipped.
		for (int i = 0; i < list.size(); i++) if (((Workspace) list.get(i)).getName().equals(name)) return i;
		return -1;
	}

	private static WorkspaceElement parseElement(String line) {
		// The directory parser is tried first, then bookmark, then URL; a line that more than one
		// parser accepts goes to the first of them.
		WorkspaceElement element = DirectoryLocation.parse(line);
		if (element == null) element = BookmarkElement.parse(line);
		return element != null ? element : UrlElement.parse(line);
	}
}
