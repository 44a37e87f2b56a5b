/*
 * Placeholder SitemapModel that reports isNull as true and formats to an empty string.
 */
package com.ibm.etools.siteedit.style.model;

public class NullSitemapModel extends SitemapModel {

	/**
	 * @see StyleComponent#isNull()
	 */
	public boolean isNull() {
		return true;
	}

	public String toFormattedString(int indent) {
		return "";
	}

}
