package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.common.commands.utils.AttributeList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Tells which FONT attributes are in effect (written: in no part; the members FontRangeCommand
 * calls). The attributes of a node are those of its enclosing FONT elements, the nearest one
 * winning; a list of nodes or a range gives the attributes that all of them share with equal values.
 */
public class FontAttributeChecker extends AbstractCommandChecker {

	public FontAttributeChecker() {
		super("FONT"); //$NON-NLS-1$
	}

	public AttributeList getCommonAttribute(NodeList nodes) {
		AttributeList common = null;
		for (int i = 0; nodes != null && i < nodes.getLength(); i++)
			common = intersect(common, getFontAttributes(nodes.item(i)));
		return common != null ? common : new AttributeList();
	}

	public AttributeList getCommonAttribute(Range range, Node focusedNode) {
		if (range == null)
			return new AttributeList();
		AttributeList start = getFontAttributes(range.getStartContainer());
		if (range.getCollapsed())
			return start;
		return intersect(start, getFontAttributes(range.getEndContainer()));
	}

	/** The attributes of the FONT elements around node (node included), nearest first. */
	public static AttributeList getFontAttributes(Node node) {
		AttributeList list = new AttributeList();
		for (; node != null; node = node.getParentNode()) {
			if (node.getNodeType() != Node.ELEMENT_NODE || !"FONT".equalsIgnoreCase(node.getNodeName()))
				continue;
			NamedNodeMap map = ((Element) node).getAttributes();
			for (int i = 0; i < map.getLength(); i++) {
				Node attr = map.item(i);
				if (list.getValue(attr.getNodeName().toLowerCase()) == null)
					list.pushAttribute(attr.getNodeName().toLowerCase(), attr.getNodeValue());
			}
		}
		return list;
	}

	private static AttributeList intersect(AttributeList a, AttributeList b) {
		if (a == null)
			return b;
		AttributeList out = new AttributeList();
		for (int i = 0; i < a.getLength(); i++) {
			String value = a.getValue(i);
			if (value != null && value.equalsIgnoreCase(b.getValue(a.getName(i))))
				out.pushAttribute(a.getName(i), value);
		}
		return out;
	}
}
