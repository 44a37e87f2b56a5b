/*
 * Editability checks that hand off to EditNodeUtil and return false for null, plus a search for
 * editable comment elements.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.sse.model.xml.document.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ReadOnlySupport {
	/**
	 * Returns parent itself if it qualifies. Otherwise it searches depth-first in document order
	 * when recursive, or only the direct children when not, and returns the first match or null.
	 */
	public static final Element getChildEditableCommentElement(Node parent, boolean recursive) {
		if(parent == null) return null;
		if(isEditableCommentElement(parent)) return (Element)parent;
		if(recursive) {
			for(Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
				Element ret = getChildEditableCommentElement(child, true);
				if(ret != null) return ret;
			}
		} else {
			for(Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
				if(isEditableCommentElement(child)) return (Element)child;
			}
		}
		return null;
	}
	
	private static final boolean isEditableCommentElement(Node node) {
		if(node.getNodeType() != Node.ELEMENT_NODE) return false;
		// The cast assumes every element node here is an XMLElement; any other element type throws
		// ClassCastException.
		XMLElement element = (XMLElement)node;
		return element.isChildEditable() && element.isCommentTag();
	}

	public static final boolean canEdit(Node node) {
		return node != null ? EditNodeUtil.canEdit(node) : false;
	}

	public static final boolean isRemovableNode(Node node) {
		// A node can be removed only when it has a parent whose children are editable; a null or
		// parentless node gives false.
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
