package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;

/**
 * A choice among alternative attributes of the selected tags: the selection is the first item
 * (a NodeAttributeItem naming an attribute) that the selected nodes carry.
 */
public class AttributesData extends SelectNodeData {

	public AttributesData(AVPage page, String[] tagNames, String attrName, AVValueItem[] items) {
		super(page, tagNames, attrName, items);
	}
}
