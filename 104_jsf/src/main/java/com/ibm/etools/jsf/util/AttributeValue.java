package com.ibm.etools.jsf.util;

/**
 * An attribute name and value pair (with a URL flag), as the JSF attributes pages hand it to the
 * node commands and TagValue; a null value means "remove the attribute" there.
 */
public class AttributeValue {

	private final String attr;
	private final String value;
	private final boolean isUrl;

	public AttributeValue(String attr, String value, boolean isUrl) {
		this.attr = attr;
		this.value = value;
		this.isUrl = isUrl;
	}

	public String getAttribute() {
		return attr;
	}

	public String getValue() {
		return value;
	}
}
