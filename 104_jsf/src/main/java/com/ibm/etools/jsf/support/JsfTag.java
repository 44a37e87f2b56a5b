package com.ibm.etools.jsf.support;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A JSF tag of the page (written for the build): wraps the tag's node for the visualizers and the
 * custom tag visualizer base.
 */
public class JsfTag {
	private final Node node;

	JsfTag(Node node) {
		this.node = node;
	}

	public Node getAsNode() {
		return node;
	}

	/** The tag name without its prefix (dataTable for h:dataTable). */
	public String getTagName() {
		String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
		int colon = name.indexOf(':');
		return colon < 0 ? name : name.substring(colon + 1);
	}

	/** The tag name of node without its prefix (the attributes view pages call it). */
	public static String getTagName(Node node) {
		return node == null ? null : new JsfTag(node).getTagName();
	}

	/** The attribute's value as written, or null when the tag does not have it. */
	public String getAttribute(String name) {
		NamedNodeMap attrs = node.getAttributes();
		Node attr = attrs == null ? null : attrs.getNamedItem(name);
		return attr == null ? null : attr.getNodeValue();
	}
}
