/*
 * Accessibility page for the extended-prefix columnEx tag; the empty overrides below make the
 * access-key, tab-index and alt steps build nothing here.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class ColumnAccessibilityPage extends AccessibilityPageBase {

	public ColumnAccessibilityPage() {
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("columnEx").toString();			 //$NON-NLS-1$
	}
	
	protected void createAccessKey() {
	}

	protected void createTabIndex() {
	}

	protected void createAlt() {
	}

	public String getHelpId() {
		return "columnEx"; //$NON-NLS-1$
	}
}
