package com.ibm.etools.webservice.udf.wsUDFGen;

public class BuildInfo {
	public static final String fgBuildLevel ="20030423_0853-WB203-AD-V50D-PTF";
       public static final String copyright =  "Licensed Materials -- Property of Example Vendor\n"+
"(c) Copyright Example Vendor Inc., 2001,2002\n"+
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
public BuildInfo() {
	super();
}
public  static String level()
{
	return fgBuildLevel;
}
/**
 * Returns the same constant as level(), so both accessors always give identical text.
 */
public  static String getWSABuildLevel()
{
	return fgBuildLevel;
}    }
