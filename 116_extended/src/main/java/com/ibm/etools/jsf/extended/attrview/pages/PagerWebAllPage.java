/*
 * Attribute table for a pagerWeb tag that shows two boolean attributes as true/false drop-downs.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.eclipse.swt.custom.TableTreeItem;

public class PagerWebAllPage extends ExtendedAllPage {

	public boolean fillAttributeData(TableTreeItem item, String itemText) {
		// Only these two names are handled here, and every other name goes to the parent.
		if (itemText.equals("binaryNavigation") || itemText.equals("currentPageLast")) {
			item.setData("Type", "ENUM");
			item.setData("AttrValues", BOOLEAN_CHOICES_VALUES);
			item.setData("DispValues", BOOLEAN_CHOICES);
			return true;
		}
		return super.fillAttributeData(item, itemText);
	}

}
