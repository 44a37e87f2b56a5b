/*
 * Builds font size choices by pairing FontSizeUtil's value and title lists, picked by the full
 * flag, and places a FontSizeValidator ahead of the other validators.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.validator.FontSizeValidator;
import com.ibm.etools.webedit.common.utils.FontSizeUtil;

public class FontSizeData extends SelectData {

	/** Selects the full value and title lists from FontSizeUtil. */
	private boolean full;

	public FontSizeData(AVPage page, String[] tagNames,
			String attrName, boolean full) {
		super(page, tagNames, attrName, null);
		// Set before setItems below, since getInitItems reads it to choose the lists.
		this.full = full;

		setItems(getInitItems());
		addValidatorFirst(new FontSizeValidator());
	}

	protected AVValueItem[] getInitItems() {
		String[] sizeList = FontSizeUtil.getValueList(full);
		String[] titleList = FontSizeUtil.getTitleList(full);
		
		if (sizeList == null || sizeList.length < 1 ||
			titleList == null || titleList.length < 1) {
			return null;
		}
		
		AVValueItem[] sizeNames = new AVValueItem[sizeList.length];
		for (int i = 0; i < sizeList.length; i++) {
			// Items pair by index; if titles run out first the remaining slots stay null, so three
			// values with two titles give an array whose last entry is null.
			if(i < titleList.length)
				sizeNames[i] = new ValueItem(titleList[i], sizeList[i], isIgnoreCase());
		}
		return sizeNames;
	}

}
