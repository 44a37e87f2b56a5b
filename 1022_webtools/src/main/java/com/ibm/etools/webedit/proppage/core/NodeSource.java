package com.ibm.etools.webedit.proppage.core;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The nodes an attribute view shows: the nodes as selected (original) and the element or comment
 * nodes they stand in (current), as the data tags' WebNodeSource and tag region data use it.
 */
public class NodeSource {
	NodeList origNodes;
	NodeList nodes;

	public NodeSource() {
	}

	/**
	 * Each selected node is replaced by itself or its nearest element or comment ancestor, once;
	 * a null or empty list gives no source (null).
	 */
	public static NodeSource createInstance(NodeList nodeList) {
		if (nodeList == null || nodeList.getLength() < 1) {
			return null;
		}
		final List<Node> list = new ArrayList<Node>();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.COMMENT_NODE) {
				node = node.getParentNode();
			}
			if (node != null && !list.contains(node)) {
				list.add(node);
			}
		}
		NodeSource source = new NodeSource();
		source.origNodes = nodeList;
		source.nodes = new NodeList() {
			public int getLength() {
				return list.size();
			}
			public Node item(int index) {
				return index >= 0 && index < list.size() ? list.get(index) : null;
			}
		};
		return source;
	}

	public NodeList getNodes() {
		return nodes;
	}

	public NodeList getOrigNodes() {
		return origNodes;
	}
}
