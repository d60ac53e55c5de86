package unnamed;

import java.awt.Color;

/**
 * A labelled, coloured mark at an x position of a graph; the subclasses give the kind codes.
 */
public abstract class Marker {
	static final int ANNOTATION_PRIMARY = 0;
	static final int ANNOTATION_SECONDARY = 1;
	static final int NEWLINE_PRIMARY = 2;
	static final int NEWLINE_SECONDARY = 3;
	static final int TEXT_PRIMARY = 4;
	static final int TEXT_SECONDARY = 5;

	final int primary;
	final int secondary;
	final Color color;
	final int kind;
	private String label;
	private int x;

	Marker(int primary, int secondary, Color color, int kind) {
		this.primary = primary;
		this.secondary = secondary;
		this.color = color;
		this.kind = kind;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final int getX() {
		return x;
	}

	public final void setX(int x) {
		this.x = x;
	}
}
