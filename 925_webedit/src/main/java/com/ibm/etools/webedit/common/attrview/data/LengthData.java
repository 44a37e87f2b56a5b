/*
 * Edits a length attribute whose unit is picked from a list: a pixels entry whose value is null,
 * and percent. A PixelDataValidator is placed ahead of the other validators. After each update the
 * unit suffix of the current value is parsed, and a suffix that matches no item is appended as an
 * extra choice.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.validator.PixelDataValidator;

public class LengthData extends SelectData {

	public LengthData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null, false);
		setItems(getInitItems());
		addValidatorFirst(new PixelDataValidator());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] initItems = new AVValueItem[2];
		initItems[0] =  new ValueItem(ResourceHandler._UI_ValueItem_Pixels, null, isIgnoreCase());
		initItems[1] =  new ValueItem(ResourceHandler._UI_ValueItem_Percent, "%", isIgnoreCase());
		return initItems;
	}

	protected void update(AVSelection selection) {
		super.update(selection);
		
		String unitString = AVNumberPart.parseSuffixString(getValue());
		
		AVValueItem[] newItems = getInitItems();
		if (newItems == null)
			return;
		
		int size = newItems.length;
		// A suffix matching an item value restores the two default items; otherwise the list grows
		// to three, the last item using the suffix as both label and value.
		int index = AVValueItemUtil.getItemIndexByValue(newItems, unitString);
		if (index == -1) {
			// unknown unit: append it as an extra item
			AVValueItem[] resultItems = new AVValueItem[size + 1];
			for (int i = 0; i < size; i++)
				resultItems[i] = newItems[i];
			resultItems[size] = new ValueItem(unitString, unitString, isIgnoreCase());

			setItems(resultItems);
		} else {
			setItems(newItems); // restore the default items
		}
	}
}
