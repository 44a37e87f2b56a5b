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
}
