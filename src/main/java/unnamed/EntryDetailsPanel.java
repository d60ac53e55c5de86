package unnamed;

import com.lightysoft.logmx.Settings;
import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.business.EntryFormatter;
import com.lightysoft.logmx.business.ParsedEntry;
import com.lightysoft.logmx.business.TraceableEntry;
import com.lightysoft.logmx.mgr.LogFileManager;
import com.lightysoft.logmx.mgr.LogFileParser;
import com.lightysoft.logmx.mgr.TraceElementProvider;
import com.lightysoft.logmx.util.DelayedTask;
import com.lightysoft.logmx.util.TextUtils;
import com.lightysoft.logmx.util.gui.GuiResources;
import com.lightysoft.logmx.util.gui.WrappableTextPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Panel displaying detailed information about selected {@link Entry}.
 */
public final class EntryDetailsPanel extends JPanel {

	private MainFrame mainWindow;
	/**
	 * this text pane will take care of applying highlighting
	 */
	WrappableTextPane textPane;
	private EntryDetailsToolBar toolBar;
	private EntryLinkHandler linkHandler;

	/**
	 * used to build details formatted text (line by line)
	 */
	private final StringBuilder textBuffer = new StringBuilder(200);

	/**
	 * Shared with EntryDetailsUpdater: formatting and link painting both hold this lock, so
	 * painting never reads a document that is only half rebuilt.
	 */
	final Object lock = new Object();

	private Font font;
	private final MutableAttributeSet plainStyle = new SimpleAttributeSet();
	private final MutableAttributeSet boldStyle = new SimpleAttributeSet();
	private final MutableAttributeSet highlightStyle = new SimpleAttributeSet();
	final MutableAttributeSet stackTraceStyle = new LinkAttributeSet(LinkType.STACK_TRACE);
	final MutableAttributeSet urlStyle = new LinkAttributeSet(LinkType.URL);
	/**
	 * Start and end offsets of bold runs, always added in pairs. An even index holds a start and
	 * the next index holds its end.
	 */
	private final List<Integer> linkOffsets = new ArrayList<Integer>(10);

	/**
	 * Non-greedy, so each [[B]]...[[/B]] pair in a custom string becomes its own bold run.
	 */
	private static final Pattern boldTagPattern = Pattern.compile("\\[\\[B\\]\\](.*?)\\[\\[/B\\]\\]");

	private boolean wordWrap;
	/**
	 * Runs EntryDetailsUpdater after a delay of 200 to paint stack-trace and URL links over the
	 * formatted text.
	 */
	private DelayedTask decorator = new DelayedTask(200L, "EntryDetailsDecorator", new EntryDetailsUpdater(this));

	/**
	 * Construct a Panel for displaying details about a log entry.
	 * 
	 * @param mainWindow
	 *            mainWindow containing this {@link EntryDetailsPanel}
	 */
	public EntryDetailsPanel(MainFrame mainWindow) {
		super(new BorderLayout(0, 0));
		// Must be assigned before applyStyles, which reaches the current view through mainWindow
		// to refresh the entry.
		this.mainWindow = mainWindow;

		this.font = GuiResources.getDefaultFont();

		this.textPane = new WrappableTextPane(Settings.detailsWordWrap);
		this.textPane.setEditable(false);
		this.textPane.setBorder(null);
		JScrollPane scrollPane = new JScrollPane(this.textPane);

		// Built before applyStyles, whose refresh of a shown entry enables the tool bar's actions.
		this.toolBar = new EntryDetailsToolBar(this);
		this.applyStyles();

		linkHandler = new EntryLinkHandler(this);
		TextMouseListener mouseListener = new TextMouseListener(this.textPane, linkHandler);
		textPane.addMouseListener(mouseListener);
		textPane.addMouseMotionListener(mouseListener);

		this.add(scrollPane, BorderLayout.CENTER);
		this.add(toolBar, BorderLayout.NORTH);
	}

	/**
	 * Definition of the different styles being applied to the details panel.
	 */
	public final void applyStyles() {
		// The details text uses a font one size larger than the configured font size.
		this.font = Settings.createFont(1 + Settings.fontSize);
		StyleConstants.setFontFamily(this.plainStyle, this.font.getFamily());
		StyleConstants.setFontSize(this.plainStyle, this.font.getSize());
		StyleConstants.setBold(this.plainStyle, false);
		StyleConstants.setBold(this.boldStyle, true);
		StyleConstants.setBackground(this.highlightStyle, ThemeColors.highlightBackground);
		StyleConstants.setForeground(this.highlightStyle, ThemeColors.highlightForeground);
		StyleConstants.setForeground(this.stackTraceStyle, Color.BLUE);
		StyleConstants.setUnderline(this.stackTraceStyle, true);

		StyleConstants.setForeground(this.urlStyle, Color.BLUE);
		StyleConstants.setUnderline(this.urlStyle, true);

		final StyledDocument doc = this.textPane.getStyledDocument();
		// A zero-length range at offset 0 with replace set to true resets the paragraph attributes
		// of the first paragraph to the plain style.
		doc.setParagraphAttributes(0, 0, this.plainStyle, true);

		// updates highlighting in current entry (if any)
		this.refreshEntry();
	}

	/**
	 * Update font used in this panel.
	 */
	public final void updateFont() {
		this.font = GuiResources.getDefaultFont();
		this.textPane.setFont(this.font);
		this.applyStyles();
	}

	/**
	 * Iterate through all {@link ColumnRenderer}s and display them all, formatted.
	 * 
	 * @param entry
	 *            the {@link Entry} to display
	 * @param viewState
	 *            view state
	 * @return caret position to apply after display
	 */
	private int formatEntry(final Entry entry, final LogViewState viewState) {
		int highlightOffset = 0;
		ColumnRenderer selectedColumn = null;
		int[] highlightOffsets = null;

		boolean customDisplay = false;

		this.textBuffer.setLength(0);
		TraceElement[] derivedTraceElements = null;
		this.linkOffsets.clear();

		final LogFileParser parser = viewState.getParser(entry);
		if (parser != null && com.lightysoft.logmx.Settings.extendedFeatures) {
			try {
				// getDeclaredMethod finds only a method declared on the parser's own class, not an
				// inherited one. When it is absent, the exception is swallowed and the default
				// column rendering is used.
				Method m = parser.getClass().getDeclaredMethod("getEntryStringRepresentation", ParsedEntry.class);
				// If the entry is not a ParsedEntry, invoke throws, and the entry falls back to
				// the default rendering.
				String customDisplayString = (String) m.invoke(parser, entry);
				if (customDisplayString != null) {
					customDisplay = true;
					Matcher matcher = boldTagPattern.matcher(customDisplayString);
					int lastLocation = 0;
					while (matcher.find()) {
						this.textBuffer.append(customDisplayString, lastLocation, matcher.start());
						// Tags are stripped and the inner text is marked bold. For example,
						// "a[[B]]x[[/B]]b" gives "axb" with offsets 1 and 2.
						this.linkOffsets.add(this.textBuffer.length());
						this.textBuffer.append(matcher.group(1));
						this.linkOffsets.add(this.textBuffer.length());
						lastLocation = matcher.end();
					}
					// Copies the text after the last tag, or the whole string when it has no tags.
					this.textBuffer.append(customDisplayString, lastLocation, customDisplayString.length());
				}
			} catch (Exception e) {
				// hmm... nothing we can do
			}
		}
		if (!customDisplay) {
			final EntrySelection currentSelection = viewState.getSelection();
			// applies highlighting if current selection on this entry (if
			// applicable)
			if (currentSelection != null && currentSelection.getCount() != 0) {
				final Highlight currentHighlight = currentSelection.getCurrentHighlight();
				// Highlights only when the selection points at this very entry (identity, not
				// equals) and its column is one of the displayed detail columns.
				if (currentHighlight != null && currentHighlight.getEntry() == entry && Settings.detailColumns.contains(currentHighlight.getColumn())) {
					selectedColumn = currentHighlight.getColumn();
					// A new local array, so shifting index 0 below leaves the highlight's own
					// range untouched.
					highlightOffsets = new int[] { currentHighlight.getRange()[0], currentHighlight.getRange()[1] };
				}
			}

			for (ColumnRenderer rend : Settings.detailColumns) {
				// The column with index 6 is rendered from trace elements taken from the manager.
				// Once fetched, derivedTraceElements is also passed to every later column.
				if (rend.getIndex() == 6) {
					if (!(entry instanceof TraceableEntry)) {
						// derived trace elements applicable to TraceableEntry only
						continue;
					}
					final LogFileManager manager = viewState.getManager();
					if (manager != null && manager instanceof TraceElementProvider) {
						final List<?> traceElements = ((TraceElementProvider) manager).getTraceElements();
						derivedTraceElements = traceElements.toArray(new TraceElement[traceElements.size()]);
					}
				}
				final String value = rend.render(entry, derivedTraceElements);
				if (value != null) {
					// The "[Name] " header of each column is recorded as a bold run. For example,
					// "Level" gives 8 bold characters.
					this.linkOffsets.add(textBuffer.length());
					this.textBuffer.append('[').append(rend.getName()).append("] ");
					this.linkOffsets.add(textBuffer.length());
					if (rend.equals(selectedColumn)) {
						// The range start is relative to the column value, so it is shifted by the
						// text already buffered. For example, a start of 3 with 40 buffered
						// characters becomes 43.
						highlightOffsets[0] += this.textBuffer.length();
					}
					this.textBuffer.append(value).append(Settings.detailSeparator);
				}
			}
			// remove last separator
			final int textSize = this.textBuffer.length();
			// Drops the final character, which is the trailing separator. The guard skips this
			// when no column produced a value.
			if (textSize > 0) {
				this.textBuffer.setLength(textSize - 1);
			}
		}

		// setText rebuilds the document, so every attribute set afterwards applies to this text.
		this.textPane.setText(this.textBuffer.toString());

		final StyledDocument doc = this.textPane.getStyledDocument();

		// reset to plain attributes
		doc.setCharacterAttributes(0, doc.getLength(), this.plainStyle, true);

		int index = 0;
		for (int offset : linkOffsets) {
			if (index % 2 == 0) {
				// Only even indexes start a run. The length is the following end offset minus this
				// start.
				doc.setCharacterAttributes(offset, linkOffsets.get(index + 1) - offset, boldStyle, false);
			}
			index++;
		}

		// apply highlight attribute (if any)
		if (highlightOffsets != null) {
			// The second range value is used as the length of the highlighted run.
			doc.setCharacterAttributes(highlightOffsets[0], highlightOffsets[1], this.highlightStyle, false);
			// The caret goes to the end of the highlight, which scrolls the match into view. It
			// stays at 0 when nothing is highlighted.
			highlightOffset = highlightOffsets[0] + highlightOffsets[1];
		}
		return highlightOffset;
	}

	/**
	 * display given {@link Entry}
	 * 
	 * @param entry
	 *            the {@link Entry} to display
	 * @param viewState
	 *            view state, entry displayed as part of
	 */
	public final void showEntry(final Entry entry, final LogViewState viewState) {
		boolean withEntry = true;
		synchronized (this.lock) {
			int highlightOffset = 0;
			if (entry == null) {
				// no entry to display
				this.textPane.setText(null);
				withEntry = false;
			} else {
				// schedules link decoration
				this.decorator.schedule();
				highlightOffset = this.formatEntry(entry, viewState);
			}
			this.textPane.setCaretPosition(highlightOffset);
		}

		// Done outside the lock: the toolbar and the main action only need to know whether an
		// entry is shown.
		toolBar.setActionsEnabled(withEntry);
		mainWindow.getActions().getEntryDetailsAction().setEnabled(withEntry);
	}

	/**
	 * Opens the find dialog, filled with the last searched text.
	 */
	public final void openFindDialog() {
		final SettingsDialog dialog = new SettingsDialog(Settings.lastSearchText, this);
		dialog.setVisible(true);
	}

	/**
	 * Redisplays the entry currently shown in the active view, if any.
	 */
	private void refreshEntry() {
		final LogViewState viewState = mainWindow.getCurrentViewState();
		if (viewState != null) {
			final Entry currentlyDisplayedEntry = viewState.getDisplayedEntry();
			if (currentlyDisplayedEntry != null) {
				this.showEntry(currentlyDisplayedEntry, viewState);
			}
		}
	}

	/**
	 * Refreshes the displayed entry if the dialog is confirmed.
	 */
	public final void reloadIfConfirmed() {
		final boolean confirmed = new ConfirmDialog().isConfirmed();
		if (confirmed) {
			this.refreshEntry();
		}
	}

	/**
	 * Copy current details selection to clipboard<br/>
	 * If no selection then entire log entry details is copied
	 */
	public final void copySelection() {
		String selection = this.textPane.getSelectedText();
		if (selection == null) {
			// When nothing is selected, the whole details text is copied.
			selection = this.textPane.getText();
		} else {
			this.textPane.requestFocus();
			this.textPane.requestFocusInWindow();
		}
		TextUtils.copyToClipboard(selection);
	}

	/**
	 * Toggle word wrapping in details view.
	 * 
	 * @param activeWordWrap
	 *            <code>true</code> to wrap lines, <code>false</code> otherwise
	 */
	public final void setLineWrap(boolean activeWordWrap) {
		this.textPane.setWrapping(activeWordWrap);
		// Saved to Settings, so a newly built panel starts with the same wrapping.
		Settings.detailsWordWrap = activeWordWrap;
	}

	/**
	 * Finds the next occurrence of given text
	 * 
	 * @param textToFind
	 *            text searched for (only exact match)
	 * @param caseSensitive
	 *            {@code true} if a case-sensitive search is required, {@code false} for case-insensitive
	 * @param allowWraping
	 *            {@code true} if wrapping is allowed (i.e. if next doesn't exists, start looking for at the beginning of the text pane)
	 * @return an integer among {@link FindResult#FOUND}, {@link FindResult#NOT_FOUND} and {@link FindResult#WRAPPED}, indicating search outcome
	 */
	public final int findNext(final String textToFind, final boolean caseSensitive, final boolean allowWraping) {
		boolean wrapped = false;
		Matcher matcher;
		do {
			Settings.lastSearchText = textToFind;
			final String text = this.textPane.getText();
			// The search starts at the selection end, so repeated calls step past the match that
			// is currently selected.
			final int caret = this.textPane.getSelectionEnd();
			// Quoted, so the text is matched literally. String.valueOf turns a null search text
			// into "null".
			final Pattern pattern = Pattern.compile(Pattern.quote(String.valueOf(textToFind)), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);
			matcher = pattern.matcher(text);
			if (matcher.find(caret)) {
				break;
			}
			if (wrapped || !allowWraping) {
				return FindResult.NOT_FOUND;
			}
			// wrap
			this.textPane.setSelectionStart(0);
			this.textPane.setSelectionEnd(0);
			wrapped = true;
		} while (true);
		this.textPane.requestFocus();
		this.textPane.requestFocusInWindow();
		this.textPane.setSelectionStart(matcher.start());
		this.textPane.setSelectionEnd(matcher.end());
		if (wrapped) {
			return FindResult.WRAPPED;
		}
		return FindResult.FOUND;
	}

	/**
	 * Finds the previous occurrence of given text
	 * 
	 * @param textToFind
	 *            text searched for (only exact match)
	 * @param caseSensitive
	 *            {@code true} if a case-sensitive search is required, {@code false} for case-insensitive
	 * @param allowWraping
	 *            {@code true} if wrapping is allowed (i.e. if previous doesn't exists, start looking for from the end of the text pane)
	 * @return an integer among {@link FindResult#FOUND}, {@link FindResult#NOT_FOUND} and {@link FindResult#WRAPPED}, indicating search outcome
	 */
	public final int findPrevious(final String textToFind, final boolean caseSensitive, final boolean allowWraping) {
		boolean wrapped = false;
		Matcher matcher;
		do {
			Settings.lastSearchText = textToFind;
			final String text = this.textPane.getText();
			final int caret = this.textPane.getSelectionStart();
			// The greedy leading ".*" makes group 1 the last occurrence before the caret. DOTALL
			// lets the match span line breaks.
			final Pattern pattern = Pattern.compile(".*(" + Pattern.quote(String.valueOf(textToFind)) + ").*?",
					// use DOTALL so that '.' can match EOL
					Pattern.DOTALL | (caseSensitive ? 0 : Pattern.CASE_INSENSITIVE));
			// The region ends at the selection start, so only text before the current selection is
			// searched.
			matcher = pattern.matcher(text).region(0, caret);
			if (matcher.matches()) {
				break;
			}
			if (wrapped || !allowWraping) {
				return FindResult.NOT_FOUND;
			}
			// wrap
			this.textPane.setSelectionStart(text.length());
			this.textPane.setSelectionEnd(text.length());
			wrapped = true;
		} while (true);
		this.textPane.requestFocus();
		this.textPane.requestFocusInWindow();
		this.textPane.setSelectionStart(matcher.start(1));
		this.textPane.setSelectionEnd(matcher.end(1));
		if (wrapped) {
			return FindResult.WRAPPED;
		}
		return FindResult.FOUND;
	}

	public final void copyFormatted(final EntryFormatter formatter) {
		final String txt = formatter.format(this.textPane.getSelectedText());
		TextUtils.copyToClipboardFor(txt, this.mainWindow);
	}


	public final JTextComponent getTextComponent() {
		return this.textPane;
	}

	public final boolean getWordWrap() {
		return wordWrap;
	}

	public final void setWordWrap(final boolean wordWrap) {
		this.wordWrap = wordWrap;
		// The view control receives the opposite of the word-wrap flag.
		this.mainWindow.getViewControls().setState(!this.wordWrap);
	}

	public static void showDetailsSettings() {
		new ConfirmDialog().isConfirmed();
	}
}
