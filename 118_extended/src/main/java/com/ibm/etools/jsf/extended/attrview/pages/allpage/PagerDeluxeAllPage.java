/*
 * Shows the pagerDeluxe tag's three button-related attributes as boolean choices and leaves every
 * other name to the parent page.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

/**
 * ExtendedAllPage  for pagerDeluxe.
 */
public class PagerDeluxeAllPage extends ExtendedAllPage{
	public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {
		if(name.equals("useButtons") || name.equals("showOnlyNextPrevious") || name.equals("hideDisabledButtons") ){ //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		}
		else {
			super.fillAttributeDataMap(node, name);
		}
	}
}
