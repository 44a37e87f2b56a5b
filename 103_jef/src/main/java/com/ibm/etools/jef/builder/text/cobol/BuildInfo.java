/*
 * Exposes a fixed build-level tag and a notice string as static constants, with two static
 * accessors that both return the same tag.
 */
package com.ibm.etools.jef.builder.text.cobol;

/**
 * Build info.
 */
public class BuildInfo {
	/**
	 * Holds three lines of text, separated by embedded newline characters.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20041214_1555-WB300-RAD-V600IFix001-R1"; // build tag; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
