/*
 * Offers four fixed choices for horizontal alignment: an automatic entry whose value is null, then
 * left, center and right, labelled from ResourceHandler. The constructor sets them as the items
 * and places a ListItemsValidator ahead of the other validators.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.validator.ListItemsValidator;

public class HorizontalAlignData extends SelectData {

	public HorizontalAlignData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getInitItems());
		ListItemsValidator v = new ListItemsValidator();
		addValidatorFirst(v);
		// The validator gets its list from a second getInitItems call, equal in content to the
		// items shown.
		v.setListValues(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] initItems = new AVValueItem[4];
		initItems[0] =  new ValueItem(ResourceHandler._UI_ValueItem_Auto, null, isIgnoreCase());
		initItems[1] =  new ValueItem(ResourceHandler._UI_ValueItem_Left, "left", isIgnoreCase());
		initItems[2] =  new ValueItem(ResourceHandler._UI_ValueItem_Center, "center", isIgnoreCase());
		initItems[3] =  new ValueItem(ResourceHandler._UI_ValueItem_Right, "right", isIgnoreCase());
		return initItems;
	}

}
