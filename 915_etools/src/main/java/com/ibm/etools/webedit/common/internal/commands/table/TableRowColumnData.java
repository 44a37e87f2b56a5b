/*
 * Holds an ordered list of node groups for either table rows or columns, as flagged at
 * construction. Groups are added one at a time or passed in as a ready list. They can be looked up
 * by index or by a node they contain, or flattened into one NodeList.
 */
package com.ibm.etools.webedit.common.internal.commands.table;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Table Row/Col Data 
 * 
 * 
 */
public class TableRowColumnData {
	/**
	 * Null until the first addGroup call when built with the one-argument constructor; every
	 * accessor treats null as zero groups.
	 */
	private List groups;	// NodeList
	private boolean isRow;
	
	public TableRowColumnData(boolean isRow) {
		this.isRow = isRow;
	}
	public TableRowColumnData(List groups, boolean isRow) {
		this.groups = groups;
		this.isRow = isRow;
	}
	public void addGroup(NodeList nodeList) {
		if (groups == null) {
			groups = new ArrayList(1);
		}
		groups.add(nodeList);
	}
	public boolean isRow() {
		return isRow;
	}
	public int getCount() {
		return groups != null ? groups.size() : 0;
	}
	public NodeList getGroup(int index) {
		if (index < 0 || index >= getCount()) {
			return null;
		}
		return (NodeList)groups.get(index);
	}
	/**
	 * Returns the index of the first group holding this exact node instance, compared by identity,
	 * or -1 when no group holds it.
	 */
	public int getGroupIndex(Node node) {
		NodeList nl;
		for (int i = 0; i < getCount(); i++) {
			nl = (NodeList)groups.get(i);
			for (int j = 0; j < nl.getLength(); j++) {
				if (node == nl.item(j)) return i;
			}
		}
		return -1;
	}
	/**
	 * With one group, the stored list itself is returned rather than a copy. With two or more, a
	 * new list gets every group's nodes in group order, so a node held by two groups appears
	 * twice.
	 */
	public NodeList getAll() {
		int count = getCount();
		if (count == 0) {
			return null;
		} else if (count == 1) {
			return getGroup(0);
		}
		class MyNodeList extends NodeListImpl {
			protected Node appendNode(Node node) {
				return super.appendNode(node);
			}
			protected void appendNodeList(NodeList nodeList) {
				if (nodeList == null) return;
				for (int i = 0; i < nodeList.getLength(); i++) {
					appendNode(nodeList.item(i));
				}
			}
		}
		MyNodeList nodeList = new MyNodeList();
		for (int i = 0; i < count; i++) {
			nodeList.appendNodeList(getGroup(i));
		}
		return nodeList;
	}
}
