package unnamed;

import com.lightysoft.logmx.AppSettings;
import com.lightysoft.logmx.util.Messages;
import com.lightysoft.logmx.util.gui.GuiUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The export dialog (File > Export...): writes the current view's displayed entries in the format
 * of its panel.
 */
final class ExportSource extends JDialog {
	final LogViewState view;
	final ExportPanel panel;

	ExportSource(MainFrame frame) {
		super(frame, "Export", true);
		this.view = frame.getCurrentViewState();
		this.panel = new CsvExportPanel(this);
		panel.load();
		panel.setBorder(new TitledBorder("CSV"));
		JButton resetButton = new JButton("Defaults");
		resetButton.addActionListener(new ExportResetListener(panel));
		JButton exportButton = new JButton(Strings.EXPORT);
		exportButton.addActionListener(new ExportListener(this));
		CancelAction cancelAction = new CancelAction(this, "Cancel");
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(resetButton);
		buttons.add(exportButton);
		buttons.add(new JButton(cancelAction));
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(exportButton);
		Resources.registerCancelAction(getRootPane(), cancelAction);
		pack();
		GuiUtils.placeRelativeTo(this, frame);
	}

	/**
	 * Writes the export as the panel says, keeps its settings as the last used and closes; a
	 * refused setting, a missing folder or a failed write is reported and the dialog stays.
	 */
	void export() {
		if (!panel.checkParameters()) {
			return;
		}
		if (!panel.isOutputReady()) {
			Messages.showError("Choose an output file in an existing folder.", this);
			return;
		}
		ExportDescriptor output = panel.buildOutput();
		try {
			output.write(view);
		} catch (IOException e) {
			Messages.showError("Cannot write " + output.file + ":\n" + e.getMessage(), this);
			return;
		}
		AppSettings.exportSettings = output.settings;
		dispose();
	}
}
