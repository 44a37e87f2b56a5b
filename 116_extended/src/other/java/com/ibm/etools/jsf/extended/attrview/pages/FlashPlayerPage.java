/*
 * Shows the Flash player page with an empty title, bound to the extended playerFlash tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class FlashPlayerPage extends FlashRealPlayerPage {

    /**
	 * Constructor for FlashPlayerPage.
	 */
	public FlashPlayerPage() {
		super("");  //$NON-NLS-1$
		this.tagName = EXTENDED_PREFIX + "playerFlash"; //$NON-NLS-1$
	 }

}
