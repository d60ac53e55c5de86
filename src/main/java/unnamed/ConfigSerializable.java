package unnamed;

/**
 * An object that writes itself to a configuration element.
 */
public interface ConfigSerializable {
	ConfigElement toDocument();
}
