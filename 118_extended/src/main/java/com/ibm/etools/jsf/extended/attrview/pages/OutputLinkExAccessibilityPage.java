/*
 * Accessibility page for the outputLinkEx tag, built on AccessibilityPageBase with the alt control
 * left out.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Accessibility attribute page for outputLinkEx.
 */
public class OutputLinkExAccessibilityPage extends AccessibilityPageBase {

	public OutputLinkExAccessibilityPage() {
		super();
		this.tagName = EXTENDED_PREFIX + "outputLinkEx"; //$NON-NLS-1$
	}	
	
	/**
	 * The empty override means this page creates no alt control.
	 */
	protected void createAlt() {}
	
    public String getHelpId() {
    	return "outputLinkEx"; //$NON-NLS-1$
    }
}
