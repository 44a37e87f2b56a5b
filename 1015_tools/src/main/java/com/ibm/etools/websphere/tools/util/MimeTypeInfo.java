/*
 * Holds a MIME type paired with an extension string as a mutable value object, set in the
 * constructor and replaceable through the setters.
 */
package com.ibm.etools.websphere.tools.util;

public class MimeTypeInfo {
	
	public static final String copyright = "(c) Copyright Example Corporation 2001.";
	
	private String type;
	private String extensionStr;

	/**
	 * Stores both arguments as given, with no null or format checks.
	 */
	public MimeTypeInfo(String type, String extensionStr) {
		this.type = type;
		this.extensionStr = extensionStr;
	}

	public String getExtensionStr() {
		return extensionStr;
	}

	public String getType() {
		return type;
	}

	public void setExtensionStr(String string) {
		extensionStr = string;
	}

	public void setType(String string) {
		type = string;
	}

}
