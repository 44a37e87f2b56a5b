package com.ibm.etools.webedit.common.internal.commands.utils;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Lazily created shared instance, not synchronized.
 */
public final class CommandDomUtil {
	private static CommandDomUtil instance = null;

	protected static CommandDomUtil getInstance() {
		if (instance == null)
			instance = new CommandDomUtil();
		return instance;
	}

	/**
	 * Returns true if parent is child itself or one of its ancestors
	 */
	protected boolean isAncestor(Node parent, Node child) {
		Node node = child;
		while (node != null) {
			if (node == parent) 
				return true;
			node = node.getParentNode();
		}

		return false;
	}	
	
	/**
	 * Returns true if the given nodes are same
	 */
	protected boolean isEqual(Element element1, Element element2) {
		if (element1 != null && element2 != null) {
			if (element1 == element2) return true;
			
			// check if the tag names are same, ignoring case
			if (!element1.getNodeName().equalsIgnoreCase(element2.getNodeName())) return false;

			// check if the attribute values are all same
			NamedNodeMap map1 = element1.getAttributes();
			NamedNodeMap map2 = element2.getAttributes();
			if (map1.getLength() != map2.getLength()) return false;
			
			for (int i = 0; i < map1.getLength(); i++) {
				Attr att1 = (Attr)map1.item(i);
				Attr att2 = (Attr)map2.getNamedItem(att1.getName());
				if (att2 == null) return false;
				
				String value1 = att1.getValue();
				String value2 = att2.getValue();
				if (value1 == null && value2 == null) 
					continue;
				else if (value1 == null || value2 == null) 
					return false;
				else if (!value1.equalsIgnoreCase(value2)) 
					return false;
			}
			return true;
		}
		return false;
	}
}
