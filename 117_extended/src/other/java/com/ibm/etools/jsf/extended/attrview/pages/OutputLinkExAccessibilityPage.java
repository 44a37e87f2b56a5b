/*
 * Provides the accessibility page for the extended outputLinkEx tag, reusing AccessibilityPageBase
 * without the alt field.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class OutputLinkExAccessibilityPage extends AccessibilityPageBase {

	public OutputLinkExAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "outputLinkEx"; //$NON-NLS-1$
	}	
	/**
	 * Empty override, so no alt control is created on this page.
	 */
	protected void createAlt() {
		
	}
	public String getHelpId() {
		return "outputLinkEx";//$NON-NLS-1$
	}
}
