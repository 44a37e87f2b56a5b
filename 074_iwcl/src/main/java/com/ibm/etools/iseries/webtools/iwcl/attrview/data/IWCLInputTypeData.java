/*
 * Offers a fixed three-way choice for an input-type attribute. The values are "text", "password"
 * and "hidden", labelled from IWCLResources. The constructor installs the list once.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

public class IWCLInputTypeData extends SelectData {

	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

public IWCLInputTypeData(AVPage page, String[] sTagNames, String sAttrName) {
	super(page, sTagNames, sAttrName, null);
	setItems(getInitItems());   
}
/**
 * Always returns exactly three items, in the order they appear. Adding a choice means growing the
 * array size to match. Unlike the other lists here, these items use the two-argument ValueItem
 * constructor.
 */
protected AVValueItem[] getInitItems() {
	AVValueItem[] items = new AVValueItem[3];
	items[0] = new ValueItem(IWCLResources.iwcl_general_text, "text");
	items[1] = new ValueItem(IWCLResources.iwcl_general_password, "password");
	items[2] = new ValueItem(IWCLResources.iwcl_general_hidden, "hidden");
	return items;
}
}
