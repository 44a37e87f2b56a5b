package com.ibm.etools.jsf.extended.attrview.pages;

/**
 * Accessibility property page for the Shockwave player element.
 *  
 */
public class ShockwaveAccessibilityPage extends PlayersAccessibilityBase {

	/**
	 * Reuses the shared player accessibility page, pointed at the playerShockwave tag.
	 */
	public ShockwaveAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "playerShockwave"; //$NON-NLS-1$
	}

	public String getHelpId() {
		return "shockwavePlayer"; //$NON-NLS-1$
	}
}
