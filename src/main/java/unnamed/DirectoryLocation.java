/*
 * Describes a directory source by its path plus the protection settings it inherits, and converts
 * it to and from two stored forms. One form is the DIR@ text that toString writes and parse reads
 * back. The other is a StorageNode that stores the path under "d"; storeProtection writes the
 * protection fields and fromStorage reads them. clone builds a separate instance and copies the
 * protection when there is one.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Location of a directory source.
 * 
 */
public final class DirectoryLocation extends SourceLocation {

	private String directory;

	/** Creates an empty directory location */
	public DirectoryLocation() {
		super();
		this.directory = null;
	}

	/**
	 * Creates a directory location
	 * 
	 * @param directory
	 * @param protection
	 */
	public DirectoryLocation(final String directory, final LocationProtection protection) {
		super();
		this.directory = directory;
		this.protection = protection;
	}

	@Override
	public final String getDirectory() {
		return this.directory;
	}

	@Override
	public final void setDirectory(final String directory) {
		this.directory = directory;
	}

	@Override
	final int getKind() {
		return 2;
	}

	/**
	 * Group 1 is the directory, and groups 2 to 6 are optional @-separated protection fields that
	 * reach parseProtection as null when absent; the lazy quantifiers end each group at the next
	 * @.
	 */
	private static final Pattern DIR_PATTERN = Pattern
			.compile("^DIR@(.*?)(?:@(.*?))?(?:@(.*?)@(.*?))?(?:@(.*?)@(.*))?$");

	public static DirectoryLocation parse(final String storedValue) {
		// Returns null for null input and, below, for text that does not match, such as text
		// without the DIR@ prefix.
		if (storedValue == null) {
			return null;
		}
		// Before matching, @ inside protected sequences is hidden so it cannot split groups:
		// toString stores directory "a@b" as "a##separator_protect##b", and group 1 is turned back
		// into "a@b".
		String protectedValue = storedValue.replaceAll("@separator_protect@", "##separator_protect##");
		Matcher matcher = DIR_PATTERN.matcher(protectedValue);
		if (!matcher.matches()) {
			return null;
		}
		String directory = matcher.group(1).replaceAll("##separator_protect##", "@");
		LocationProtection protection = parseProtection(matcher.group(2), matcher.group(3), matcher.group(4),
				matcher.group(5), matcher.group(6));
		return new DirectoryLocation(directory, protection);
	}

	@Override
	public final String toString() {
		final StringBuilder text = new StringBuilder(100);
		text.append("DIR@");
		// The directory must be non-null here, because replaceAll is called on it.
		text.append(this.directory.replaceAll("@", "##separator_protect##")).append("@");
		this.appendProtection(text);
		return text.toString();
	}

	@Override
	public final StorageNode toStorage() {
		final StorageNode storage = new StorageNode();
		storage.put("d", this.directory);
		storeProtection(storage);
		return storage;
	}

	static DirectoryLocation fromStorage(final StorageNode storage) {
		// The directory and the protection fields that storeProtection wrote are read back.
		final String directory = storage.getString("d");
		final DirectoryLocation location = new DirectoryLocation(directory, parseProtection(storage.getString("m"),
				storage.getString("u"), storage.getString("p"), storage.getString("k"), storage.getString("s")));
		return location;
	}

	@Override
	public final Object clone() {
		return new DirectoryLocation(this.directory, this.protection == null ? null : this.protection.copy());
	}
}
