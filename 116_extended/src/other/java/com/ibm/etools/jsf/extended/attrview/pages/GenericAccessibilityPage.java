/*
 * Accessibility page that points the inherited player accessibility fields at the extended
 * playerGenericPlayer tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class GenericAccessibilityPage extends PlayersAccessibilityBase {
	/**
	 * Constructor for GenericAccessibilityPage.
	 * 
	 */
	public GenericAccessibilityPage() {
		super();
		this.tagName = EXTENDED_PREFIX + "playerGenericPlayer"; //$NON-NLS-1$
	}
}
