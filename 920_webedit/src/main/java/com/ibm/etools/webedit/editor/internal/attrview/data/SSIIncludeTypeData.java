/*
 * Offers a select list of two attribute choices, "file" and "virtual", for the given tags. The
 * items are built once in the constructor.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeAttributeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.data.SelectAttributeData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

/**
 * Include type data
 */
public class SSIIncludeTypeData extends SelectAttributeData {

	public SSIIncludeTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getInitItems());
	}
	/**
	 * Returns init items
	 * @return
	 */
	protected AVValueItem[] getInitItems() {

		// Array order is display order: index 0 is "file" and index 1 is "virtual", each with its
		// own resource label.
		NodeNameItem[] items = new NodeNameItem[2];
		items[0] = new NodeAttributeItem(ResourceHandler._UI_SSIITD_0, "file");
		items[1] = new NodeAttributeItem(ResourceHandler._UI_SSIITD_1, "virtual");
		return items;
	}
}
