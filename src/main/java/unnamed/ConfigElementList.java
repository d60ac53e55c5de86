package unnamed;

import java.util.List;

/**
 * The elements of a configuration list, in order.
 */
final class ConfigElementList {
	private final List<ConfigElement> elements;

	ConfigElementList(List<ConfigElement> elements) {
		this.elements = elements;
	}

	int size() {
		return elements.size();
	}

	ConfigElement get(int i) {
		return elements.get(i);
	}
}
