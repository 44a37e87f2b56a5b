/*
 * Shows, for the configured attribute, a table row per target node that holds the attribute's name
 * and that node's value for it, building on TableNodeListData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableNodeListData;

import org.w3c.dom.Node;

/**
 * Table attribute data.
 * This will show all selected nodes attribute.
 */
public class TableAttributeData extends TableNodeListData {

	public TableAttributeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	/**
	 * Returns items by target node.
	 */
	protected Object[] getItems(Node targetNode) {
		String attrName = getAttributeName();
		// Without an attribute name no row is produced. Otherwise the result wraps a single row of
		// two cells, name then value, both tied to the node.
		if (attrName != null) {
			String attrValue = getAttributeValue(targetNode, attrName);

			AVValueItem[] attrItems = new AVValueItem[2];
			attrItems[0] = new TableNodeItem(attrName, attrName, targetNode);
			attrItems[1] = new TableNodeItem(attrValue, attrValue, targetNode);
			return new Object[] {attrItems};
		}
		return null;
	}
}
