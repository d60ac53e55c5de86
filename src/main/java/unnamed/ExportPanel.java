package unnamed;

import com.lightysoft.logmx.mgr.LogFileManager;
import com.lightysoft.logmx.mgr.SourceTypes;
import com.lightysoft.logmx.mgr.managers.LocalDirectoryManager;
import com.lightysoft.logmx.mgr.managers.SocketManager;
import com.lightysoft.logmx.util.gui.GuiResources;

import java.awt.BorderLayout;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * Generic panel letting user customize an export operation. This panel is the base class for all export format UI.
 * 
 */
public abstract class ExportPanel extends JPanel {

	ExportSource parent = null;

	ExportPanel(final ExportSource parent) {
		super(new BorderLayout());
		this.parent = parent;
	}

	/**
	 * Checks that the set of parameters is valid and legal
	 * 
	 * @return <code>true</code> if parameters are valid, <code>false</code> if not
	 */
	abstract boolean checkParameters();

	abstract void reset();

	/**
	 * Applies given settings to current panel
	 * 
	 * @param settings
	 *            settings to apply
	 */
	abstract void applySettings(final ExportSettings settings);

	abstract void load();

	/**
	 * Create new {@link ExportDescriptor} instance matching current choices.
	 * 
	 * @return {@link ExportDescriptor} instance matching user choices
	 */
	abstract ExportDescriptor buildOutput();

	/**
	 * Check whether output file is ready for export to be triggered
	 * 
	 * @return true if it is correctly configured
	 */
	abstract boolean isOutputReady();

	/**
	 * Display a {@link JFileChooser}
	 * 
	 * @return chosen file (complete path, including extension), or <code>null</code> if user cancelled file chooser
	 */
	final String chooseOutputFile(final String extension, final FileFilter filter) {
		// The chooser opens in the most recently used folder.
		final JFileChooser chooser = new ExtendedFileChooser(RecentFolders.getLastFolder(true));
		chooser.setDialogTitle("Specify " + extension.toUpperCase() + " file to generate...");
		chooser.setAcceptAllFileFilterUsed(true);
		chooser.setFileFilter(filter);

		int click = chooser.showSaveDialog(this.parent);
		if (click == JFileChooser.APPROVE_OPTION) {
			final File outputFile = chooser.getSelectedFile();
			String outputFileFullPath = outputFile.getAbsolutePath();
			// The extension is appended only when the given filter rejects the chosen file. For
			// example, "out" with "csv" becomes "out.csv", while "out.csv" stays unchanged.
			if (!filter.accept(outputFile)) {
				outputFileFullPath += "." + extension;
			}
			return outputFileFullPath;
		}
		// Returns null when the dialog is cancelled or closed.
		return null;
	}

	/**
	 * Compute default file name from source type
	 * 
	 * @param readableSourceType
	 * @param extension
	 * @return default output file name
	 */
	static String defaultFileName(final String readableSourceType, final String extension) {
		String outputFileName;

		if (SourceTypes.matches(readableSourceType, "merge")) {
			// source is a Merge
			final MainFrame mainWindow = MainFrame.getInstance();
			// For the merge, directory and socket branches, a current view state must exist. The
			// merge name comes from the tab title.
			final String tabName = mainWindow.getTabbedPane().getTitleFor(mainWindow.getCurrentViewState().getViewComponent());
			if (tabName != null) {
				outputFileName = tabName + "." + extension;
			} else {
				outputFileName = "Merge." + extension;
			}
		} else if (SourceTypes.matches(readableSourceType, "dir")) {
			// source is a Directory
			final LogViewState viewState = MainFrame.getInstance().getCurrentViewState();
			if (viewState.getManager() != null && viewState.getManager() instanceof LocalDirectoryManager) {
				final String dirPath = ((LocalDirectoryManager) viewState.getManager()).getDirectoryPath();
				// Uses the last path element of the directory. For example, "/var/logs" with "csv"
				// gives "logs.csv".
				outputFileName = new File(dirPath).getName() + "." + extension;
			} else {
				outputFileName = "Directory." + extension;
			}
		} else if (SourceTypes.matches(readableSourceType, "sock")) {
			// source is a Socket
			final LogFileManager manager = MainFrame.getInstance().getCurrentViewState().getManager();
			if (manager != null && manager instanceof SocketManager) {
				outputFileName = ((SocketManager) manager).getSourceName() + "." + extension;
			} else {
				outputFileName = "Socket." + extension;
			}
		} else {
			// default source (file or URL)
			String outputFullName = readableSourceType.replaceAll("\\\\", "/");
			final int lastSlashIdx = outputFullName.lastIndexOf('/');
			if (lastSlashIdx != -1) {
				outputFullName = outputFullName.substring(lastSlashIdx + 1);
			}
			// The greedy first group splits at the last dot. For example, "a.b.log" with "csv"
			// gives "a.b.csv".
			final Matcher matcher = Pattern.compile("(.*)\\.(.*)$").matcher(outputFullName);
			if (matcher.matches()) {
				outputFileName = matcher.group(1) + "." + extension;
				if (outputFileName.equals(outputFullName)) {
					// source and output file name are identical, replaces file
					// extension
					outputFileName = matcher.group(1) + "-export." + extension;
				}
			} else {
				// A name without a dot just gets the extension added, so "app" becomes "app.csv".
				outputFileName = outputFullName + "." + extension;
			}
		}
		return outputFileName;
	}

	final JLabel createDateHelpLabel() {
		final JLabel dateLabel = new JLabel(GuiResources.HELP_ICON);
		dateLabel.setCursor(GuiResources.HAND_CURSOR);
		dateLabel.setToolTipText("Tell me more about date format");
		dateLabel.addMouseListener(new DateFormatHelpListener(this));
		return dateLabel;
	}

}
