package com.ibm.etools.webapplication;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A servlet of a web application's deployment descriptor.
 */
public class Servlet {

	final Element element;

	Servlet(Element element) {
		this.element = element;
	}

	static String childText(Element element, String name) {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && name.equals(WebApp.localName(node)))
				return node.getTextContent().trim();
		return ""; //$NON-NLS-1$
	}

	public String getServletName() {
		return childText(element, "servlet-name"); //$NON-NLS-1$
	}

	public String getServletClass() {
		return childText(element, "servlet-class"); //$NON-NLS-1$
	}
}
