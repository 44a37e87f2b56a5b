/*
 * Offers get and post as the two fixed items for a method attribute, labelled from ResourceHandler
 * and set in the constructor.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class MethodTypeData extends SelectData {

	public MethodTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);

		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] initItems = new AVValueItem[2];
		// Values are lower case; each item takes the isIgnoreCase setting at creation.
		initItems[0] =  new ValueItem(ResourceHandler._UI_ValueItem_Get, "get", isIgnoreCase());
		initItems[1] =  new ValueItem(ResourceHandler._UI_ValueItem_Post, "post", isIgnoreCase());
		return initItems;
	}

}
