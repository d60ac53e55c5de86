package com.lightysoft.logmx.util.gui;

import java.awt.FlowLayout;

/**
 * A flow layout for tool bars, with the alignment and gaps given.
 */
public class CompactFlowLayout extends FlowLayout {
	public CompactFlowLayout(int align, int hgap, int vgap) {
		super(align, hgap, vgap);
	}
}
