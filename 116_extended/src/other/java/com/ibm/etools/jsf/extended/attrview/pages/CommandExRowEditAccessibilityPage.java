/*
 * Accessibility page for the extended row-edit tag; it inherits all behaviour and only sets
 * tagName.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Accessibility Page
 */
public class CommandExRowEditAccessibilityPage extends AccessibilityPageBase {

	/**
	 * Constructor
	 */
	public CommandExRowEditAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "commandExRowEdit";
	}
}
