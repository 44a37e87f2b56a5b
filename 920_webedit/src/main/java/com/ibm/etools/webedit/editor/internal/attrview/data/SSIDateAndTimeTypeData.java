/*
 * Offers the display formats supplied by SSIDateAndTimeType as a select list, each label paired
 * with its value string, and remembers the first format's value as a fallback. Every update
 * rebuilds the list before the inherited update runs, then applies that fallback if the current
 * value matches no item.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.utils.SSIDateAndTimeType;

import java.util.List;

/**
 * Time configuration attribute data
 */
public class SSIDateAndTimeTypeData extends SelectData {
	/**
	 * Value of the first listed item, set while the items are built; it stays null if the list has
	 * never been non-empty.
	 */
	private String defaultValue;
	
	public SSIDateAndTimeTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null, false, false);
		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
	    SSIDateAndTimeType dateAndTimeType = new SSIDateAndTimeType();
		List dateAndTimeList = dateAndTimeType.getDisplayStringList();
		AVValueItem[] dateAndTimeItems = null;
		// An empty or missing list yields null items and leaves defaultValue as it was.
		if (dateAndTimeList == null || dateAndTimeList.size() < 1) {
		    return null;
		}
		else {			
			dateAndTimeItems = new AVValueItem[dateAndTimeList.size()];
			for (int i = 0; i < dateAndTimeList.size(); i++) {
			    dateAndTimeItems[i] = new ValueItem((String)dateAndTimeList.get(i), dateAndTimeType.getValueString((String)dateAndTimeList.get(i)), isIgnoreCase());
			    if (i == 0) defaultValue = dateAndTimeItems[i].getValue();
			}
			
		    return dateAndTimeItems;
		}
	}
	
	protected void update(AVSelection sel) {
		// Items are rebuilt before super.update so that the selection index is worked out against
		// the current list.
		setItems(getInitItems());
		super.update(sel);
		
		// No matching item means the first format's value is applied instead.
		if (getSelectionIndex() == -1)
		    setValue(defaultValue);
	}	

	/** The index of the listed format whose value is the given one; -1 if none. */
	public int findSelection(String value) {
		return AVValueItemUtil.getItemIndexByValue(getItems(), value);
	}
}
