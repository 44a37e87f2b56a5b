/*
 * Base for the pickers here. pickup(NodeSelection) turns each selected node into its nearest
 * element or comment with getNode, hands that node to the subclass's pickup(Node) and merges the
 * results. The static findAncestor and findDescendant walk the tree with a Tester that marks both
 * targets and stopping points.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class CustomNodeListPicker extends NodeListPicker {
	
	public interface Tester {
		public boolean isTarget(Node node);
		public boolean isEnd(Node node);
	}
	
/**
 * @return org.w3c.dom.NodeList
 * @param node org.w3c.dom.Node
 */
public static NodeList findAncestor(Node node, Tester tester) {
	if( tester==null ) return null;
	while( node!=null ) {
		// isTarget is tested before isEnd, so a node that is both is still returned.
		if( tester.isTarget(node) ) return new HTMLNodeList(node);
		else if( tester.isEnd(node) ) return null;
		node = node.getParentNode();
	}
	return null;
}
/**
 * @param node org.w3c.dom.Node
 * @return org.w3c.dom.NodeList
 */
public static NodeList findDescendant(Node node, Tester tester) {
	if( node==null ) return null;
	if( tester==null ) return null;
	// A matching node is returned without looking at its children, and an end node cuts off its
	// whole subtree.
	if( tester.isTarget(node) ) return new HTMLNodeList(node);
	else if( tester.isEnd(node) ) return null;
	NodeList children = node.getChildNodes();
	if( children==null || children.getLength()<1 ) return null;
	HTMLNodeList ret = new HTMLNodeList();
	for( int i=0; i<children.getLength(); i++ ) {
		Node child = children.item(i);
		NodeList list = findDescendant(child, tester);
		if( list!=null ) {
			ret.add(list);
		}
	}
	return ( ret.getLength()>0 ) ? ret : null;
}
/**
 * @return org.w3c.dom.Node
 * @param node org.w3c.dom.Node
 */
protected Node getNode(Node node) {
	while( node!=null ) {
		// A text node inside a paragraph maps to the paragraph element; null comes back only when
		// no element or comment lies on the way up.
		if( node.getNodeType()==Node.ELEMENT_NODE || node.getNodeType()==Node.COMMENT_NODE ) return node;
		node = node.getParentNode();
	}
	return null;
}
/**
 * @return org.w3c.dom.NodeList
 * @param sel com.ibm.etools.webedit.common.attrview.NodeSelection
 */
public NodeList pickup(NodeSelection sel) {
	NodeList base = sel.getNodeList();
	if( base!=null ) {
		HTMLNodeList nl = new HTMLNodeList();
		int len = base.getLength();
		for( int i = 0; i < len; i++ ) {
			Node node = getNode(base.item(i));
			if( node!=null ) {
				nl.addUnique(pickup(node));
			}
		}
		// An empty merged result becomes null, the same as a selection with no node list.
		return nl.getLength() > 0 ? nl : null;
	} else
		return null;
}
}
