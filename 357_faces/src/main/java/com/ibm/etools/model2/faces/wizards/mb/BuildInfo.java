package com.ibm.etools.model2.faces.wizards.mb;

public class BuildInfo {
    public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";
    public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public static String level() {
      return fgBuildLevel;
    }

    /**
     * Alias of level(), so both method names always report the same constant.
     */
    public static String getWSABuildLevel() {
      return level();
    }

}
