package com.ibm.etools.mdl.egl.rdb.rdbmodel;

/**
 * Holds the fixed build level for this package; level() and getWSABuildLevel() return the same
 * string.
 */
public class BuildInfo
{
  public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  public static String level() {
    return "20051206_1756-RD-V6011D-R1";
  }
  
  public static final String fgBuildLevel="20051206_1756-RD-V6011D-R1";

/**
 * Returns fgBuildLevel, so it always agrees with level() only while both literals stay identical.
 */
public static String getWSABuildLevel(){
  return fgBuildLevel;
}


}
