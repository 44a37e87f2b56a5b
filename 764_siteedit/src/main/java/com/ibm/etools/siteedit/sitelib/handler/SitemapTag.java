/*
 * Tag named sitemap in the sitemap family; its behaviour comes from NavSpecTagHandler.
 */
package com.ibm.etools.siteedit.sitelib.handler;

public class SitemapTag extends NavSpecTagHandler {
	private static final long serialVersionUID = 1L;

	protected String getTagName() {
		return "sitemap";
	}

	protected String getFamilyName() {
		return "sitemap";
	}
}
