/*
 * Offers six fixed choices for an alignment attribute: an automatic entry whose value is null,
 * then top, middle, bottom, left and right, each labelled from ResourceHandler. The constructor
 * sets these as the items and places a ListItemsValidator ahead of the other validators in the
 * collector.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.validator.ListItemsValidator;

public class AlignData extends SelectData {

	public AlignData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getInitItems());
		ListItemsValidator v = new ListItemsValidator();
		addValidatorFirst(v);
		// getInitItems builds new ValueItem objects on each call, so the validator gets its own
		// array, equal in content to the items already set.
		v.setListValues(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] initItems = new AVValueItem[6];
		initItems[0] =  new ValueItem(ResourceHandler._UI_ValueItem_Auto, null, isIgnoreCase());
		initItems[1] =  new ValueItem(ResourceHandler._UI_ValueItem_Top, "top", isIgnoreCase());
		initItems[2] =  new ValueItem(ResourceHandler._UI_ValueItem_Middle, "middle", isIgnoreCase());
		initItems[3] =  new ValueItem(ResourceHandler._UI_ValueItem_Bottom, "bottom", isIgnoreCase());
		initItems[4] =  new ValueItem(ResourceHandler._UI_ValueItem_Left, "left", isIgnoreCase());
		initItems[5] =  new ValueItem(ResourceHandler._UI_ValueItem_Right, "right", isIgnoreCase());
		return initItems;
	}

}
