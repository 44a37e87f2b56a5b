/*
 * Offers a select list of two size formats whose stored values are "bytes" and "abbrev", built
 * once in the constructor.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

/**
 * Size format type data
 */
public class SSISizeFormatTypeData extends SelectData {

	public SSISizeFormatTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getInitItems());
	}
	protected AVValueItem[] getInitItems() {

		// Each item compares values with the inherited case setting, so how a stored value is
		// matched follows isIgnoreCase.
		AVValueItem[] items = new AVValueItem[2];
		items[0] = new ValueItem(ResourceHandler._UI_SSISFTD_0, "bytes", isIgnoreCase());
		items[1] = new ValueItem(ResourceHandler._UI_SSISFTD_2, "abbrev", isIgnoreCase());
		return items;
	}
}
