/*
 * Finds the nearest element or comment whose name matches a listed tag name ignoring case,
 * checking the node itself first and then each parent.
 */
package com.ibm.etools.webedit.common.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ParentNodeListPicker extends NodeListPicker {

	private String[] tagNames;

	public ParentNodeListPicker(String[] tagNames) {
		this.tagNames = tagNames;
	}

	private boolean isTarget(Node node) {
		if (node == null || tagNames == null)
			return false;

		String name = node.getNodeName();
		for (int i = 0; i < tagNames.length; i++) {
			if (StringUtil.compareIgnoreCase(name, tagNames[i]))
				return true;
		}
		return false;
	}
	/**
	 * Returns a one-node list of the first match, or null when nothing matches or when node or
	 * tagNames is null; a comment's DOM name is "#comment", so it matches only if that name is
	 * listed.
	 */
	public NodeList pickup(Node node) {

		while (node != null) {
			if ((node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.COMMENT_NODE) && isTarget(node))
				return new HTMLNodeList(node);

			node = node.getParentNode();
		}
		return null;
	}
}
