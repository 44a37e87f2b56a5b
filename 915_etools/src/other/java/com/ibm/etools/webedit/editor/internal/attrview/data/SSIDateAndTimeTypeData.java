/*
 * Offers the SSI date-and-time formats from SSIDateAndTimeType as choices, each label paired with
 * its value string. The list is rebuilt on every update, and the first entry's value is used when
 * nothing matches.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.utils.SSIDateAndTimeType;

import java.util.List;

public class SSIDateAndTimeTypeData extends SelectData {
	/**
	 * Value of the first item built by getInitItems; it stays at its earlier value when the format
	 * list is empty.
	 */
	private String defaultValue;

	public SSIDateAndTimeTypeData(AVPage page, String[] tagNames, String attributeName) {
		super(page, tagNames, attributeName, null, false, false);
		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = null;
		SSIDateAndTimeType dateType = new SSIDateAndTimeType();
		List nameList = dateType.getDisplayStringList();
		if (nameList == null || nameList.size() < 1)
			return null;
		items = new AVValueItem[nameList.size()];
		for (int i = 0; i < nameList.size(); i++) {
			items[i] = new ValueItem((String) nameList.get(i), dateType.getValueString((String) nameList.get(i)),
					isIgnoreCase());
			if (i == 0)
				defaultValue = items[i].getValue();
		}
		return items;
	}
	protected void update(AVSelection selection) {
		// Items are rebuilt before the superclass matches the selection, so matching uses the
		// current format list.
		setItems(getInitItems());
		super.update(selection);
		// When no item matched (index -1), the first format's value is shown instead.
		if (getSelectionIndex() == -1)
			setValue(defaultValue);
	}

}
