/*
 * Offers a select list of two attribute choices, "cmd" and "cgi", for the given tags. The items
 * are built once in the constructor.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeAttributeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.data.SelectAttributeData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

/**
 * Exec data
 */
public class SSIExecData extends SelectAttributeData {

	public SSIExecData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getInitItems());
	}
	protected AVValueItem[] getInitItems() {

		// Array order is display order: index 0 is "cmd" and index 1 is "cgi", each with its own
		// resource label.
		NodeNameItem[] items = new NodeNameItem[2];
		items[0] = new NodeAttributeItem(ResourceHandler._UI_SSIED_0, "cmd");

		items[1] = new NodeAttributeItem(ResourceHandler._UI_SSIED_1, "cgi");
		return items;
	}
}
