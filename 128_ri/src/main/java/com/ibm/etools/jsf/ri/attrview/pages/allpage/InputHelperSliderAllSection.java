/*
 * Describes inputHelperSlider attributes: hideLabels becomes a boolean list, and delta,
 * labelIncrement and width get a length check. buttonBorder gets the three-argument check with
 * true. validateAttrValue sets bValidated true only for names it checked, and returns true without
 * checking for the rest.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.pages.JsfAllPage;

public class InputHelperSliderAllSection extends AbstractAllSection
{
	public InputHelperSliderAllSection(JsfAllPage page)
	{
		super(page);
		tagName = "inputHelperSlider";					 //$NON-NLS-1$
	}

	public boolean fillAttributeDataMap(String attrName)
	{
		if (attrName.equals("hideLabels")) //$NON-NLS-1$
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
		// Reset first, so a stale true from an earlier call can't mark an unchecked name as
		// validated.
		bValidated = false;
		if (name.equals("delta") || name.equals("labelIncrement") || name.equals("width"))  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{		
			bValidated = true;
			return page.validateValueChangeLength(name, value);
		}
		else if (name.equals("buttonBorder")) //$NON-NLS-1$
		{
			bValidated = true;
			return page.validateValueChangeLength(name, value, true);
		}
		
		return true;
	}
}
