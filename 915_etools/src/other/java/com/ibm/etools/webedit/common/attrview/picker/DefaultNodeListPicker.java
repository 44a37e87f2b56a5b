/*
 * Picks the DOM node an attribute page edits for a selected node, matching node names against tag
 * names while ignoring case. For an ordinary node it checks the node itself and then its
 * ancestors. For a document node or an html element, the first tag name may choose a direct lookup
 * of head, base, html or title. Failing that, it scans the children of head.
 */
package com.ibm.etools.webedit.common.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.commands.utils.CommonFindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class DefaultNodeListPicker extends NodeListPicker {

	private String[] tagNames;

	public DefaultNodeListPicker(String[] tagNames) {
		this.tagNames = tagNames;
	}

	/**
	 * True when the node's name equals any listed tag name ignoring case; false for a null node or
	 * a null list.
	 */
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
	public NodeList pickup(Node node) {

		boolean isDocNode = false;

		// if document node or html node is selected
		if (
			(node != null)
				&& ((node.getNodeType() == Node.DOCUMENT_NODE)
					|| ((node.getNodeType() == Node.ELEMENT_NODE) && node.getNodeName().equalsIgnoreCase("HTML")))) {

			if (tagNames != null) {
				// Only tagNames[0] decides the direct lookup; for example, {"TITLE"} on a document
				// node returns the list built from findTitleNode.
				if (StringUtil.compareIgnoreCase("HEAD", tagNames[0]))
					return new HTMLNodeList(CommonFindNodeUtil.findHeadNode(node));
				else if (StringUtil.compareIgnoreCase("BASE", tagNames[0]))
					return new HTMLNodeList(CommonFindNodeUtil.findBaseNode(node));
				else if (StringUtil.compareIgnoreCase("HTML", tagNames[0]))
					return new HTMLNodeList(CommonFindNodeUtil.findHtmlNode(node));
				else if (StringUtil.compareIgnoreCase("TITLE", tagNames[0]))
					return new HTMLNodeList(CommonFindNodeUtil.findTitleNode(node));
			}

			// From here the loop walks siblings starting at head's first child, so {"META"} on a
			// document finds the first matching child of head.
			isDocNode = true;
			node = CommonFindNodeUtil.findHeadNode(node);
			if (node == null)
				return null;

			node = node.getFirstChild();
		}

		// Stops at the first matching element or comment; null when the walk runs past the last
		// sibling or the root.
		while (node != null) {
			if ((node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.COMMENT_NODE) && isTarget(node))
				return new HTMLNodeList(node);

			if (isDocNode) {
				node = node.getNextSibling();
			} else {
				node = node.getParentNode();
			}
		}
		return null;
	}
}
