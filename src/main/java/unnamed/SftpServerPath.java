package unnamed;

import com.lightysoft.logmx.util.CompareUtils;

/**
 * Represents a server path...
 */
public final class SftpServerPath {
	
	// ----------------------------------------------------------------------------------------------
	
	/** The file path */
	public String path = null;
	
	/** The file path description */
	public String description = null;
	
	// ----------------------------------------------------------------------------------------------
	
	/**
	 * Creates a {@link SftpServerPath} with the specified path and description...
	 */
	public SftpServerPath(final String path, final String description) {
		this.path = path;
		this.description = description;
	}
	
	// ----------------------------------------------------------------------------------------------
	
	/**
	 * Overriding toString
	 */
	@Override
	public final String toString() {
		// Only the path is returned; the description is left out.
		return this.path;
	}
	
	// ----------------------------------------------------------------------------------------------
	
	/**
	 * Overriding equals
	 */
	@Override
	public final boolean equals(final Object o) {
		// Equality depends on the path alone, so two entries that differ only in description are
		// equal.
		if (o == null || !(o instanceof SftpServerPath)) return false;
		final SftpServerPath sp2 = (SftpServerPath) o;
		return CompareUtils.areEqual(this.path, sp2.path);
	}

	/**
	 * Overriding hashCode, on the path alone as equals
	 */
	@Override
	public final int hashCode() {
		return this.path == null ? 0 : this.path.hashCode();
	}
	
	// ----------------------------------------------------------------------------------------------
}
