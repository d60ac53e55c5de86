/*
 * Builds a three-row grid for a CSV export: the output file, preset from the view's current URL in
 * the last remembered folder, then the separator and the date format. The export dialog drives it
 * through the ExportPanel methods. load and reset fill separator and date format from the stored
 * or default settings, checkParameters and isOutputReady check the input, and buildOutput turns
 * the fields into an ExportDescriptor.
 */
package unnamed;

import com.lightysoft.logmx.AppSettings;
import com.lightysoft.logmx.util.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The CSV format panel of the export dialog: output file, separator and date format.
 */
final class CsvExportPanel extends ExportPanel {
	final JTextField fileField = new JTextField(32);
	final JTextField separatorField = new JTextField(4);
	final JTextField dateFormatField = new JTextField(20);
	private final JPanel fields = new JPanel(new GridBagLayout());
	private int rows;

	CsvExportPanel(ExportSource parent) {
		super(parent);
		// The file name is derived by defaultFileName from the current URL and "csv", then placed
		// in the last remembered folder.
		String fileName = defaultFileName(parent.view.getManager().getCurrentURL(), "csv");
		fileField.setText(new File(RecentFolders.getLastFolder(true), fileName).getPath());
		JButton chooseButton = new JButton("...");
		chooseButton.addActionListener(new OutputFileListener(this));
		addRow("Output file:", fileField, chooseButton);
		addRow("Separator:", separatorField, null);
		addRow("Date format:", dateFormatField, createDateHelpLabel());
		add(fields, BorderLayout.CENTER);
	}

	private void addRow(String label, JTextField field, Component extra) {
		GridBagConstraints constraints = new GridBagConstraints();
		// Each call takes the next grid row, so rows appear in call order; label, field and the
		// optional extra fill that row left to right.
		constraints.gridy = rows++;
		constraints.insets = new Insets(3, 4, 3, 4);
		constraints.anchor = GridBagConstraints.WEST;
		fields.add(new JLabel(label), constraints);
		fields.add(field, constraints);
		if (extra != null) {
			fields.add(extra, constraints);
		}
	}

	/**
	 * Lets the user choose the output file with the file chooser.
	 */
	void chooseFile() {
		String path = chooseOutputFile("csv", new FileNameExtensionFilter("CSV files (*.csv)", "csv"));
		// A null path leaves the field as it is.
		if (path != null) {
			fileField.setText(path);
		}
	}

	@Override
	boolean checkParameters() {
		// An empty separator is refused before the date format is tried.
		if (separatorField.getText().isEmpty()) {
			Messages.showError("The separator must not be empty.", parent);
			return false;
		}
		try {
			// Only the constructor's check matters: a bad pattern, such as one holding the
			// unquoted letter "q", throws IllegalArgumentException, whose message is shown.
			new SimpleDateFormat(dateFormatField.getText());
		} catch (IllegalArgumentException e) {
			Messages.showError("Invalid date format \"" + dateFormatField.getText() + "\":\n" + e.getMessage(), parent);
			return false;
		}
		return true;
	}

	@Override
	void reset() {
		applySettings(new ExportSettings());
	}

	@Override
	void applySettings(ExportSettings settings) {
		// Only separator and date format are set; the output file field keeps its text.
		separatorField.setText(settings.separator);
		dateFormatField.setText(settings.dateFormat);
	}

	@Override
	void load() {
		applySettings(AppSettings.exportSettings);
	}

	@Override
	ExportDescriptor buildOutput() {
		// A new settings object holds the field texts, so the stored export settings are not
		// changed here.
		ExportSettings settings = new ExportSettings();
		settings.separator = separatorField.getText();
		settings.dateFormat = dateFormatField.getText();
		return new ExportDescriptor(new File(fileField.getText()), settings);
	}

	@Override
	boolean isOutputReady() {
		// Taking the absolute file gives a bare name like out.csv the working directory as its
		// parent instead of null.
		File folder = new File(fileField.getText()).getAbsoluteFile().getParentFile();
		// The emptiness check is needed because an empty text also resolves to the working
		// directory, whose parent folder exists.
		return !fileField.getText().isEmpty() && folder != null && folder.isDirectory();
	}
}
