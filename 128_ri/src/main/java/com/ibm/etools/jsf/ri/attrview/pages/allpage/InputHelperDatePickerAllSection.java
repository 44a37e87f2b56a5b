/*
 * Describes inputHelperDatePicker attributes and checks its numeric ones. fillAttributeDataMap
 * gives firstDay a weekday list and gives multiLine and positional the boolean lists, returning
 * true when it handled the name. validateAttrValue runs a length check on the delta attributes and
 * on buttonBorder, and sets bValidated so the page can tell a real result from the default true.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.ri.internal.nls.Messages;

public class InputHelperDatePickerAllSection extends AbstractAllSection
{
	/**
	 * Stored firstDay values "0" to "6" follow DEFAULT. Each is shown with the WEEKDAY_CHOICES
	 * label at the same index, so "0" pairs with the first day label after DEFAULT.
	 */
	private static final String[] WEEKDAY_CHOICES_VALUES =
	{
		Strings.DEFAULT,
		"0", //$NON-NLS-1$
		"1", //$NON-NLS-1$
		"2", //$NON-NLS-1$
		"3", //$NON-NLS-1$
		"4", //$NON-NLS-1$
		"5", //$NON-NLS-1$
		"6" //$NON-NLS-1$
	};

	private static final String[] WEEKDAY_CHOICES =
	{
		Strings.DEFAULT,
		Messages.UI_PROPPAGE_DatePicker_All_Sunday_2,
		Messages.UI_PROPPAGE_DatePicker_All_Monday_1,
		Messages.UI_PROPPAGE_DatePicker_All_Tuesday,
		Messages.UI_PROPPAGE_DatePicker_All_Wednesday,
		Messages.UI_PROPPAGE_DatePicker_All_Thursday,
		Messages.UI_PROPPAGE_DatePicker_All_Friday,
		Messages.UI_PROPPAGE_DatePicker_All_Saturday
	};

	
	public InputHelperDatePickerAllSection(JsfAllPage page)
	{
		super(page);
		tagName = "inputHelperDatePicker";			 //$NON-NLS-1$
	}

	public boolean fillAttributeDataMap(String attrName)
	{
		if (attrName.equals("firstDay")) //$NON-NLS-1$
		{
			page.getAttrDataMap().put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", WEEKDAY_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", WEEKDAY_CHOICES); //$NON-NLS-1$
			return true;
		}
		else if (attrName.equals("multiLine") || attrName.equals("positional")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			page.getAttrDataMap().put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	public boolean validateAttrValue(String name, String value)
	{
		// Cleared on each call, so a flag left by an earlier checked name doesn't carry over to an
		// unchecked one.
		bValidated =false;
		if (name.equals("delta") || name.equals("deltaHours") || name.equals("deltaMinutes") || name.equals("deltaSeconds"))  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		{		
			bValidated = true;
			return page.validateValueChangeLength(name, value);
		}
		else if (name.equals("buttonBorder")) //$NON-NLS-1$
		{
			bValidated =true;
			// buttonBorder uses the three-argument check with true, unlike the delta fields.
			return page.validateValueChangeLength(name, value, true);
		}
		return true;
	}

}
