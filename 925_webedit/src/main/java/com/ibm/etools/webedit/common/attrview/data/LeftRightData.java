/*
 * Offers two fixed choices, left and right, with ResourceHandler labels, set as the items in the
 * constructor. Neither entry has a null value, so unlike AlignData there is no automatic option.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class LeftRightData extends SelectData {

	public LeftRightData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);

		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] initItems = new AVValueItem[2];
		initItems[0] =  new ValueItem(ResourceHandler._UI_ValueItem_Left, "left", isIgnoreCase());
		initItems[1] =  new ValueItem(ResourceHandler._UI_ValueItem_Right, "right", isIgnoreCase());
		return initItems;
	}

}
