package com.ibm.etools.webtools.pagedataview.util;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tag (DOM element) helpers of the page data view. Only the members callers use.
 */
public class TagUtil {

	/**
	 * The attribute node of the given name on an element; null when the node is not an element
	 * or has no such attribute.
	 */
	public static Attr getAttribute(Node node, String name) {
		if (!(node instanceof Element) || name == null)
			return null;
		return ((Element) node).getAttributeNode(name);
	}

	/**
	 * The first element below the given node (depth first, in document order) whose name is the
	 * given one, ignoring case; null when there is none.
	 */
	public static Node findNode(Node node, String name) {
		if (node == null || name == null)
			return null;
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && name.equalsIgnoreCase(child.getNodeName()))
				return child;
			Node found = findNode(child, name);
			if (found != null)
				return found;
		}
		return null;
	}
}
