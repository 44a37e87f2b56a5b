/*
 * Answers editability questions for DOM nodes. It uses the structured-model node's own flags and
 * treats every other node as editable.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.sse.model.xml.document.XMLNode;

import org.w3c.dom.Node;

public class EditNodeUtil {
	public static boolean isChildEditable(Node node) {
		return node instanceof XMLNode ? ((XMLNode)node).isChildEditable() : true;
	}
	
	public static boolean isDataEditable(Node node) {
		return node instanceof XMLNode ? ((XMLNode)node).isDataEditable() : true;
	}

	/**
	 * Whether the node's content can be edited.
	 */
	public static boolean canEdit(Node node) {
		// Text nodes depend only on data editability. Any other node needs an edit query and is
		// not editable without one. Nodes that are neither empty nor solid are editable when
		// either their children or their data are; the rest need data editability.
		if(node.getNodeType() == Node.TEXT_NODE)
			return isDataEditable(node);
		EditModelQuery eq = EditQueryUtil.getEditQuery(node);
		if(eq == null) return false;
		if(! eq.isEmptyNode(node) && !eq.isSolidElement(node))
			return isChildEditable(node) || isDataEditable(node);
		return isDataEditable(node);
	}
	
	/**
	 * Whether attributes can be added, removed or changed.
	 */
	public static boolean canChangeAttribute(Node node) {
		if(node.getNodeType() == Node.TEXT_NODE) return false;
		return isDataEditable(node);
	}
}
