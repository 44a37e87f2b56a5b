/*
 * Immutable record pairing a code page number with a key and a message key; getDescription
 * resolves the message key through HostModelMessage on every call, so the stored description is
 * never shown as text itself.
 */
package com.ibm.etools.sfm.models.host.common;

import com.ibm.etools.sfm.models.host.msgs.HostModelMessage;

/**
 * Constant data
 */
public class CodePageData {

	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private String codePage;

	private String key;

	private String description;

	public CodePageData(String codePage, String key, String description) {
		this.codePage = codePage;
		this.key = key;
		this.description = description;
	}
	
	public String getCodePage() {
		return codePage;
	}
	
	public String getKey() {
		return key;
	}
	
	public String getDescription() {
		return HostModelMessage.getString(description);
	}

}
