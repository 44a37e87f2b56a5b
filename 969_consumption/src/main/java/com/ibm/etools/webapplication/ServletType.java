package com.ibm.etools.webapplication;

import org.w3c.dom.Element;

/** Written for this build: a servlet entry that runs a class (its servlet-class). */
public class ServletType extends WebType {

	ServletType(Element servlet) {
		super(servlet);
	}

	public boolean isServletType() {
		return true;
	}

	public String getClassName() {
		return Servlet.childText(servlet, "servlet-class"); //$NON-NLS-1$
	}
}
