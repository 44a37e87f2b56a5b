package com.ibm.etools.rdbxsd.gen.sql;

public class BuildInfo {
	public final static String fgBuildLevel = "20030904_1831-WB211-AD-V51D-ifix001"; 
	public static final String copyright =
"Licensed Materials -- Property of Sample Vendor\n"+ //$NON-NLS-1$
"(c) Copyright Sample Vendor, 2001,2003\n" + //$NON-NLS-1$
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
public static String level()
{
  return fgBuildLevel;  
}
/**
 * Returns the same constant as level(), so both accessors always agree.
 */
public static String getWSABuildLevel()
{
	return fgBuildLevel;
}

}
