package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Chooses the file of a workspaces export (ticking the workspaces to write) or import (choosing
 * whether same-named workspaces are replaced or skipped).
 */
final class WorkspaceFileChooser extends JFileChooser {

	private static final FileNameExtensionFilter FILTER = new FileNameExtensionFilter("Workspaces (*.wsp)", "wsp");

	private final JDialog dialog;

	/** Export mode: the workspaces offered, and their tick boxes */
	private final List<Workspace> all;

	private final List<JCheckBox> boxes = new ArrayList<JCheckBox>();

	/** Import mode: replace same-named workspaces (else skip them) */
	private final JRadioButton replaceButton;

	/**
	 * Export mode: every workspace is offered, the selected ones ticked.
	 */
	WorkspaceFileChooser(JDialog dialog, String type, List<Workspace> all, List<Workspace> selected) {
		this.dialog = dialog;
		this.all = all;
		this.replaceButton = null;
		setDialogTitle("Export " + type);
		JPanel panel = new JPanel(new GridLayout(0, 1));
		for (Workspace workspace : all) {
			JCheckBox box = new JCheckBox(workspace.getName(), selected.contains(workspace));
			boxes.add(box);
			panel.add(box);
		}
		setAccessory(accessory("Write the " + type + ":", new JScrollPane(atTop(panel))));
		setFileFilter(FILTER);
	}

	/**
	 * Import mode.
	 */
	WorkspaceFileChooser(JDialog dialog, String type) {
		this.dialog = dialog;
		this.all = null;
		setDialogTitle("Import " + type + "s");
		replaceButton = new JRadioButton("Replace same-named " + type + "s");
		JRadioButton skipButton = new JRadioButton("Skip same-named " + type + "s", true);
		ButtonGroup group = new ButtonGroup();
		group.add(replaceButton);
		group.add(skipButton);
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.add(replaceButton);
		panel.add(skipButton);
		setAccessory(accessory("Already there:", atTop(panel)));
		setFileFilter(FILTER);
	}

	private static JPanel accessory(String title, Component content) {
		JPanel accessory = new JPanel(new BorderLayout());
		accessory.setBorder(new EmptyBorder(0, 10, 0, 0));
		accessory.add(new JLabel(title), BorderLayout.NORTH);
		accessory.add(content, BorderLayout.CENTER);
		return accessory;
	}

	/**
	 * @return a panel that keeps the component at its top, at its preferred height
	 */
	private static JPanel atTop(Component component) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(component, BorderLayout.NORTH);
		return panel;
	}

	/**
	 * @return the chosen file, or null when cancelled
	 */
	File chooseFile() {
		int answer = all != null ? showSaveDialog(dialog) : showOpenDialog(dialog);
		return answer == APPROVE_OPTION ? getSelectedFile() : null;
	}

	/**
	 * @return the ticked workspaces, in their order
	 */
	List<Workspace> getSelectedElements() {
		List<Workspace> ticked = new ArrayList<Workspace>();
		for (int i = 0; i < boxes.size(); i++) if (boxes.get(i).isSelected()) ticked.add(all.get(i));
		return ticked;
	}

	/**
	 * @return true to replace same-named workspaces, false to skip them
	 */
	boolean getOptions() {
		return replaceButton.isSelected();
	}

	FileFilter getFilter() {
		return FILTER;
	}
}
