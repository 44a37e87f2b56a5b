package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Accessibility page for formMessagesArea, with alt, tab index and access key removed by empty
 * overrides.
 */
public class FormMessagesAreaAccessibilityPage extends AccessibilityPageBase {
	
	public FormMessagesAreaAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "formMessagesArea"; //$NON-NLS-1$
	}

	protected void createAlt() {
		// This field is not supported by formMessagesArea
	}

	protected void createTabIndex() {
		// This field is not supported by formMessagesArea
	}

	protected void createAccessKey() {
		// This field is not supported by formMessagesArea
	}

	/**
	 * Help id is formMessage, which differs from the tag name.
	 */
	public String getHelpId() {
		return "formMessage";//$NON-NLS-1$
	}

}
