/*
 * Presents the useButtons attribute as a boolean choice with display strings and passes every
 * other attribute name to the parent page unchanged.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.Node;

public class PagerDeluxeAllPage extends ExtendedAllPage {

	public void fillAttributeDataMap(Node node, String itemText) {
		if (itemText.equals("useButtons")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
			return;
		}
		super.fillAttributeDataMap(node, itemText);
	}

}
