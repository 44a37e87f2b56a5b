/*
 * Accessibility attributes page for the html button tag that sets only the tag name and help id
 * and takes everything else from AccessibilityPageBase.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public  class ButtonAccessibilityPage extends AccessibilityPageBase {

	public ButtonAccessibilityPage() {
		super();
		tagName = HTML_PREFIX + "button";	 //$NON-NLS-1$
	}

	public String getHelpId() {
		return "button"; //$NON-NLS-1$
	}		
}
