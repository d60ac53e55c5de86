package unnamed;

import com.lightysoft.logmx.util.Messages;
import com.lightysoft.logmx.util.gui.GuiUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog that picks workspace elements: a bookmark (a named log file), a URL or a logs
 * directory. Several paths, as the "..." chooser gives them, make several elements.
 */
final class ElementPicker extends JDialog {

	/** The kinds, at the index of their kind code */
	private static final String[] KINDS = { "Bookmark", "URL", "Logs directory" };

	final JComboBox<String> kindBox = new JComboBox<String>(KINDS);

	final JTextField nameField = new JTextField(30);

	final JTextField locationField = new JTextField(30);

	final JButton browseButton = new JButton("...");

	final JButton okButton = new JButton("OK");

	/** The protection of the edited directory, kept by its new version */
	private LocationProtection protection = null;

	/** The picked elements; null until OK is pressed */
	private List<WorkspaceElement> result = null;

	ElementPicker(JDialog owner) {
		super(owner, "Workspace element", true);
		AbstractAction cancelAction = new CancelAction(this, "Cancel");
		kindBox.addActionListener(new ElementKindListener(this));
		browseButton.addActionListener(new BrowseListener(this));
		okButton.addActionListener(new PickElementsListener(this));
		locationField.setToolTipText("File, directory or sftp URL; several paths are separated by \""
				+ File.pathSeparator + "\"");

		JPanel labels = new JPanel(new GridLayout(3, 1, 0, 4));
		labels.add(new JLabel("Kind: "));
		labels.add(new JLabel("Name: "));
		labels.add(new JLabel("Location: "));
		JPanel location = new JPanel(new BorderLayout());
		location.add(locationField, BorderLayout.CENTER);
		location.add(browseButton, BorderLayout.EAST);
		JPanel fields = new JPanel(new GridLayout(3, 1, 0, 4));
		fields.add(kindBox);
		fields.add(nameField);
		fields.add(location);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(new JButton(cancelAction));
		JPanel content = new JPanel(new BorderLayout());
		content.setBorder(new EmptyBorder(10, 10, 5, 10));
		content.add(labels, BorderLayout.WEST);
		content.add(fields, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(okButton);
		Resources.registerCancelAction(getRootPane(), cancelAction);
		pack();
		GuiUtils.placeRelativeTo(this, owner);
	}

	/**
	 * Clears the fields for a new pick.
	 */
	void reset() {
		kindBox.setSelectedIndex(0);
		nameField.setText("");
		locationField.setText("");
		protection = null;
		result = null;
	}

	/**
	 * Fills the fields from the element to edit; null leaves them for a new element.
	 */
	void setElement(WorkspaceElement element) {
		if (element instanceof BookmarkElement) {
			kindBox.setSelectedIndex(0);
			nameField.setText(((BookmarkElement) element).getName());
			locationField.setText(((BookmarkElement) element).getPath());
		} else if (element instanceof UrlElement) {
			kindBox.setSelectedIndex(1);
			locationField.setText(((UrlElement) element).getUrl());
		} else if (element instanceof SourceLocation) {
			SourceLocation source = (SourceLocation) element;
			kindBox.setSelectedIndex(source.getKind());
			locationField.setText(source.getDirectory());
			protection = source.protection;
		}
	}

	/**
	 * Shows the picker until OK or Cancel.
	 * 
	 * @return the picked elements, or null when cancelled
	 */
	List<WorkspaceElement> getSelectedElements() {
		result = null;
		setVisible(true);
		return result;
	}

	/**
	 * Enables the name for a bookmark and the "..." chooser for files and directories.
	 */
	void kindChanged() {
		int kind = kindBox.getSelectedIndex();
		nameField.setEnabled(kind == 0);
		browseButton.setEnabled(kind != 1);
	}

	/**
	 * Lets the user choose files (or directories), several at once, as the location.
	 */
	void browse() {
		String first = locationField.getText().split(File.pathSeparator)[0];
		JFileChooser chooser = new JFileChooser(first.isEmpty() ? null : new File(first).getParentFile());
		chooser.setMultiSelectionEnabled(true);
		chooser.setFileSelectionMode(kindBox.getSelectedIndex() == 2 ? JFileChooser.DIRECTORIES_ONLY
				: JFileChooser.FILES_ONLY);
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		File[] files = chooser.getSelectedFiles();
		if (files.length == 0) files = new File[] { chooser.getSelectedFile() };
		StringBuilder paths = new StringBuilder();
		for (File file : files) paths.append(paths.length() == 0 ? "" : File.pathSeparator).append(file.getPath());
		locationField.setText(paths.toString());
	}

	/**
	 * Makes the elements of the fields (one per path for bookmarks and directories) and closes
	 * the picker; a location without any path is refused.
	 */
	void pick() {
		String location = locationField.getText().trim();
		List<WorkspaceElement> elements = new ArrayList<WorkspaceElement>();
		int kind = kindBox.getSelectedIndex();
		String[] paths = kind == 1 ? new String[] { location } : location.split(File.pathSeparator);
		String name = nameField.getText().trim();
		for (String path : paths) {
			if (path.trim().isEmpty()) continue;
			if (kind == 1) elements.add(new UrlElement(path));
			else if (kind == 2) elements.add(new DirectoryLocation(path, protection == null ? null : protection.copy()));
			else elements.add(new BookmarkElement(paths.length == 1 && !name.isEmpty() ? name : new File(path).getName(), path));
		}
		if (elements.isEmpty()) {
			Messages.showError("Please enter a location.", this);
			return;
		}
		result = elements;
		setVisible(false);
	}
}
