package com.ibm.etools.webapplication;

import org.w3c.dom.Element;

/**
 * A servlet mapping of a web application's deployment descriptor.
 */
public class ServletMapping {

	final Element element;

	ServletMapping(Element element) {
		this.element = element;
	}

	public String getServletName() {
		return Servlet.childText(element, "servlet-name"); //$NON-NLS-1$
	}

	public String getUrlPattern() {
		return Servlet.childText(element, "url-pattern"); //$NON-NLS-1$
	}
}
