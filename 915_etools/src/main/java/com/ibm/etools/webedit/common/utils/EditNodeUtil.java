/*
 * Decides whether a DOM node's content or attributes may be edited. Any node that is not an
 * IDOMNode is treated as editable. Text nodes depend only on data editability; other nodes consult
 * the node's EditModelQuery.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class EditNodeUtil {

	public static boolean isChildEditable(Node node) {
		return (node instanceof IDOMNode) ? 
				((IDOMNode)node).isChildEditable() : true;
	}
	
	public static boolean isDataEditable(Node node) {
		return (node instanceof IDOMNode) ?
				((IDOMNode)node).isDataEditable() : true;
		
	}

	/**
	 * Returns whether the node's content can be edited.
	 * @param node
	 * @return true if the node can be edited
	 */
	public static boolean canEdit(Node node) {
		if (node.getNodeType() == Node.TEXT_NODE) {
			return isDataEditable(node);
		}
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		// Without an edit query the node's kind cannot be judged, so it is reported as not
		// editable.
		if (query == null)
			return false;
		// Empty and solid elements are judged only by data editability; any other element is
		// editable if either its children or its data are.
		if (query.isEmptyNode(node) || query.isSolidElement(node)) {
			return isDataEditable(node);
		}
		return (isChildEditable(node) || isDataEditable(node));
	}
	
	public static boolean canChangeAttribute(Node node) {
		// Only non-text nodes can have attributes changed, and then only when their data is
		// editable.
		if (node.getNodeType() != Node.TEXT_NODE) {
			return isDataEditable(node);
		}
		return false;
	}

	
	
}
