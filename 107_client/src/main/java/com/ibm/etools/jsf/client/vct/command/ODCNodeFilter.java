package com.ibm.etools.jsf.client.vct.command;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/** Accepts the elements of one qualified tag name (prefix:name as written in the page, case-insensitive); skips the others. */
public class ODCNodeFilter implements NodeFilter {
	private final String tagName;

	public ODCNodeFilter(String tagName) {
		this.tagName = tagName;
	}

	public short acceptNode(Node node) {
		return node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase(tagName) ? FILTER_ACCEPT : FILTER_SKIP;
	}
}
