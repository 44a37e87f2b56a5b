/*
 * Offers a four-entry vertical alignment choice: an automatic entry whose value is null, then top,
 * middle and bottom. Typed input is checked against the same entries by a list validator that is
 * placed ahead of any other validators.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.validator.ListItemsValidator;

public class VerticalAlignData extends SelectData {

	public VerticalAlignData(AVPage avPage, String[] attrNames, String attrName) {
		super(avPage, attrNames, attrName, null);
		setItems(getInitItems());

		// The validator gets its own freshly built item array rather than the one shown in the
		// list. Because both come from getInitItems, they hold the same labels and values, in the
		// same order.
		ListItemsValidator validator = new ListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(getInitItems());
	}
	
	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[4];
		items[0] = new ValueItem(ResourceHandler._UI_ValueItem_Auto, null, isIgnoreCase());
		items[1] = new ValueItem(ResourceHandler._UI_ValueItem_Top, "top", isIgnoreCase()); //$NON-NLS-1$
		items[2] = new ValueItem(ResourceHandler._UI_ValueItem_Middle, "middle", isIgnoreCase()); //$NON-NLS-1$
		items[3] = new ValueItem(ResourceHandler._UI_ValueItem_Bottom, "bottom", isIgnoreCase()); //$NON-NLS-1$
		return items;
	}
}
