package com.ibm.etools.webedit.common.attrview.pairs;

public class BuildInfo {
public static final String copyright="Licensed Materials -- Property of Sample Vendor\n" +
"(c) Copyright Sample Vendor Group, 2001,2004\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
public static final String fgBuildLevel="20050121_1122-WB300-RAD-V600_iFix002-R1";
/**
 * Returns the fixed build-level constant; getWSABuildLevel delegates here and gives the same
 * string.
 */
public static String level(){
return fgBuildLevel;
	}
public static String getWSABuildLevel(){
return level();
	}
}
