package com.ibm.etools.sqlscripteditor;

public class BuildInfo 
{
  public static final String copyright = 
    "Licensed Materials -- " +
    "Property of Example Vendor\n(c) Copyright " +
    "Example Vendor" +
    ", 2001,2005\nUS Government Users Restricted Rights - " +
    "Use" +
    ", duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Vendor.";
}
