package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * File > Open file...: opens a chosen file, or a chosen directory as "dir:PATH".
 */
final class OpenAction extends AbstractAction {
	private final MainFrame frame;

	OpenAction(MainFrame frame) {
		super("Open file...", IconLoader.load("btn_open.png"));
		this.frame = frame;
	}

	Icon getIcon() {
		return (Icon) getValue(SMALL_ICON);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.chooseSource();
	}
}
