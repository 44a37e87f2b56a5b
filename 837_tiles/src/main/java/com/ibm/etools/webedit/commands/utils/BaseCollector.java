package com.ibm.etools.webedit.commands.utils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Finds the base URL a copied document declares for its relative links.
 */
public class BaseCollector {

	private BaseCollector() {
	}

	/**
	 * The href of the first BASE element in the node or its descendants, or null when there is
	 * none.
	 */
	public static String getBaseHref(Node node) {
		if (node == null)
			return null;
		if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("BASE")) { //$NON-NLS-1$
			Element base = (Element) node;
			if (base.hasAttribute("href")) //$NON-NLS-1$
				return base.getAttribute("href"); //$NON-NLS-1$
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			String href = getBaseHref(child);
			if (href != null)
				return href;
		}
		return null;
	}
}
