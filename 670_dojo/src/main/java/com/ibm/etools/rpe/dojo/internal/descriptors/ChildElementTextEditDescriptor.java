/*
 * Redirects in-place text editing to one element child of the edited node, picked by a zero-based
 * index that counts only Element children; when no such child exists, fetchText and saveText fall
 * back to the node itself.
 */
package com.ibm.etools.rpe.dojo.internal.descriptors;

import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChildElementTextEditDescriptor extends CustomBoundingBoxInplaceTextEditDescriptor {

	private int fIndex;
	
	public ChildElementTextEditDescriptor(int type, String attrName,
			int index, boolean multiline) {
		this(type, attrName, index, multiline, null);
	}

	public ChildElementTextEditDescriptor(int type, String attrName,
			int index, boolean multiline, Rectangle wBbox) {
		super(type, attrName, multiline, wBbox);
		this.fIndex = index;
	}

	public String fetchText(Node node) {
		Node elementAtIndex = getElementAtIndex(node, fIndex);
		if (elementAtIndex != null) {
			return super.fetchText(elementAtIndex);
		} else {
			return super.fetchText(node);
		}
	}

	public void saveText(Node node, String value) {
		Node elementAtIndex = getElementAtIndex(node, fIndex);
		if (elementAtIndex != null) {
			super.saveText(elementAtIndex, value);
		} else {
			super.saveText(node, value);
		}
	}

	/**
	 * Example: children text, div, text, span with i = 1 skip both text nodes and return span; i =
	 * 2 or a negative i returns null.
	 */
	protected Node getElementAtIndex(Node node, int i) {
		NodeList nodes = node.getChildNodes();
		int length = nodes.getLength();
		int eleIndex = 0;
		for (int ii = 0; ii < length; ii++) {
			Node elem = nodes.item(ii);
			if (elem instanceof Element) {
				if (eleIndex++ == i) {
					return elem;
				}
			}
		}
		return null;
	}

}
