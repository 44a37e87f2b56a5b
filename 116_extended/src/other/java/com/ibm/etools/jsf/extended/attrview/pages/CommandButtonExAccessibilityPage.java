/*
 * Accessibility page for the extended command button; it reuses PlayersAccessibilityBase with
 * tagName set to the prefixed commandExButton tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

/**
 * CommandButtonEx accessibility page
 * 
 */
public class CommandButtonExAccessibilityPage extends PlayersAccessibilityBase {

	public CommandButtonExAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "commandExButton"; //$NON-NLS-1$
	}
}
