package unnamed;

/**
 * Set of supported link values
 *
 */
public enum LinkType {
	/**
	 * means exception stack-trace
	 */
	STACK_TRACE,

	/**
	 * means URL
	 */
	URL;
}
