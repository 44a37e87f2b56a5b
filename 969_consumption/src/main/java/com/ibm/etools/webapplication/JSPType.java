package com.ibm.etools.webapplication;

import org.w3c.dom.Element;

/** Written for this build: a servlet entry that runs a JSP file (its jsp-file). */
public class JSPType extends WebType {

	JSPType(Element servlet) {
		super(servlet);
	}

	public boolean isJspType() {
		return true;
	}

	public String getJspFile() {
		return Servlet.childText(servlet, "jsp-file"); //$NON-NLS-1$
	}
}
