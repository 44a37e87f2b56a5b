/*
 * Accessibility page that points the inherited player accessibility fields at the extended
 * playerFlash tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class FlashAccessibilityPage extends PlayersAccessibilityBase {
	/**
	 * Constructor for FlashAccessibilityPage.
	 * 
	 */
	public FlashAccessibilityPage() {
		super();
		this.tagName = EXTENDED_PREFIX + "playerFlash"; //$NON-NLS-1$
	}
}
