package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.sdk.ValueItem;

import org.w3c.dom.Node;

public class TableNodeItem extends ValueItem implements NodeNameItem {

	private Node node;

	public TableNodeItem(String label, String value, Node node) {
		super(label, value);
		this.node = node;
	}

	public Node getNode() {
		return node;
	}

	/**
	 * If this item covers the parameter Node or name.
	 * @param node 
	 * @return boolean
	 */
	public boolean matches(Node node) {
		// Matching is by identity, not by node name or equality.
		if (this.node == node)
			return true;
		return false;
	}

}
