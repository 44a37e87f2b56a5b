/*
 * Describes the convertMask tag's asis attribute as a boolean enumeration in the page's data map,
 * and returns false for every other name so the caller handles it.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.pages.JsfAllPage;

public class ConvertMaskAllSection extends AbstractAllSection
{
	public ConvertMaskAllSection(JsfAllPage page)
	{
		super(page);
		tagName = "convertMask";		
	}

	public boolean fillAttributeDataMap(String attrName)
	{
		if (attrName.equals("asis")) //$NON-NLS-1$
		{
			// Enumeration attribute
			page.getAttrDataMap().put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
			return true;
		}
		return false;
	}
}
