/*
 * Drives a tag-name filter as a select list: a leading entry with a null value, followed by one
 * entry for each name that getTableTagNames supplies. update reads the current tag name into the
 * value, and updateStyleSelector writes the chosen value back, so the two mirror each other
 * through getTableTagNameValue and setTableTagNameValue.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

public class StyleTagData extends StyleFilterData {

	public StyleTagData(AVPage page) {
		super(page);
	}

	/**
	 * Returns init items.
	 * @return
	 */
	protected AVValueItem[] getInitItems() {

		List itemList = new ArrayList();
		// The null-valued first entry stands for no tag chosen; a null tag value also makes update
		// mark the value unspecified.
		itemList.add(new ValueItem(ResourceHandler._UI_StyleTagData_0, null, isIgnoreCase()));

		String[] tagNames = getTableTagNames();
		if (tagNames != null) {
			for (int nIndex = 0; nIndex < tagNames.length; nIndex++) {
				String tagName = tagNames[nIndex];
				itemList.add(new ValueItem(tagName, tagName, isIgnoreCase()));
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

		String tagName = getTableTagNameValue();

		// The target node list is cleared because the value is taken from the filter state rather
		// than from nodes.
		setTargetNodeList(null);
		setValue(tagName);
		setValueSpecified(tagName != null);
		setValueUnique(true); // needless to calculate
	}

	/**
	 * Updates this style selector.
	 */
	protected void updateStyleSelector() {
		// Whatever value the list holds, including null for the leading entry, becomes the new tag
		// filter.
		setTableTagNameValue(getValue());
	}
}
