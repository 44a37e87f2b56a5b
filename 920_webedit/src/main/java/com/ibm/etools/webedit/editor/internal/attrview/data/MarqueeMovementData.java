/*
 * Fixed choice list for a marquee's behavior: a null-valued first entry, then scroll, slide and
 * alternate. The same values are given to a ListItemsValidator added ahead of the other
 * validators.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.ListItemsValidator;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class MarqueeMovementData extends SelectData{
	public MarqueeMovementData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getInitItems());
		
		ListItemsValidator validator = new ListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(getInitItems());	
	}
	
	protected AVValueItem[] getInitItems() {
		// isIgnoreCase is read while the items are built, so each call picks up the case setting
		// in effect at that moment.
		AVValueItem[] items = new AVValueItem[4];
		items[0] = new ValueItem(ResourceHandler._UI_MMD_0, null, isIgnoreCase()); 
		items[1] = new ValueItem(ResourceHandler._UI_MMD_1, "scroll", isIgnoreCase()); //$NON-NLS-1$
		items[2] = new ValueItem(ResourceHandler._UI_MMD_2, "slide", isIgnoreCase()); //$NON-NLS-1$
		items[3] = new ValueItem(ResourceHandler._UI_MMD_3, "alternate", isIgnoreCase()); //$NON-NLS-1$
		return items;
	}	
}
