package com.ibm.etools.jsf.support;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A DOM node list the JSF commands and finders build up (written for the build: the callers use the
 * constructors, add, addUnique (of a node or a list), appendNode, contains, getLength and item).
 */
public class NodeListImpl implements NodeList {
	private final List nodes = new ArrayList();

	public NodeListImpl() {
	}

	/** A list holding node, or an empty one for null. */
	public NodeListImpl(Node node) {
		add(node);
	}

	/** A list holding the nodes of list, in order. */
	public NodeListImpl(NodeList list) {
		for (int i = 0; list != null && i < list.getLength(); i++)
			add(list.item(i));
	}

	/** Appends node; null is ignored. */
	public void add(Node node) {
		if (node != null)
			nodes.add(node);
	}

	/** Appends node unless the list already holds it (by identity); null is ignored. */
	public void addUnique(Node node) {
		if (node != null && !contains(node))
			nodes.add(node);
	}

	/** Appends the nodes of list, in order; null is ignored. */
	public void add(NodeList list) {
		for (int i = 0; list != null && i < list.getLength(); i++)
			add(list.item(i));
	}

	/** Appends the nodes of list that the list does not hold yet; null is ignored. */
	public void addUnique(NodeList list) {
		for (int i = 0; list != null && i < list.getLength(); i++)
			addUnique(list.item(i));
	}

	public void appendNode(Node node) {
		add(node);
	}

	public boolean contains(Node node) {
		for (int i = 0; i < nodes.size(); i++)
			if (nodes.get(i) == node)
				return true;
		return false;
	}

	public int getLength() {
		return nodes.size();
	}

	public Node item(int index) {
		return index >= 0 && index < nodes.size() ? (Node) nodes.get(index) : null;
	}
}
