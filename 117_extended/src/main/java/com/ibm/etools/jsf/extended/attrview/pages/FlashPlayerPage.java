/*
 * Player property page that reuses FlashRealPlayerPage for the playerFlash tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class FlashPlayerPage extends FlashRealPlayerPage {
	
	public FlashPlayerPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "playerFlash"; //$NON-NLS-1$
	}
	
	public String getHelpId() {
		return "flashPlayer"; //$NON-NLS-1$
	}

}
