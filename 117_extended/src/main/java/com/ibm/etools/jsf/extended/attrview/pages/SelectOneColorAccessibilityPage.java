/*
 * Accessibility page for the extended selectOneColor tag that overrides createAlt with an empty
 * body, so that step adds no widget, and supplies its own help ID.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class SelectOneColorAccessibilityPage extends AccessibilityPageBase {

	public SelectOneColorAccessibilityPage() {
		this.tagName = EXTENDED_PREFIX + "selectOneColor"; //$NON-NLS-1$
	}

	protected void createAlt() {
		// Don't display widget
		return;
	}
	

	public String getHelpId() {
		return "selectOneColor";
	}
}
