/*
 * Navigation tag named navtrail in the navigation family; its behaviour comes from
 * NavSpecTagHandler.
 */
package com.ibm.etools.siteedit.sitelib.handler;

public class NavtrailTag extends NavSpecTagHandler {
	private static final long serialVersionUID = 1L;

	protected String getTagName() {
		return "navtrail";
	}

	protected String getFamilyName() {
		return "navigation";
	}
}
