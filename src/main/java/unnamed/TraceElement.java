package unnamed;

/**
 * One distinct exception of a source's stack traces.
 */
public final class TraceElement {
	private final String name;

	public TraceElement(String name) {
		this.name = name;
	}

	/**
	 * @return the exception line
	 */
	public String getName() {
		return name;
	}
}
