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

	/**
	 * The prefix node's page declares for the JSF core taglib (http://java.sun.com/jsf/core), or "f" when the
	 * page declares none (the prefix a new directive would take).
	 */
	public static String getCoreTagPrefix(Node node) {
		org.w3c.dom.Document doc = node == null ? null : node.getNodeType() == Node.DOCUMENT_NODE ? (org.w3c.dom.Document) node : node.getOwnerDocument();
		String prefix = doc == null ? null : com.ibm.etools.jsf.util.TaglibPrefixUtil.getMapperUtil(doc).getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		return prefix != null ? prefix : "f"; //$NON-NLS-1$
	}

	/** The prefix of node's own tag ("h" for h:form), or null for a tag without one. */
	public static String getTagPrefix(Node node) {
		if (node == null) return null;
		if (node.getPrefix() != null) return node.getPrefix();
		int colon = node.getNodeName().indexOf(':');
		return colon < 0 ? null : node.getNodeName().substring(0, colon);
	}

	/** The attribute's value as written, or null when the tag does not have it. */
	public String getAttribute(String name) {
		NamedNodeMap attrs = node.getAttributes();
		Node attr = attrs == null ? null : attrs.getNamedItem(name);
		return attr == null ? null : attr.getNodeValue();
	}
}
