/*
 * Offers the two text input types, text and password, labelled from ResourceHandler, as fixed
 * items set in the constructor; no validator is added here.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class InputTextTypeData extends SelectData {

	public InputTextTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);

		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		// Array order sets the item order, text first.
		AVValueItem[] initItems = new AVValueItem[2];
		initItems[0] =  new ValueItem(ResourceHandler._UI_ValueItem_Text, "text", isIgnoreCase());
		initItems[1] =  new ValueItem(ResourceHandler._UI_ValueItem_Password, "password", isIgnoreCase());
		return initItems;
	}

}
