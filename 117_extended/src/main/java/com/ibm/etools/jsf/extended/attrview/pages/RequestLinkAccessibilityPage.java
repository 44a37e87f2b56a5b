/*
 * Accessibility page for the extended requestLink tag; the alt hook is overridden with an empty
 * body, so this page adds no alt step.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class RequestLinkAccessibilityPage extends AccessibilityPageBase {

	public RequestLinkAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "requestLink"; //$NON-NLS-1$
	}

	protected void createAlt() {
	}

	public String getHelpId() {
		return "requestLink"; //$NON-NLS-1$
	}
}
