/*
 * Walks from a node up through its parents, matching node names case-insensitively, and returns
 * the first one whose name is in the target list, wrapped as a one-item list.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodePicker {


	public static NodeList findAncestor(Node node, String[] targetList, String[] passList, String[] stopList) {
		// walk up the ancestors while they match the pass list (if one is given)
		while (true) {
			// The search ends with null at a name outside a non-null pass list, past the root, or
			// at a stop-list name. Example: target {"table"}, pass {"td","tr","tbody","table"}
			// from a td finds its table.
			if (node != null && (passList == null || matchName(node, passList))) {
				if (matchName(node, targetList)) {
					return new NodeListImpl(node);
				} else if (stopList != null && matchName(node, stopList)) {
					return null;
				}
			} else {
				return null;
			}
			node = node.getParentNode();
		}
	}

	static boolean matchName(String name, String[] targetList) {
		if ((name == null) || (targetList == null))
			return false;
		for (int i = 0; i < targetList.length; i++) {
			if (name.equalsIgnoreCase(targetList[i]))
				return true;
		}
		return false;
	}

	static boolean matchName(Node node, String[] targetList) {
		if (node != null && matchName(node.getNodeName(), targetList))
			return true;
		else
			return false;
	}

}
