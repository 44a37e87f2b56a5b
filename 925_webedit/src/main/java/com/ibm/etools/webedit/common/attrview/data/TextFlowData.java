/*
 * Offers a three-entry choice list for a text flow attribute. The first is an automatic entry
 * whose value is null, followed by "left" and "right". The list is built in the constructor and
 * handed to the select base class.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class TextFlowData extends SelectData {
	
	public TextFlowData(AVPage avPage, String[] attrNames, String attrName) {
		super(avPage, attrNames, attrName, null);
		
		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[3];
		// A null value marks the automatic entry, which always sits at index 0; the other entries
		// carry the literal attribute text.
		items[0] = new ValueItem(ResourceHandler._UI_ValueItem_Auto, null, isIgnoreCase());	
		items[1] = new ValueItem(ResourceHandler._UI_ValueItem_Left, "left", isIgnoreCase()); //$NON-NLS-1$
		items[2] = new ValueItem(ResourceHandler._UI_ValueItem_Right, "right", isIgnoreCase()); //$NON-NLS-1$
		return items;
	}
}
