package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, ordered list of sources (workspace elements) that open together.
 */
public final class Workspace {

	private String name;

	private final List<WorkspaceElement> elements = new ArrayList<WorkspaceElement>();

	public Workspace(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the elements themselves: changes to this list change the workspace
	 */
	public List<WorkspaceElement> getElements() {
		return elements;
	}

	/**
	 * @return a copy holding copies of the elements
	 */
	@Override
	public Object clone() {
		Workspace copy = new Workspace(name);
		for (WorkspaceElement element : elements) copy.elements.add((WorkspaceElement) element.clone());
		return copy;
	}
}
