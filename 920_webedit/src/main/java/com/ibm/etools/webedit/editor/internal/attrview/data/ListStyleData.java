/*
 * Offers the choice between an unordered and an ordered list by switching the node's tag name
 * between UL and OL. The item list is set once, in the constructor.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class ListStyleData extends com.ibm.etools.webedit.common.attrview.data.SelectNodeData {
	public ListStyleData(AVPage page, String[] tagNames) {
		super(page, tagNames, null);
		setItems(getInitItems());
	}
	protected AVValueItem[] getInitItems() {
		// Entry order fixes the index: 0 is UL and 1 is OL.
		NodeNameItem[] items = new NodeNameItem[2];
		items[0] = new NodeItem(ResourceHandler._UI_LSD_0, "UL"); //$NON-NLS-1$
		items[1] = new NodeItem(ResourceHandler._UI_LSD_1, "OL"); //$NON-NLS-1$
		return items;
	}
}
