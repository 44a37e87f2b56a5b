/*
 * Shows binaryNavigation and currentPageLast as boolean choices with display strings, and sends
 * every other attribute name to the parent page.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.Node;

public class PagerWebAllPage extends ExtendedAllPage {

	public void fillAttributeDataMap(Node node, String itemText) {
		if (itemText.equals("binaryNavigation") || itemText.equals("currentPageLast")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
			return;
		}
		super.fillAttributeDataMap(node, itemText);
	}

}
