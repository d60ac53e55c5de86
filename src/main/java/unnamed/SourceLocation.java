package unnamed;

/**
 * A workspace element that lies at a location, with an optional protection, stored as
 * "KIND@location@" followed by the protection's five "@"-separated fields.
 */
public abstract class SourceLocation implements WorkspaceElement {

	/** How the location is reached; null when nothing is needed */
	LocationProtection protection;

	public abstract String getDirectory();

	public abstract void setDirectory(String directory);

	/**
	 * @return 0 bookmark, 1 URL, 2 logs directory
	 */
	abstract int getKind();

	public abstract StorageNode toStorage();

	@Override
	public abstract Object clone();

	/**
	 * Appends the protection's fields, "@"-separated (an absent one empty); nothing when there is
	 * no protection.
	 */
	final void appendProtection(StringBuilder text) {
		if (protection == null) return;
		text.append(text(protection.mode)).append('@').append(text(protection.user)).append('@')
				.append(text(protection.password)).append('@').append(text(protection.keyFile)).append('@')
				.append(text(protection.passphrase));
	}

	final void storeProtection(StorageNode storage) {
		if (protection == null) return;
		storage.put("m", protection.mode);
		storage.put("u", protection.user);
		storage.put("p", protection.password);
		storage.put("k", protection.keyFile);
		storage.put("s", protection.passphrase);
	}

	/**
	 * @return the protection of these fields, or null when all of them are empty or absent
	 */
	static LocationProtection parseProtection(String mode, String user, String password, String keyFile,
			String passphrase) {
		if (text(mode).isEmpty() && text(user).isEmpty() && text(password).isEmpty() && text(keyFile).isEmpty()
				&& text(passphrase).isEmpty()) return null;
		return new LocationProtection(mode, user, password, keyFile, passphrase);
	}

	private static String text(String field) {
		return field == null ? "" : field;
	}
}
