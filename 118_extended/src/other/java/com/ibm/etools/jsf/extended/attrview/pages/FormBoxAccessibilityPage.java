package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Accessibility page for panelFormBox; alt, tab index and access key are left out by empty
 * overrides.
 */
public class FormBoxAccessibilityPage extends AccessibilityPageBase {

	public FormBoxAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "panelFormBox"; //$NON-NLS-1$
	}

	protected void createAlt() {
		// This field is not supported by formBox
	}

	protected void createTabIndex() {
		// This field is not supported by formBox
	}

	protected void createAccessKey() {
		// This field is not supported by formBox
	}

	public String getHelpId() {
		return "formBox";//$NON-NLS-1$
	}
}
