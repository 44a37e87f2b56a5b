package com.ibm.etools.jsf.debug.internal.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Reading the trace messages' XML.
 */
public final class DOMUtil {

	private DOMUtil() {
	}

	/** The first child element of the node with the name, or null (also for a null node). */
	public static Node getChildNamed(Node node, String name) {
		if (node != null) {
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (name.equals(child.getNodeName())) {
					return child;
				}
			}
		}
		return null;
	}

	/** Every child of the node with the name, in order; empty for a null node. */
	public static List<Node> getChildrenNamed(Node node, String name) {
		List<Node> nodes = new ArrayList<Node>();
		if (node != null) {
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (name.equals(child.getNodeName())) {
					nodes.add(child);
				}
			}
		}
		return nodes;
	}

	/** The node's text, or null for a null node. */
	public static String getNodeTextContent(Node node) {
		return node == null ? null : node.getTextContent();
	}
}
