/*
 * Lets the user search the entry details panel for typed text. Both find buttons pass the field's
 * current text and the match-case choice to the panel's findNext or findPrevious, always with true
 * as the last argument, and showResult turns the returned code into the status line. Enter runs
 * Find next and Escape runs the close action.
 */
package unnamed;

import com.lightysoft.logmx.util.gui.GuiUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Finds a text in the entry details, forwards or backwards, wrapping around the ends, and tells
 * when the search wrapped or found nothing.
 */
final class SettingsDialog extends JDialog {
	private final EntryDetailsPanel panel;
	private final JTextField textField;
	private final JCheckBox matchCase = new JCheckBox("Match case");
	/**
	 * Starts as a single space so the label keeps one text line's height, and pack() leaves room
	 * for later messages.
	 */
	final JLabel status = new JLabel(" ");

	SettingsDialog(String text, EntryDetailsPanel panel) {
		super(SwingUtilities.getWindowAncestor(panel), "Find in entry details");
		this.panel = panel;
		this.textField = new JTextField(text, 25);
		JButton nextButton = new JButton("Find next");
		// Each click reads the field and check box anew, so edits count from the next search on.
		nextButton.addActionListener(e -> showResult(panel.findNext(textField.getText(), matchCase.isSelected(), true)));
		JButton previousButton = new JButton("Find previous");
		previousButton.addActionListener(
				e -> showResult(panel.findPrevious(textField.getText(), matchCase.isSelected(), true)));
		AbstractAction closeAction = new CancelAction(this, "Close");

		JPanel fields = new JPanel(new BorderLayout(5, 5));
		fields.add(new JLabel("Find:"), BorderLayout.WEST);
		fields.add(textField, BorderLayout.CENTER);
		fields.add(matchCase, BorderLayout.SOUTH);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(nextButton);
		buttons.add(previousButton);
		buttons.add(new JButton(closeAction));
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(new EmptyBorder(8, 8, 4, 8));
		content.add(fields, BorderLayout.NORTH);
		content.add(status, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		// Enter anywhere in the dialog runs Find next.
		getRootPane().setDefaultButton(nextButton);
		Resources.registerCancelAction(getRootPane(), closeAction);
		pack();
		// Placed after pack() so the dialog's final size is known when it is positioned.
		GuiUtils.placeRelativeTo(this, getOwner());
	}

	/**
	 * Tells when nothing was found or the match was found after wrapping around.
	 */
	private void showResult(int result) {
		if (result == FindResult.NOT_FOUND) {
			status.setText("Text not found");
		} else if (result == FindResult.WRAPPED) {
			status.setText("Search wrapped around");
		} else {
			// A plain match resets to a space rather than empty text, keeping the label's height.
			status.setText(" ");
		}
	}
}
