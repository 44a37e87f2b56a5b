package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;

/**
 * A property of the style attribute whose value is chosen from a list of items (subclasses set
 * them); the selection is the first available item matching the current value.
 */
public class EnumeratedStyleAttributeData extends StylePropertyData implements AVSelectComponent {
	private AVValueItem[] items;

	public EnumeratedStyleAttributeData(AVPage page, String property) {
		super(page, property);
	}

	public AVValueItem[] getItems() {
		return items;
	}

	public int getItemCount() {
		return items != null ? items.length : 0;
	}

	public int getSelectionIndex() {
		if (items != null) {
			String value = getValue();
			for (int i = 0; i < items.length; i++) {
				if (items[i] != null && items[i].isAvailable() && items[i].matches(value))
					return i;
			}
		}
		return -1;
	}

	public void setItems(AVValueItem[] items) {
		this.items = items;
	}
}
