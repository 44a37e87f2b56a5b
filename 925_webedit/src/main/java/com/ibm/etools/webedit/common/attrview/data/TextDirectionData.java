/*
 * Offers two text directions, a left-to-right entry whose value is null and rtl for right-to-left,
 * labelled from ResourceHandler and set as the items in the constructor.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class TextDirectionData extends SelectData {

	public TextDirectionData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);

		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] initItems = new AVValueItem[2];
		initItems[0] =  new ValueItem(ResourceHandler._UI_ValueItem_FromLeftToRight, null, isIgnoreCase());
		initItems[1] =  new ValueItem(ResourceHandler._UI_ValueItem_FromRightToLeft, "rtl", isIgnoreCase());
		return initItems;
	}

}
