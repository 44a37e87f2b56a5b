/*
 * Holds an ordered list of node groups, each a NodeList, plus a flag telling whether they are
 * rows. addGroup appends a group and creates the list on first use. Lookups find which group holds
 * a node, and getAll flattens all groups into one list.
 */
package com.ibm.etools.webedit.common.internal.commands.table;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TableRowColumnData {

	// keeps group
	private List groups;
	private boolean isRow;

	// used internally
	public TableRowColumnData(boolean row) {
		super();
		this.isRow = row;
	}

	// used internally
	public TableRowColumnData(List groups, boolean row) {
		super();
		this.groups = groups;
		this.isRow = row;
	}

	public void addGroup(NodeList list) {
		if (groups == null) {
			groups = new ArrayList(1);
		}
		groups.add(list);
	}

	public boolean isRow() {
		return isRow;
	}

	public int getCount() {
		return (groups == null) ? 0 : groups.size();
	}

	public NodeList getGroup(int index) {
		if (0 <= index && index < getCount())
			return (NodeList) groups.get(index);
		else
			return null;
	}

	/**
	 * Matches by node identity and returns the first group holding it. With groups [a, b] and [c],
	 * node c gives 1, and a node in no group gives -1.
	 */
	public int getGroupIndex(Node node) {
		for (int i = 0; i < getCount(); i++) {
			NodeList list = (NodeList) groups.get(i);
			for (int j = 0; j < list.getLength(); j++) {
				if (node == list.item(j))
					return i;
			}
		}
		return -1;
	}

	/**
	 * With one group, that group's own list is returned. With more, the groups are appended in
	 * order to a new list, so [a, b] and [c] give a, b, c.
	 */
	public NodeList getAll() {
		int count = getCount();
		// no groups -> null
		if (count == 0) {
			return null;
		}
		if (count == 1) {
			return getGroup(0);
		}
		// The local subclass exists so appendNode can be called on the new list.
		class MyNodeList extends NodeListImpl {
			protected Node appendNode(Node node) {
				return super.appendNode(node);
			}

			protected void appendNodeList(NodeList list) {
				if (list == null) {
					return;
				}
				for (int i = 0; i < list.getLength(); i++) {
					appendNode(list.item(i));
				}
			}
		}
				;

		MyNodeList list = new MyNodeList();
		for (int i = 0; i < count; i++) {
			list.appendNodeList(getGroup(i));
		}
		return list;
	}
}
