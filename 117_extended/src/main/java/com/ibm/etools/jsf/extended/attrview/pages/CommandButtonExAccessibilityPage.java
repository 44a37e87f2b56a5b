package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Accessibility page UI for the tag 'commandExButton'
 */
public class CommandButtonExAccessibilityPage extends AccessibilityPageBase {

	/**
	 * Contructor for CommandButtonExAccessibilityPage.
	 */
	public CommandButtonExAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "commandExButton"; //$NON-NLS-1$
	}

	
	/**
	 * The help id differs from the tag name set in the constructor.
	 */
	public String getHelpId() {
		return "commandButtonEx";
	}
}
