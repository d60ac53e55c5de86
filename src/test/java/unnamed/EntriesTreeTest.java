/*
 * Checks the order the level tree keeps. Groups go from the highest level down to 0, and the tree
 * holds a group for each level in that range even when no entry has that level, such as 3 and 1
 * here. Within a group, entries are sorted by ascending id, whether they came from setEntries or
 * were added afterwards through the static addEntry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.lightysoft.logmx.business.Entry;
import com.lightysoft.logmx.business.ParsedEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The order the level tree keeps its groups and entries in.
 */
public class EntriesTreeTest {
	/**
	 * Builds a bare ParsedEntry and sets its level and id fields directly, without parsing any
	 * text.
	 */
	private static Entry entry(int level, String id) {
		ParsedEntry entry = new ParsedEntry();
		entry.setMessage("message " + id);
		entry.level = level;
		entry.id = id;
		return entry;
	}

	@Test
	public void groupsGoByDescendingLevelAndEntriesByAscendingId() throws Exception {
		MainFrameTest.start();
		MainFrameTest.onEdt(() -> {
			EntriesTree tree = new EntriesTree(MainFrame.getInstance());
			tree.setEntries(new ArrayList<>(Arrays.asList(entry(5, "03"), entry(0, "04"), entry(2, "01"))), false);
			// The entries added later are sorted into place: id 00 lands before the 01 passed to
			// setEntries, and 09 lands after it.
			EntriesTree.addEntry(entry(4, "02"));
			EntriesTree.addEntry(entry(2, "00"));
			EntriesTree.addEntry(entry(2, "09"));
			EntryTreeNode root = (EntryTreeNode) tree.getModel().getRoot();
			List<String> groups = new ArrayList<>();
			for (int i = 0; i < root.getChildCount(); i++) {
				EntryTreeNode group = (EntryTreeNode) root.getChildAt(i);
				// Each group prints as "level:" followed by its entries' ids, so an empty group
				// shows as just "3:".
				StringBuilder ids = new StringBuilder(group.getEntryLevel() + ":");
				for (int j = 0; j < group.getChildCount(); j++) {
					ids.append(' ').append(((EntryTreeNode) group.getChildAt(j)).getEntry().id);
				}
				groups.add(ids.toString());
			}
			assertEquals(Arrays.asList("5: 03", "4: 02", "3:", "2: 00 01 09", "1:", "0: 04"), groups);
		});
	}
}
