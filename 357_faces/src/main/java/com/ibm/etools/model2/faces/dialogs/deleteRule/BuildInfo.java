package com.ibm.etools.model2.faces.dialogs.deleteRule;

public class BuildInfo
{
  public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";

  public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n(c) Copyright Acme Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

  /**
   * Does nothing beyond the superclass constructor, since every member is static.
   */
  public BuildInfo()
  {

    super();

  }

  public static String level()
  {

    return fgBuildLevel;

  }

  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }

}
