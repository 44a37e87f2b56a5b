/*
 * W3C NodeList backed by an ArrayList, used to collect nodes without repeats; addAll feeds each
 * item of another list through add.
 */
package com.ibm.etools.webpage.template.wizards.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeListImpl implements NodeList{

	private List nodes = new ArrayList();
	public NodeListImpl(){
		
	}
	
	/**
	 * @param ele
	 */
	public NodeListImpl(Element ele) {
		
		/* constructor for a single element */
		nodes.add(ele);
	}

	/**
	 * (non-Javadoc)
	 * @see org.w3c.dom.NodeList#getLength()
	 */
	public int getLength() {
		return nodes.size();
	}

	/**
	 * (non-Javadoc)
	 * @see org.w3c.dom.NodeList#item(int)
	 */
	public Node item(int index) {
		// Out-of-range indices, including negatives, give null instead of an exception, as the DOM
		// interface expects.
		if(index >= 0 && nodes.size() > index){
			return (Node)nodes.get(index);
		}
		return null;
	}
	
	public void add(Node node) {
		// Null and nodes already in the list are skipped, so adding the same node twice leaves one
		// entry.
		if (node != null && !nodes.contains(node))
			nodes.add(node);
	}
	
	public void addAll(NodeList nodes) {
		if (null == nodes || nodes.getLength() < 1) 
			return;
		int num = nodes.getLength();
		for (int i = 0; i < num; ++i) {
			add(nodes.item(i));
		}
	}
}
