/*
 * Attribute table for a pagerDeluxe tag. useButtons becomes a boolean drop-down, and every other
 * name defers to ExtendedAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.eclipse.swt.custom.TableTreeItem;

/**
 * Handles only useButtons here.
 */
public class PagerDeluxeAllPage extends ExtendedAllPage {

	public boolean fillAttributeData(TableTreeItem item, String itemText) {
		if (itemText.equals("useButtons")) {
			item.setData("Type", "ENUM");
			item.setData("AttrValues", BOOLEAN_CHOICES_VALUES);
			item.setData("DispValues", BOOLEAN_CHOICES);
			return true;
		}
		return super.fillAttributeData(item, itemText);
	}

}
