package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Accessibility page for inputMiniCalendar, using the shared base layout.
 */
public class InputMiniCalendarAccessibilityPage extends AccessibilityPageBase
{
	public InputMiniCalendarAccessibilityPage()
	{
		super();
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("inputMiniCalendar").toString(); //$NON-NLS-1$
	}

	/**
	 * Left empty so the base class adds no alt field.
	 */
	protected void createAlt()
	{
		// This tag has no alt attribute to edit
	}

	public String getHelpId()
	{
		return "inputMiniCalendar"; //$NON-NLS-1$
	}

}
