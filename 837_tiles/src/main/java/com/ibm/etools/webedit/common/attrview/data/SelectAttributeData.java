package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;

/**
 * Attributes view data choosing which of several attributes the selected element carries (items are
 * NodeAttributeItems naming the attributes, e.g. "file" or "virtual"); subclasses give the items.
 */
public class SelectAttributeData extends SelectNodeData {
	public SelectAttributeData(AVPage page, String[] tagNames, String attrName, AVValueItem[] items) {
		super(page, tagNames, attrName, items);
	}

	/** The choices the data starts with. */
	protected AVValueItem[] getInitItems() {
		return getItems();
	}
}
