package com.ibm.etools.webapplication;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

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

	/** What the entry runs: a JSP file when it names one (jsp-file), else a servlet class. */
	public WebType getWebType() {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && "jsp-file".equals(WebApp.localName(node))) //$NON-NLS-1$
				return new JSPType(element);
		return new ServletType(element);
	}

	/** The servlet mappings (ServletMapping) of the descriptor that name this servlet, in order. */
	public List getMappings() {
		List mappings = new ArrayList();
		String name = getServletName();
		NodeList nodes = element.getOwnerDocument().getDocumentElement().getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element && "servlet-mapping".equals(WebApp.localName(node)) //$NON-NLS-1$
					&& name.equals(childText((Element) node, "servlet-name"))) //$NON-NLS-1$
				mappings.add(new ServletMapping((Element) node));
		}
		return mappings;
	}
}
