package com.ibm.etools.struts.jspeditor.vct;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** A NodeList of the nodes added to it, in order. */
public class NodeListImpl implements NodeList {

	private final List nodes = new ArrayList();

	public void add(Node node) {
		if (node != null)
			nodes.add(node);
	}

	public int getLength() {
		return nodes.size();
	}

	public Node item(int index) {
		return index >= 0 && index < nodes.size() ? (Node) nodes.get(index) : null;
	}
}
