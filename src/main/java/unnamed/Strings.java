/*
 * Button labels used by several dialogs, defined once here; the private constructor keeps the
 * class from being instantiated.
 */
package unnamed;

/**
 * Button texts that several dialogs share.
 */
final class Strings {
	static final String MOVE_UP = "Move up";
	static final String MOVE_DOWN = "Move down";
	static final String EDIT = "Edit";
	static final String DUPLICATE = "Duplicate";
	static final String DELETE = "Delete";
	static final String EXPORT = "Export";
	static final String IMPORT = "Import";

	private Strings() {
	}
}
