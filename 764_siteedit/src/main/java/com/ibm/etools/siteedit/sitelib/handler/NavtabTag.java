/*
 * Navigation tag named navtab in the navigation family; its behaviour comes from
 * NavSpecTagHandler.
 */
package com.ibm.etools.siteedit.sitelib.handler;

public class NavtabTag extends NavSpecTagHandler {
	private static final long serialVersionUID = 1L;

	protected String getTagName() {
		return "navtab";
	}

	protected String getFamilyName() {
		return "navigation";
	}
}
