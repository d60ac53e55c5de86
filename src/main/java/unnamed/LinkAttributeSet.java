package unnamed;

import javax.swing.text.SimpleAttributeSet;

/**
 * Specialized {@link SimpleAttributeSet} to hold a 'link' attribute
 * 
 */
final class LinkAttributeSet extends SimpleAttributeSet {
	public LinkAttributeSet(LinkType linkType) {
		super();
		// The "Link" attribute carries the LinkType, so link handling can tell stack-trace runs
		// from URL runs.
		this.addAttribute("Link", linkType);
	}
}
