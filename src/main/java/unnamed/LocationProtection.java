package unnamed;

/**
 * How a source location is reached: the access mode, user, password, key file and passphrase, each
 * optional.
 */
public final class LocationProtection {

	final String mode;

	final String user;

	final String password;

	final String keyFile;

	final String passphrase;

	LocationProtection(String mode, String user, String password, String keyFile, String passphrase) {
		this.mode = mode;
		this.user = user;
		this.password = password;
		this.keyFile = keyFile;
		this.passphrase = passphrase;
	}

	LocationProtection copy() {
		return new LocationProtection(mode, user, password, keyFile, passphrase);
	}
}
