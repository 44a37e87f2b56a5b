/*
 * Replaces an element with a new element of another tag name in the same document. The new element
 * gets the old one's attributes, and the children are moved over in order. The new element is
 * inserted before the old one. The held range and selection list are then pointed at the new
 * element, and only after that is the old element detached. When the new tag is one of six JSP
 * directive or scripting names, the new element is marked as a JSP tag.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.sse.model.xml.internal.document.ElementImpl;
import com.ibm.sse.model.xml.internal.document.NodeListImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ChangeTag extends AbstractEditRange {
/**
 * Exists so ChangeTag can call appendNode, which is protected in NodeListImpl, when it builds a
 * new selection list.
 */
private static class MyNodeList extends NodeListImpl {
	private final ChangeTag owner;
	
	private MyNodeList(ChangeTag owner) {
		super();
		this.owner = owner;
	}
	
	protected Node appendNode(Node newNode) {
		return super.appendNode(newNode);
	}
}
public ChangeTag(Range range) {
	super(range);
}
public ChangeTag(NodeList nodeList) {
	super(nodeList);
}
/**
 * Returns null when either argument is null or when the element has no owner document.
 */
public Element change(Element node, String newtag) {
	if ( node == null || newtag == null ) {
		return null;
	}
	Element newNode = getNewElement(node, newtag );
	if ( newNode == null ) {
		return null;
	}
	
	NodeList nodeList = getNodeList();
	Range range = getRange();
	
	Node next;
	for ( Node child = node.getFirstChild(); child != null; child = next ) {
		// The next sibling is read before removeChild, because once a child is detached its
		// sibling link no longer points into the old element.
		next = child.getNextSibling();
		newNode.appendChild ( node.removeChild(child) );
	}
	Node parent = node.getParentNode();
	if ( parent != null ) {
		parent.insertBefore ( newNode, node );
	}

	if ( range != null ) {
		// The offsets are reused as they are, because the children were moved in the same order. A
		// boundary inside a descendant needs no change, since that descendant moved intact.
		if ( node == range.getStartContainer() ) {
			range.setStart( newNode, range.getStartOffset() );
		}
		if ( node == range.getEndContainer() ) {
			range.setEnd( newNode, range.getEndOffset() );
		}
	}
	// for selection
	if ( nodeList != null ) {
		boolean replaced = false;
		MyNodeList newList = new MyNodeList(this);
		for ( int i = 0; i < nodeList.getLength(); i++ ) {
			Node nsn = nodeList.item(i);
			if ( nsn == node ) {
				nsn = newNode;
				replaced = true;
			}
			newList.appendNode(nsn);
		}
		// The stored list is replaced only when it held the old element, so other selections keep
		// their original list object.
		if ( replaced ) {
			setNodeList(newList);
		}
	}
		
	// Removal comes last, so the range and selection are already retargeted before the old element
	// leaves the tree.
	if ( parent != null ) {
		parent.removeChild(node);
	}
	return newNode;
}
private Element getNewElement(Element node, String newtag) {
	Document document = (node != null) ? node.getOwnerDocument() : null; 
	if ( document == null ) {
		return null;
	}
	Element newNode = document.createElement(newtag);
	new EditModelAction().copyAttribute(node, newNode, true);
	if ( newNode instanceof ElementImpl ) {
		if ( this.isJspFormatRequired(newtag) ) {
			ElementImpl element = (ElementImpl)newNode;
			element.setJSPTag(true);
		}
	}
	
	return newNode;
}
/**
 * Matches the new tag name against six JSP directive and scripting element names, ignoring case.
 */
private boolean isJspFormatRequired(String newTag) {
	if ( newTag.equalsIgnoreCase("jsp:directive.include") ){
		return true;
	}
	if ( newTag.equalsIgnoreCase("jsp:directive.page") ){
		return true;
	}
	if ( newTag.equalsIgnoreCase("jsp:directive.taglib") ){
		return true;
	}
	if ( newTag.equalsIgnoreCase("jsp:expression") ){
		return true;
	}
	if ( newTag.equalsIgnoreCase("jsp:declaration") ){
		return true;
	}
	if ( newTag.equalsIgnoreCase("jsp:scriptlet") ){
		return true;
	}
	return false;
}
}
