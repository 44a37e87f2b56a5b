package com.ibm.etools.jsf.ri.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

import org.w3c.dom.Node;

/**
 * Written for the build (in no part; only what its callers use): the rows of a select tag's choices
 * table. tagNames: the select tag, then the selectItem tag, then the selectItems tag. One row per
 * selectItem child (itemLabel, itemValue) and per selectItems child (no label, its value).
 */
public class SelectItemData extends JsfTableData {
	public SelectItemData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	/** With a choice selected, the select tag is its parent. */
	protected Node findParentNode(Node node) {
		String[] tagNames = getTagNames();
		for (int i = 1; node != null && tagNames != null && i < tagNames.length; i++) {
			if (node.getNodeName().equals(tagNames[i]))
				return node.getParentNode();
		}
		return node;
	}

	protected Object[] getItems(Node node) {
		String[] tagNames = getTagNames();
		if (tagNames.length > 1 && node.getNodeName().equals(tagNames[1])) {
			String label = getAttributeValue(node, "itemLabel"); //$NON-NLS-1$
			String value = getAttributeValue(node, "itemValue"); //$NON-NLS-1$
			return new Object[] { new AVValueItem[] { new TableNodeItem(label, label, node), new TableNodeItem(value, value, node) } };
		}
		if (tagNames.length > 2 && node.getNodeName().equals(tagNames[2])) {
			String value = getAttributeValue(node, "value"); //$NON-NLS-1$
			return new Object[] { new AVValueItem[] { new TableNodeItem(null, null, node), new TableNodeItem(value, value, node) } };
		}
		return null;
	}
}
