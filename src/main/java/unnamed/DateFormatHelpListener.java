/*
 * Mouse listener for the export panel's date-format help label; a press, not a full click, opens
 * the date formats help topic, parented to the panel's export source.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DateFormatHelpListener extends MouseAdapter {

	private ExportPanel panel;

	DateFormatHelpListener(ExportPanel exportPanel) {
		super();
		this.panel = exportPanel;
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
		HelpBrowser.show(this.panel.parent, "Date formats", HelpBrowser.dateFormatsTopic);
	}

}
