/*
 * Shows the pagerWeb tag's binaryNavigation and currentPageLast attributes as boolean choices and
 * runs the length check on numberOfPages. Every other attribute is handled by the parent.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

/**
 * ExtendedAllPage  for pagerWeb.
 */
public class PagerWebAllPage extends ExtendedAllPage{
	public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {
		if(name.equals("binaryNavigation") //$NON-NLS-1$
			|| name.equals("currentPageLast")) //$NON-NLS-1$
		{
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		}
		else
		{
			super.fillAttributeDataMap(node, name);
		}
	}

	public boolean validateAttrValue(String name, String value) {
		// numberOfPages is checked like a length value; other names fall through to the parent's
		// rules.
		if(name.equals("numberOfPages")) //$NON-NLS-1$
			return validateValueChangeLength(name,value);
		return super.validateAttrValue(name, value);
	}		

}
