/*
 * Wraps any body-content object so it can be queued as its own entry in HTMLOutput.
 */
package com.ibm.etools.siteedit.sitetags.core;

public class HTMLBodyContent {

	private Object bodyContent;

	public HTMLBodyContent(Object body) {
		super();
		this.bodyContent = body;
	}
	
	public Object getBodyContent() {
		return this.bodyContent;
	}
}
