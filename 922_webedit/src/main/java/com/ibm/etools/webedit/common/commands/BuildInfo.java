package com.ibm.etools.webedit.common.commands;

public class BuildInfo {
  public final static String copyright = "Licensed Materials -- Property of Northwind Labs\n" + //$NON-NLS-1$
		"(c) Copyright Northwind Labs, 2001,2004\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$
  
  /**
   * Both accessors return this same constant.
   */
  public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$

  public static String level() {
  return fgBuildLevel;
  }
  
  public static String getWSABuildLevel() {
  	return fgBuildLevel;
  }
}
