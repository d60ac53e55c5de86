package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Named string values that a source location is stored as.
 */
public final class StorageNode {

	private final Map<String, String> values = new HashMap<String, String>();

	void put(String name, String value) {
		values.put(name, value);
	}

	String getString(String name) {
		return values.get(name);
	}
}
