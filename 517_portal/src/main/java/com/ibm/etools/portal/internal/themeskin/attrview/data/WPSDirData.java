/*
 * Select-style data for a text direction attribute with two choices, stored as "rtl" and "ltr". A
 * list validator placed ahead of the remaining validators checks against those two items.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portal.internal.themeskin.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

/**
 * Specify the direction for this attribute's data.
 */
public class WPSDirData extends SelectData {

	public WPSDirData(AVPage page, String[] tagnames, String attrname, AVValueItem[] items) {
		// The items argument goes to the superclass but is replaced straight after by
		// getInitItems. The choices therefore come from getInitItems, not from the caller.
		super(page, tagnames, attrname, items);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		// The same array is given to setItems and to the validator, so the shown choices and the
		// accepted values stay identical.
		AVValueItem[] initItems= getInitItems(); 
		setItems(initItems);
		WPSListItemsValidator validator = new WPSListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(initItems);
	}
	
	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[2];
		items[0]= new ValueItem(Messages._UI_WPSDirData_0, "rtl"); //$NON-NLS-1$
		items[1]= new ValueItem(Messages._UI_WPSDirData_1, "ltr"); //$NON-NLS-1$
		return items;
	}
}
