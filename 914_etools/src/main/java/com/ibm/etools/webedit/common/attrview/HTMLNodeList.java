/*
 * A growable DOM NodeList backed by a Vector, with bulk adds from other node lists and an optional
 * duplicate check.
 */
package com.ibm.etools.webedit.common.attrview;

import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLNodeList implements NodeList {
	private Vector vector;
	
	public HTMLNodeList() {
		this.vector = new Vector();
	}
	
	public HTMLNodeList(Node node) {
		this();
		add(node);
	}
	
	public HTMLNodeList(NodeList list) {
		this();
		add(list);
	}
	
	public int getLength() {
		return vector.size();
	}
	/**
	 * Vector.get throws for an index outside 0 to getLength() - 1.
	 */
	public Node item(int index) {
		return (Node) vector.get(index);
	}
	/**
	 * Null nodes are skipped; duplicates are kept.
	 */
	public void add(Node node) {
		if (node != null)
			vector.add(node);
	}
	public void add(NodeList nodeList) {
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				add(nodeList.item(i));
			}
		}
	}
	public void addUnique(Node node) {
		if (node != null) {
			if (!contains(node))
				vector.add(node);
		}
	}
	/**
	 * Keeps the first occurrence of each node in order, so adding [a, b, a] to an empty list
	 * leaves [a, b].
	 */
	public void addUnique(NodeList nodeList) {
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				addUnique(nodeList.item(i));
			}
		}
	}
	/**
	 * Compares with equals, as Vector.contains does.
	 */
	public boolean contains(Node node) {
		return vector.contains(node);
	}
}
