/*
 * Supplies the tag-name choices for filtering the style table. The list starts with one labelled
 * entry whose value is null, followed by one entry per table tag name. update reads the current
 * tag name from the shared filter state. updateStyleSelector stores the chosen value back.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

public class StyleTagData extends StyleFilterData {

	public StyleTagData(AVPage page) {
		super(page);
	}

	protected AVValueItem[] getInitItems() {
		List itemList = new ArrayList();
		// Index 0 is this null-valued entry, and real tag names follow it.
		itemList.add(new ValueItem(ResourceHandler._UI_StyleTagData_0, null, isIgnoreCase()));
		String[] values = getTableTagNames();
		if (values != null) {
			for (int nIndex = 0; nIndex < values.length; nIndex++) {
				String name = values[nIndex];
				// The label and the stored value are the same tag name.
				itemList.add(new ValueItem(name, name, isIgnoreCase()));
			}
		}
		return (AVValueItem[]) itemList.toArray(new AVValueItem[itemList.size()]);
	}

	protected void update(AVSelection selection) {
		super.update(selection);

		String value = getTableTagNameValue();
		// The value is not taken from DOM nodes, so the target node list is cleared.
		setTargetNodeList(null);
		setValue(value);
		// A null tag-name value is shown as not specified.
		setValueSpecified(value != null);
		setValueUnique(true);
	}

	/**
	 * Writes the currently selected value back into the shared tag-name filter.
	 */
	protected void updateStyleSelector() {
		setTableTagNameValue(getValue());
	}

}
