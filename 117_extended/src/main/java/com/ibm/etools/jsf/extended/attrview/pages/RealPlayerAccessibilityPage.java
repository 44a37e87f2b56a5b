/*
 * Accessibility page for the extended playerRealPlayer tag, built on the shared player
 * accessibility base.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class RealPlayerAccessibilityPage extends PlayersAccessibilityBase {

	public RealPlayerAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "playerRealPlayer"; //$NON-NLS-1$
	}

	public String getHelpId() {
		return "realPlayer"; //$NON-NLS-1$
	}
}
