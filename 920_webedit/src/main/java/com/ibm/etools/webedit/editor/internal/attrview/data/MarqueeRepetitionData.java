/*
 * Choice list for a marquee's loop count with three entries: a null value, "0" and "1". It passes
 * an extra false flag to the SelectData constructor and marks index 2 as the default. Like the
 * other marquee data, it adds a ListItemsValidator first with the same values.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.ListItemsValidator;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class MarqueeRepetitionData extends SelectData {
	public MarqueeRepetitionData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null, false);
		// Index 2 is the entry whose value is "1".
		setDefaultIndex(2);
		setItems(getInitItems());
		
		ListItemsValidator validator = new ListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(getInitItems());	
	}
	
	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[3];
		items[0] = new ValueItem(ResourceHandler._UI_MRD_0, null, isIgnoreCase()); 
		items[1] = new ValueItem(ResourceHandler._UI_MRD_1, "0", isIgnoreCase()); //$NON-NLS-1$
		items[2] = new ValueItem(ResourceHandler._UI_MRD_2, "1", isIgnoreCase()); //$NON-NLS-1$
		return items;
	}	

}
