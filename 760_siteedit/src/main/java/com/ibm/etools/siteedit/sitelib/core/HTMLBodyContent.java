/*
 * Wraps an arbitrary object as body content for HTMLOutput's entry list.
 */
package com.ibm.etools.siteedit.sitelib.core;

public class HTMLBodyContent {
	private Object bodyContent;

	public HTMLBodyContent(Object content) {
		this.bodyContent = content;
	}

	public Object getBodyContent() {
		return this.bodyContent;
	}
}
