/*
 * Turns a selection into element or comment nodes: each given node is replaced by itself or its
 * nearest ancestor of one of those two types, and addUnique keeps that result list free of
 * repeats. The list form also keeps the input list in origNodes, and createInstance returns null
 * for a null or empty list.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.webedit.common.utils.SelectionUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class JsfNodeSource {

	NodeList origNodes;
	NodeList nodes;

	public JsfNodeSource() {
	}

	public JsfNodeSource(NodeList list) {
		create(list);
	}

	public JsfNodeSource(Node node) {
		create(node);
	}

	private boolean create(Node node) {
		NodeListImpl listImpl = new NodeListImpl();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE
					|| node.getNodeType() == Node.COMMENT_NODE) {
				break;
			}
			node = node.getParentNode();
		}
		listImpl.addUnique(node);
		// The single-node path keeps no input list, so getOrigNodes returns null for it.
		this.origNodes = null;
		this.nodes = listImpl;
		return true;
	}

	private boolean create(NodeList list) {
		if (list == null || list.getLength() < 1) {
			return false;
		}
		NodeListImpl newList = new NodeListImpl();
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			while (node != null) {
				if (node.getNodeType() == Node.ELEMENT_NODE
						|| node.getNodeType() == Node.COMMENT_NODE) {
					break;
				}
				node = node.getParentNode();
			}
			// The loop stops at the first node without such an ancestor: for [a, x, b] where x has
			// none, nodes holds only a's match.
			if (node == null) {
				break;
			}
			newList.addUnique(node);
		}
		this.origNodes = list;
		this.nodes = newList;
		return true;
	}
	public static JsfNodeSource createInstance(NodeList list) {
		JsfNodeSource obj = new JsfNodeSource();
		if (obj.create(list)) {
			return obj;
		}
		return null;
	}
	public static JsfNodeSource createInstance(NodeList list, Range range, Node node) {
		list = SelectionUtil.extractNodeList(list, range, node, false);

		return JsfNodeSource.createInstance(list);
	}

	public NodeList getNodes() {
		return nodes;
	}

	public NodeList getOrigNodes() {
		return origNodes;
	}
}
