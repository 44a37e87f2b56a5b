/*
 * Answers read-only questions about DOM nodes. It finds elements that are both child-editable and
 * comment tags, and wraps EditNodeUtil checks so that a null node yields false.
 */
package com.ibm.etools.webedit.common.utils;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ReadOnlySupport {
	/**
	 * Tests the node itself first. With recurse it searches depth-first in document order and
	 * returns the first match; otherwise it tests only direct children. Returns null for a null
	 * node or when nothing matches.
	 */
	public static final Element getChildEditableCommentElement(Node node, boolean recurse) {
		if(node == null) return null;
		Element result = null;
		if(isEditableCommentElement(node)) result = (Element)node;
		else {
			if(recurse) {
				Node chld = node.getFirstChild();
				while(chld != null) {
					Element chldResult = getChildEditableCommentElement(chld, true);
					if(chldResult != null) {
						result = chldResult;
						break;
					}
					chld = chld.getNextSibling();
				}
			}
			else {
				Node chld = node.getFirstChild();
				while(chld != null) {
					if(isEditableCommentElement(chld)) {
						result = (Element)chld;
						break;
					}
					chld = chld.getNextSibling();
				}
			}
		}
		return result;
	}
	private static final boolean isEditableCommentElement(Node node) {
		if(node.getNodeType() != Node.ELEMENT_NODE) return false;
		IDOMElement element = (IDOMElement)node;
		if(element.isChildEditable() && element.isCommentTag()) return true;
		return false;
	}
	public static final boolean canEdit(Node node) {			
			return node != null ? EditNodeUtil.canEdit(node) : false;	
	}
	
	public static final boolean isRemovableNode(Node node) {
		// A detached node or document root has no parent, so it is never removable.
		Node parent = node != null ? node.getParentNode() : null;
		return parent != null ? isChildEditable(parent) : false;			
	}
	
	public static boolean isChildEditable(Node node) {		
		return node != null ? EditNodeUtil.isChildEditable(node) : false;		
	}
	
	public static boolean isDataEditable(Node node) {		
		return node != null ? EditNodeUtil.isDataEditable(node) : false;		
	}
}
