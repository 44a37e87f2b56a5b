/*
 * Link accessibility page that passes four fixed flags to AccessibilityPage.
 */
package com.ibm.etools.jsf.support.attrview;

public class LinkAccessibilityPage extends AccessibilityPage {
	
	public LinkAccessibilityPage() {
		super(true, true, true, false);
	}
	
	
}
