package com.ibm.etools.webedit.commands.utils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * A checker for one tag (written: in no part; the members ParagraphChecker uses). The selection has
 * the tag when it lies inside an element of that name: the focused node, or both ends of the range,
 * or every node of a list (each counted with its ancestors).
 */
public abstract class AbstractCommandChecker extends CommandChecker {
	protected String tagName;

	protected AbstractCommandChecker(String tagName) {
		this.tagName = tagName;
	}

	public boolean isSelected(Range range, Node focusNode) {
		if (focusNode != null)
			return isInTag(focusNode);
		if (range == null)
			return false;
		return isInTag(range.getStartContainer()) && (range.getCollapsed() || isInTag(range.getEndContainer()));
	}

	public boolean isSelected(NodeList nodeList) {
		if (nodeList == null || nodeList.getLength() == 0)
			return false;
		for (int i = 0; i < nodeList.getLength(); i++)
			if (!isInTag(nodeList.item(i)))
				return false;
		return true;
	}

	private boolean isInTag(Node node) {
		for (; node != null && tagName != null; node = node.getParentNode())
			if (node.getNodeType() == Node.ELEMENT_NODE && tagName.equalsIgnoreCase(node.getNodeName()))
				return true;
		return false;
	}
}
