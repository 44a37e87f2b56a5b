/*
 * Accessibility page for the extended playerFlash tag, with its own help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class FlashAccessibilityPage extends PlayersAccessibilityBase {

	public FlashAccessibilityPage(){
		super();
		tagName = EXTENDED_PREFIX + "playerFlash"; //$NON-NLS-1$
	}
	
	public String getHelpId() {
		return "flashPlayer"; //$NON-NLS-1$
	}
}
