/*
 * Replaces one node in a document with a shallow copy that carries a new node value, moving the
 * old node's children into the copy. It keeps its edit range consistent by moving range boundaries
 * that sat in the old node onto the copy. It also swaps the old node for the copy in the node list
 * it holds.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.webedit.common.commands.utils.AbstractEditRange;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * This is a class to change one node to another in document.
 */

public class ChangeNode extends AbstractEditRange {
public ChangeNode(Range range) {
	super(range);
}
/**
 * change node value
 */
public Node change(Node target, String newValue) {
	if (target == null) return null;

	Node newNode = getNewNode(target, newValue);
	if (newNode == null) return null;
	
	NodeList nodeList = getNodeList();
	Range range = getRange();
	Node parent;
	
	// append child.
	for(Node child = target.getFirstChild(); child != null; ) {
		Node futre = child.getNextSibling();
		// move child to the new node
		newNode.appendChild(target.removeChild(child));
		child = futre;
	}

	// replace targetNode & newNode
	parent = target.getParentNode();
	parent.insertBefore(newNode, target);
	
	// replace Range if necessary. 
	short type = target.getNodeType();
	if (range != null) {
	
		if (target == range.getStartContainer()) {
			int offset = range.getStartOffset();
			String nval = null;
			if (type == Node.TEXT_NODE) { 
				nval = ((Text)target).getData();
			} else if (type == Node.CDATA_SECTION_NODE) {
				nval = ((CDATASection)target).getData();
			}
			int orgLen = nval == null ? 0 : nval.length();
			// The offset is clamped to the old text length, and non-text nodes count as length
			// zero. For example, offset 7 in a five-character text node becomes 5, and any offset
			// in an element becomes 0.
			if (orgLen < offset)	offset = orgLen;
			
			range.setStart(newNode, offset);
		}
		if (target == range.getEndContainer()) {
			int offset = range.getEndOffset();
			String nval = null;
			if (type == Node.TEXT_NODE) { 
				nval = ((Text)target).getData();
			} else if (type == Node.CDATA_SECTION_NODE) {
				nval = ((CDATASection)target).getData();
			}
			int orgLen = nval == null ? 0 : nval.length();
			if (orgLen < offset)	offset = orgLen;
			range.setEnd(newNode, offset);
		}
	}
	
	// replace List if necessary.
	if (nodeList != null) {
		boolean isReplaced = false;
		MyNodeList newList = new MyNodeList(this);		
		for(int i=0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node == target) {
				node = newNode;
				isReplaced = true;
			}
			newList.appendNode(node);
		}	
		if (isReplaced) setNodeList(newList);
	}
	// The old node is removed last, after the new node is in place and the range and list already
	// point at it.
	parent.removeChild(target);
	return newNode;
}
/**
 * Creates a shallow copy of the node carrying the new value.
 */
private Node getNewNode(Node node, String newValue) {
	if (node == null) return null;
	
	// Cloning without a deep copy keeps attributes but no children; a null new value is stored as
	// an empty string.
	Node newNode = node.cloneNode(false);
	newNode.setNodeValue(newValue != null ? newValue : "");
	return newNode;
}
	private static class MyNodeList extends NodeListImpl {
		private final ChangeNode owner;
		private MyNodeList(ChangeNode owner) {
			this.owner = owner;
		}
		protected Node appendNode(Node node) {
			return super.appendNode(node);
		}
	}
}
