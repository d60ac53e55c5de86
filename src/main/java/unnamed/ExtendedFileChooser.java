package unnamed;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * A file chooser that opens in a given folder, asks before overwriting a file on save and
 * remembers the folder of the chosen file.
 */
final class ExtendedFileChooser extends JFileChooser {
	ExtendedFileChooser(File folder) {
		super(folder);
	}

	@Override
	public void approveSelection() {
		File file = getSelectedFile();
		if (getDialogType() == SAVE_DIALOG && file.exists() && JOptionPane.showConfirmDialog(this,
				file.getName() + " already exists. Overwrite it?", "Confirm", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		RecentFolders.remember(file);
		super.approveSelection();
	}
}
