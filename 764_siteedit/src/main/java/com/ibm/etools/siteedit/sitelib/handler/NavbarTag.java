/*
 * Navigation tag named navbar in the navigation family; its behaviour comes from
 * NavSpecTagHandler.
 */
package com.ibm.etools.siteedit.sitelib.handler;

public class NavbarTag extends NavSpecTagHandler {
	private static final long serialVersionUID = 1L;

	protected String getTagName() {
		return "navbar";
	}

	protected String getFamilyName() {
		return "navigation";
	}
}
