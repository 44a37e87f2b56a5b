/*
 * Accessibility page for the playerGenericPlayer tag, which reuses PlayersAccessibilityBase and
 * changes only the tag name and help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class GenericAccessibilityPage extends PlayersAccessibilityBase {

	public GenericAccessibilityPage() {
		super();
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("playerGenericPlayer").toString(); //$NON-NLS-1$
	}

	public String getHelpId() {
		return "genericPlayer"; //$NON-NLS-1$
	}

}
