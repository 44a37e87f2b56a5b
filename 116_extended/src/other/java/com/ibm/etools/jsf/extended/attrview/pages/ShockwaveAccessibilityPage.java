package com.ibm.etools.jsf.extended.attrview.pages;

/**
 * This is the page for the ShockWave Accessibility group
 * 
 */
public class ShockwaveAccessibilityPage extends PlayersAccessibilityBase {
	/**
	 * Reuses the shared player accessibility layout for the Shockwave player tag.
	 */
	public ShockwaveAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "playerShockwave"; //$NON-NLS-1$
	}
}
