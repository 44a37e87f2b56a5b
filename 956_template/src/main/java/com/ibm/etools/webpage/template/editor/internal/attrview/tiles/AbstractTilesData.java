/*
 * Attribute data that reads its value from one chosen element instead of from the current
 * selection.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AbstractTilesData extends AttributeData {

	/**
	 * Fixed list of zero or one node: its length is 1 only when the node is non-null, and only
	 * index 0 returns it.
	 */
	public class MyNodeList implements NodeList {
		private Node node;

		public MyNodeList(Node node) {
			this.node = node;
		}

		public int getLength() {
			return node != null ? 1 : 0;
		}

		public Node item(int index) {
			return index == 0 ? node : null;
		}
	}

	public AbstractTilesData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	protected void update(Node node) {
		if (node != null) {
			setTargetNodeList(new MyNodeList(node));
			// The node must be an Element, because of the cast. The value, whether it is set and
			// uniqueness all come from this one node, so the value is always unique.
			setValue(((Element) node).getAttribute(getAttributeName()));
			setValueSpecified(((Element) node).hasAttribute(getAttributeName()));
			setValueUnique(true);
		}
	}

}
