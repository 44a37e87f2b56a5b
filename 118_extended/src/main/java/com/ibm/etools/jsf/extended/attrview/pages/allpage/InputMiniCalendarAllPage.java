/*
 * Configures the attribute page for the inputMiniCalendar tag, offering a boolean choice for
 * multiLine and leaving every other attribute to ExtendedAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

public class InputMiniCalendarAllPage extends ExtendedAllPage {

	public InputMiniCalendarAllPage() {
		super();
		tagName = "inputMiniCalendar"; 
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("multiLine")) {
	        attrDataMap.put("Type", "ENUM");
	        attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
	        attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		} else
			super.fillAttributeDataMap(node, attrName);
	}
}
