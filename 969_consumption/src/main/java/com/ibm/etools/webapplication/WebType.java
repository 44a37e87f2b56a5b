package com.ibm.etools.webapplication;

import org.w3c.dom.Element;

/**
 * Written for this build: what a servlet entry of web.xml runs — a servlet class (ServletType) or a
 * JSP file (JSPType), read from the servlet element.
 */
public abstract class WebType {

	final Element servlet;

	WebType(Element servlet) {
		this.servlet = servlet;
	}

	public boolean isServletType() {
		return false;
	}

	public boolean isJspType() {
		return false;
	}
}
