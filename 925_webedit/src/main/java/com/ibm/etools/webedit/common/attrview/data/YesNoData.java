/*
 * Offers a three-entry yes/no choice list for an attribute: an automatic entry whose value is
 * null, then "yes" and "no", set as the select items in the constructor.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class YesNoData extends SelectData {
	
	public YesNoData(AVPage avPage, String[] attrNames, String attrName) {
		super(avPage, attrNames, attrName, null);
		
		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[3];
		// Entry order fixes list positions: index 0 is always the automatic, null-valued entry.
		items[0] = new ValueItem(ResourceHandler._UI_ValueItem_Auto, null, isIgnoreCase());	
		items[1] = new ValueItem(ResourceHandler._UI_ValueItem_Yes, "yes", isIgnoreCase()); //$NON-NLS-1$
		items[2] = new ValueItem(ResourceHandler._UI_ValueItem_No, "no", isIgnoreCase()); //$NON-NLS-1$
		return items;
	}
}
