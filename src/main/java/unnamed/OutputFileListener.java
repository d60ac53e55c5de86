package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "..." button of the CSV export panel: chooses the output file.
 */
final class OutputFileListener implements ActionListener {
	private final CsvExportPanel panel;

	OutputFileListener(CsvExportPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.chooseFile();
	}
}
