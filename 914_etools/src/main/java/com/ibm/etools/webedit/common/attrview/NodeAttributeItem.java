/*
 * Value item whose value names an attribute; matches holds for an element that carries that
 * attribute, whatever the attribute's value.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.sdk.ValueItem;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NodeAttributeItem extends ValueItem implements NodeNameItem {
	public NodeAttributeItem(String label, String value) {
		super(label, value);
	}
	
	public boolean matches(Node element) {
		// Non-element nodes and null never match.
		if (element != null && element instanceof Element) {
			Element e = (Element) element;
			String attrName = getValue();
			Attr attr = e.getAttributeNode(attrName);
			if (attr != null)
				return true;
		}
		return false;
	}
}
