/*
 * The sets of input entries a statistics run can use, one per scope radio.
 */
package unnamed;

public enum EntryScope {
    ALL_ENTRIES,
    DISPLAYED_ENTRIES,
    SELECTED_ENTRIES,
    MARKED_ENTRIES,
    FOUND_ENTRIES
}
