/*
 * Accessibility page for the extended panelRowCategory tag; its access key hook is empty, and its
 * help id is "rowCategory".
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class RowCategoryAccessibilityPage extends AccessibilityPageBase {

	public RowCategoryAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "panelRowCategory"; //$NON-NLS-1$
	}

	protected void createAccessKey() {
	}

	public String getHelpId() {
		return "rowCategory"; //$NON-NLS-1$
	}
}
