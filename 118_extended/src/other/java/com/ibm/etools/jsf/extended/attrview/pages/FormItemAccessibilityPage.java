package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Accessibility page for formItem; tab index and alt are dropped, but access key is kept.
 */
public class FormItemAccessibilityPage extends AccessibilityPageBase {

	public FormItemAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "formItem"; //$NON-NLS-1$
	}
	
	protected void createTabIndex() {
		// This field is not supported by formItem
	}

	protected void createAlt() {
		// This field is not supported by formItem
	}

	public String getHelpId() {
		return "formItem";//$NON-NLS-1$
	}
}
