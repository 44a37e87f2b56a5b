/*
 * Holds one fixed build-level string; level and getWSABuildLevel both return that same constant,
 * fgBuildLevel, with no other state or logic.
 */
package com.ibm.etools.model2.faces.wizards.mb.templates;

public class BuildInfo {
  public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
  public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";
    
  public static String level(){ return fgBuildLevel; }
  public static String getWSABuildLevel(){ return fgBuildLevel; }

}
