/*
 * Provides DOM helpers through one lazily created shared instance. One helper tests ancestry by
 * walking parent links; the other compares two elements by tag name and attributes.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class CommandDomUtil {
	private static CommandDomUtil instance = null;
	protected static CommandDomUtil getInstance() {
		if (instance == null) {
			instance = new CommandDomUtil();
		}
		return instance;
	}
	
	// Ex. parent = BODY, children = LI
	protected boolean isAncestor(Node ancestor, Node child) {
		// The walk starts at child itself, so a node counts as its own ancestor; a null child
		// gives false.
		for (Node p = child; p != null; p = p.getParentNode()) {
			if (p == ancestor) return true;
		}
		return false;
	}
	
	/**
	 * Elements match if they are the same object, or if their names match ignoring case, their
	 * attribute counts match, and each attribute of elm1 exists by name in elm2 with a value equal
	 * ignoring case. Two null values count as equal.
	 */
	protected boolean isEqual(Element elm1, Element elm2) {
		if (elm1 == null || elm2 == null) return false;
		if (elm1 == elm2) return true;
		if (!elm1.getNodeName().equalsIgnoreCase(elm2.getNodeName())) return false;
		NamedNodeMap map1 = elm1.getAttributes();
		NamedNodeMap map2 = elm2.getAttributes();
		if (map1.getLength() != map2.getLength()) return false;
		Attr attr1, attr2;
		for (int i = 0; i < map1.getLength(); i++) {
			attr1 = (Attr) map1.item(i);
			attr2 = (Attr) map2.getNamedItem(attr1.getName());
			if (attr2 == null) return false;
			String value1 = attr1.getValue();
			String value2 = attr2.getValue();
			if (value1 != null || value2 != null) {
				if (value1 == null || value2 == null) return false;
				if (!value1.equalsIgnoreCase(value2)) return false;
			}
		}
		return true;
	}
}
