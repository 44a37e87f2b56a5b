package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wraps the given list without copying it, so later changes to that list show through this
 * NodeList.
 */
class NodeListFromArrayList implements NodeList {

	private ArrayList arrayList = null;

	/**
	 * 
	 * @param arrayList
	 *            Java ArrayList of all Nodes in the NodeList. The ArrayList must contain elements that
	 *            implement the Node interface.
	 */
	public NodeListFromArrayList(ArrayList arrayList) {
		this.arrayList = arrayList;
	}

	/**
	 * The number of nodes in the list. The range of valid child node indices is 0 to
	 * <code>length-1</code> inclusive.
	 */
	@Override
	public int getLength() {
		// A null list passed to the constructor causes a NullPointerException here.
		return arrayList.size();
	}

	/**
	 * Returns the <code>index</code>th item in the collection.
	 */
	@Override
	public Node item(int index) {
		// Note that the next instruction will throw a run-time exception if type checking fails
		return (Node) arrayList.get(index);
	}

}
