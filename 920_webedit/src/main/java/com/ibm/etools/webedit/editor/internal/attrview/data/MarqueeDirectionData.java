/*
 * Fixed choice list for a marquee's direction attribute: a first entry with a null value, then
 * left, right, up and down. The same values are also given to a ListItemsValidator placed first
 * among the validators.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.ListItemsValidator;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class MarqueeDirectionData extends SelectData {
	public MarqueeDirectionData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getInitItems());
		
		ListItemsValidator validator = new ListItemsValidator();
		addValidatorFirst(validator);
		// getInitItems builds a fresh array on each call, so the validator and the select list
		// hold separate item objects with equal values.
		validator.setListValues(getInitItems());	
	}
	
	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[5];
		items[0] = new ValueItem(ResourceHandler._UI_MDD_0, null, isIgnoreCase()); 
		items[1] = new ValueItem(ResourceHandler._UI_MDD_1, "left", isIgnoreCase()); //$NON-NLS-1$
		items[2] = new ValueItem(ResourceHandler._UI_MDD_2, "right", isIgnoreCase()); //$NON-NLS-1$
		items[3] = new ValueItem(ResourceHandler._UI_MDD_3, "up", isIgnoreCase()); //$NON-NLS-1$
		items[4] = new ValueItem(ResourceHandler._UI_MDD_4, "down", isIgnoreCase()); //$NON-NLS-1$	
		return items;
	}	
}
