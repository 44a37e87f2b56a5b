/*
 * Offers four fixed choices for an input button type, submit, reset, image and button, each
 * labelled from ResourceHandler and set as the items once in the constructor.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class InputButtonTypeData extends SelectData {

	public InputButtonTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);

		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] initItems = new AVValueItem[4];
		initItems[0] =  new ValueItem(ResourceHandler._UI_ValueItem_Submit, "submit", isIgnoreCase());
		initItems[1] =  new ValueItem(ResourceHandler._UI_ValueItem_Reset, "reset", isIgnoreCase());
		initItems[2] =  new ValueItem(ResourceHandler._UI_ValueItem_Image, "image", isIgnoreCase());
		// The label constant named Standard maps to the value button, matching ButtonTypeData.
		initItems[3] =  new ValueItem(ResourceHandler._UI_ValueItem_Standard, "button", isIgnoreCase());
		return initItems;
	}

}
