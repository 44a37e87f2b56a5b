package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * CommandExRowEdit
 * 
 * commandExRowEdit
 *
 */
public class CommandExRowEditAccessibilityPage extends AccessibilityPageBase {

	public CommandExRowEditAccessibilityPage() {
		super();

		tagName = new StringBuilder(EXTENDED_PREFIX).append("commandExRowEdit").toString();   //$NON-NLS-1$
	}

	/**
	 * Left empty on purpose so the inherited page builds no alt field for this tag.
	 */
	protected void createAlt() {
		// this page do not use alt property.
	}
}
