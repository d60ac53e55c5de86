/*
 * The constructor builds one check box per offered column at the same index, checked when
 * Settings.detailColumns already holds an equal column. isConfirmed shows the modal dialog and
 * blocks until it closes. OK runs confirm, which replaces Settings.detailColumns with the checked
 * columns in column order; Cancel leaves the settings unchanged.
 */
package unnamed;

import com.lightysoft.logmx.Settings;
import com.lightysoft.logmx.business.ColumnNames;
import com.lightysoft.logmx.util.gui.GuiUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The entry details settings: one check box per column of the current view (every native column
 * when no view is open). OK stores the checked columns as the details' columns.
 */
final class ConfirmDialog extends JDialog {
	/**
	 * The offered columns, each at the same index as its box in boxes.
	 */
	private final List<ColumnRenderer> columns;
	private final List<JCheckBox> boxes = new ArrayList<>();
	/**
	 * Set only by confirm, so it stays false when Cancel or closing the window ends the dialog.
	 */
	private boolean confirmed;

	ConfirmDialog() {
		// Modal, so setVisible in isConfirmed blocks until the dialog closes.
		super(MainFrame.getInstance(), "Entry details settings", true);
		LogViewState view = MainFrame.getInstance().getCurrentViewState();
		if (view != null) {
			columns = ColumnUtils.getColumns(view);
		} else {
			columns = new ArrayList<>();
			// With no view open, the columns are codes 0 up to the length of ColumnNames.NAMES.
			for (int code = 0; code < ColumnNames.NAMES.length; code++) {
				columns.add(new FieldOption(code));
			}
		}
		JPanel list = new JPanel(new GridLayout(0, 1));
		list.setBorder(new EmptyBorder(8, 12, 8, 12));
		list.add(new JLabel("Columns shown in the entry details:"));
		for (ColumnRenderer column : columns) {
			// A box starts checked when the settings hold an equal column, matched by code and
			// name.
			JCheckBox box = new JCheckBox(column.getName(), Settings.detailColumns.contains(column));
			boxes.add(box);
			list.add(box);
		}
		JButton okButton = new JButton("OK");
		okButton.addActionListener(e -> confirm());
		AbstractAction cancelAction = new CancelAction(this, "Cancel");
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(new JButton(cancelAction));
		getContentPane().add(list, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		Resources.registerCancelAction(getRootPane(), cancelAction);
		pack();
		GuiUtils.placeRelativeTo(this, getOwner());
	}

	private void confirm() {
		// Columns and boxes are walked together by index, so the result keeps column order; boxes
		// 0 and 3 checked give exactly those two columns.
		List<ColumnRenderer> checked = new ArrayList<>();
		for (int i = 0; i < columns.size(); i++) {
			if (boxes.get(i).isSelected()) {
				checked.add(columns.get(i));
			}
		}
		// The whole list is replaced, so a column not offered in this dialog also drops out of the
		// settings.
		Settings.detailColumns = checked;
		confirmed = true;
		dispose();
	}

	/**
	 * Shows the dialog until OK or Cancel closes it.
	 * 
	 * @return true when OK closed it
	 */
	boolean isConfirmed() {
		setVisible(true);
		return confirmed;
	}
}
