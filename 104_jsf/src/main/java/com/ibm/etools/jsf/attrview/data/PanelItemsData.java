package com.ibm.etools.jsf.attrview.data;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

/**
 * Rows of a panel's items table: every child element of the panel tag, with its id and tag name.
 */
public class PanelItemsData extends JsfTableData {
	public PanelItemsData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	protected NodeList findNodeList(Node parent) {
		NodeListImpl list = new NodeListImpl();
		for (Node child = parent != null ? parent.getFirstChild() : null; child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE)
				list.add(child);
		}
		return list;
	}

	protected Object[] getItems(Node node) {
		String id = getAttributeValue(node, "id"); //$NON-NLS-1$
		String type = node.getNodeName();
		AVValueItem[] row = { new TableNodeItem(id, id, node), new TableNodeItem(type, type, node) };
		return new Object[] { row };
	}
}
