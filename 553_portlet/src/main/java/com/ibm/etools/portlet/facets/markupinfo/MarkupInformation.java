package com.ibm.etools.portlet.facets.markupinfo;

/**
 * One portal markup (such as html, chtml, wml) and the content (MIME) type it is served as.
 */
public class MarkupInformation {

	private final String name;
	private final String contentType;
	private final boolean primary;

	public MarkupInformation(String name, String contentType, boolean primary) {
		this.name = name;
		this.contentType = contentType;
		this.primary = primary;
	}

	public String getName() {
		return name;
	}

	public String getContentType() {
		return contentType;
	}

	/** Whether this is the markup a portlet of its content type gets by default. */
	public boolean isPrimary() {
		return primary;
	}
}
