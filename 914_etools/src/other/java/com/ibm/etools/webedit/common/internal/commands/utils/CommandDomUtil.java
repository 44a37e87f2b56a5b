/*
 * DOM helpers reached through one lazily created shared instance. They test ancestry by walking
 * parent links and compare two elements by tag name and attribute values, ignoring case.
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

	/**
	 * A node counts as its own ancestor, because the walk starts at child itself.
	 */
	protected boolean isAncestor(Node ans, Node child) {
		for (Node p = child; p != null; p = p.getParentNode()) {
			if (p == ans)
				return true;
		}
		return false;

	}

	/**
	 * Compares two elements by name and attributes, ignoring case.
	 */
	protected boolean isEqual(Element elm1, Element elm2) {
		if (elm1 == null || elm2 == null) {
			return false;
		}
		if (elm1 == elm2) {
			return true;
		}
		if (elm1.getNodeName().equalsIgnoreCase(elm2.getNodeName()) == false) {
			return false;
		}

		NamedNodeMap map1 = elm1.getAttributes();
		NamedNodeMap map2 = elm2.getAttributes();

		if (map1.getLength() != map2.getLength()) {
			return false;
		}

		// Each attribute of elm1 must exist by name in elm2 with a value equal ignoring case.
		// Since both maps have the same length, this covers every attribute.
		for (int i = 0; i < map1.getLength(); i++) {
			Attr attr1 = (Attr) map1.item(i);
			Attr attr2 = (Attr) map2.getNamedItem(attr1.getName());
			if (attr2 == null)
				return false;
			String value1 = attr1.getValue();
			String value2 = attr2.getValue();
			if (value1 == null && value2 == null)
				continue;
			if (value1 == null || value2 == null)
				return false;
			if (value1.equalsIgnoreCase(value2) == false)
				return false;
		}
		return true;
	}

}
