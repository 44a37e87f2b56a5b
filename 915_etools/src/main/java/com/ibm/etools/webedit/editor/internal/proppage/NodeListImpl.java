/*
 * Keeps DOM nodes in a Vector behind the NodeList interface, so code can build its own node lists.
 * The constructors and add methods skip a null node or list. The addUnique variants also skip
 * nodes the Vector already contains. item and getLength read straight from the Vector. Static
 * helpers compare two lists, and copy a list as deep clones.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeListImpl implements NodeList {
	
	Vector v;
	
	public NodeListImpl() {
		this.v = new Vector();
	}

	public NodeListImpl(Node aNode) {
		this();
		add(aNode);
	}

	public NodeListImpl(NodeList aNodeList) {
		this();
		add(aNodeList);
	}
	
	protected void add(Node aNode) {
		if (aNode != null) {
			v.addElement(aNode);
		}		
	}

	protected void add(NodeList aNodeList) {
		if (aNodeList != null) {
			for (int i = 0; i < aNodeList.getLength(); i++) {
				v.addElement(aNodeList.item(i));
			}
		}
	}

	protected void addUnique(Node aNode) {
		if (aNode!= null && !contains(aNode)) {
			add(aNode);
		}
	}

	protected void addUnique(NodeList aNodeList) {
		if (aNodeList != null) {
			for (int i = 0; i < aNodeList.getLength(); i++) {
				if(!contains(aNodeList.item(i))) {
					add(aNodeList.item(i));
				}
			}
		}
	}



	public static boolean compare(NodeList a, NodeList b) {
		if (a!=null && b!=null) {
			if (a.getLength()!=b.getLength()) return false;
			for (int i=0; i<a.getLength(); i++) {
				// Uses != so lists match only when each position holds the very same node object;
				// two null lists match, one null does not.
				if (a.item(i)!=b.item(i)) return false;
			}
			return true;
		}
		else if (a==null && b==null) return true;
		else return false;
	}

	protected boolean contains(Node aNode) {
		return v.contains(aNode);
	}

	public static NodeList duplicate(NodeList aNodeList) {
		
		if (aNodeList == null) return null;

		NodeListImpl newList = new NodeListImpl();
		
		for (int i = 0; i < aNodeList.getLength(); i++) {
			newList.add(aNodeList.item(i).cloneNode(true));
		}

		return newList;
	}

	Node get(int index) {
		return (Node) v.get(index);
	}

	public int getLength() {
		return size();
	}

	public Node item(int index) {
		return get(index);
	}

	int size() {
		return v.size();
	}

}
