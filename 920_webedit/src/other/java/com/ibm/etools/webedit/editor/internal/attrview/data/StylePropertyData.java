/*
 * Drives a property-group filter as a select list: a leading entry with a null value, followed by
 * one entry for each group name that getPropGroupNames supplies. update reads the current group
 * into the value, and updateStyleSelector writes the chosen value back, so the two mirror each
 * other through getPropGroupValue and setPropGroupValue.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

public class StylePropertyData extends StyleFilterData {

	public StylePropertyData(AVPage page) {
		super(page);
	}

	/**
	 * Returns init items.
	 * @return
	 */
	protected AVValueItem[] getInitItems() {

		List itemList = new ArrayList();
		// The null-valued first entry stands for no group chosen; a null group value also makes
		// update mark the value unspecified.
		itemList.add(new ValueItem(ResourceHandler._UI_StylePropertyData_0, null, isIgnoreCase()));

		String[] propNames = getPropGroupNames();
		if (propNames != null) {
			for (int nIndex = 0; nIndex < propNames.length; nIndex++) {
				String propName = propNames[nIndex];
				itemList.add(new ValueItem(propName, propName, isIgnoreCase()));
			}
		}
		return (AVValueItem[])itemList.toArray(new AVValueItem[itemList.size()]);
	}

	/**
	 * Updates by node selection.
	 * @param sel
	 */
	protected void update(AVSelection sel) {

		super.update(sel);

		String propValue = getPropGroupValue();

		// The target node list is cleared because the value is taken from the filter state rather
		// than from nodes.
		setTargetNodeList(null);
		setValue(propValue);
		setValueSpecified(propValue != null);
		setValueUnique(true); // needless to calculate
	}

	/**
	 * Updates this style selector.
	 */
	protected void updateStyleSelector() {
		// Whatever value the list holds, including null for the leading entry, becomes the new
		// group filter.
		setPropGroupValue(getValue());
	}
}
