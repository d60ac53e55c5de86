/*
 * Runnable that styles links in the details text pane: each stack-trace frame after a tab-"at "
 * prefix and, with extended features on, every URL match. It holds the panel's lock, so it cannot
 * interleave with showEntry rewriting the text, which schedules it through a delayed task.
 */
package unnamed;

import com.lightysoft.logmx.util.TextUtils;

import java.util.regex.Matcher;

import javax.swing.text.StyledDocument;

/**
 * Update entry details presentation to paint links (stack-trace, url ...)
 * 
 */
final class EntryDetailsUpdater implements Runnable {

	private EntryDetailsPanel panel;

	EntryDetailsUpdater(EntryDetailsPanel owner) {
		super();
		this.panel = owner;
	}

	@Override
	public void run() {
		synchronized (this.panel.lock) {
			final String text = this.panel.textPane.getText();
			final StyledDocument doc = this.panel.textPane.getStyledDocument();

			int index = 0;
			// paint stack trace
			while ((index = text.indexOf("\tat ", index)) != -1) {
				// index + "\tat ".length()
				final int start = index + 4;
				// For "\tat a.B.c(B.java:5)\n", the styling runs from after the prefix up to, but
				// not including, the newline; a last line without a newline runs to the end of the
				// text.
				int end = text.indexOf('\n', start);
				if (end == -1) {
					end = text.length();
				}
				doc.setCharacterAttributes(start, end - start, this.panel.stackTraceStyle, false);
				// Resuming at the newline keeps the search from matching the same frame again.
				index = end;
			}

			if (com.lightysoft.logmx.Settings.extendedFeatures) {
				// paint URLs
				final Matcher matcher = TextUtils.URL_PATTERN.matcher(text);
				while (matcher.find()) {
					final int start = matcher.start();
					final int end = matcher.end();
					doc.setCharacterAttributes(start, end - start, this.panel.urlStyle, false);
				}
			}

		}
	}

}
