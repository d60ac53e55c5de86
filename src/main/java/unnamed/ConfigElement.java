package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A configuration element: named values and lists of elements, kept in memory.
 */
public final class ConfigElement {
	private final Map<String, Object> values = new HashMap<>();

	/**
	 * Sets a value: an int, a String, a boolean, a Double or a List of ConfigElement.
	 */
	void put(String name, Object value) {
		values.put(name, value);
	}

	int getInt(String name) {
		return (Integer) values.get(name);
	}

	String getString(String name) {
		return (String) values.get(name);
	}

	boolean getBoolean(String name) {
		return (Boolean) values.get(name);
	}

	double getDouble(String name) {
		return (Double) values.get(name);
	}

	@SuppressWarnings("unchecked")
	ConfigElementList getElements(String name) {
		return new ConfigElementList((List<ConfigElement>) values.get(name));
	}
}
