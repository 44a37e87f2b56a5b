/*
 * Exposes one fixed build-level string through two static accessors that return the same constant;
 * nothing here holds state or changes at runtime.
 */
package com.ibm.etools.webedit.taglib.vct;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n"
	+ "(c) Copyright Sample Vendor Ltd., 2001,2004\n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure "
	+ "restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";


	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1";
	
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
