package com.ibm.etools.jsf.attrview;

import org.w3c.dom.Node;

/** Helpers of the JSF attributes view pages and specifications. */
public class JsfAttributesViewUtil {

	/** The tag's name without its taglib prefix ("h:inputText" gives "inputText"); null for no element. */
	public static String getTagName(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		String name = node.getLocalName();
		if (name == null)
			name = node.getNodeName();
		return name.substring(name.indexOf(':') + 1);
	}
}
