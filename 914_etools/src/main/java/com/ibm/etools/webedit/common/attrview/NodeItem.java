/*
 * Value item that matches a DOM node by passing the node's name to the inherited matches(String);
 * null never matches.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.sdk.ValueItem;

import org.w3c.dom.Node;

public class NodeItem extends ValueItem implements NodeNameItem {
	public NodeItem(String label, String value) {
		super(label, value);
	}
	public boolean matches(Node element) {
		if (element != null)
			return matches(element.getNodeName());
		return false;
	}
}
