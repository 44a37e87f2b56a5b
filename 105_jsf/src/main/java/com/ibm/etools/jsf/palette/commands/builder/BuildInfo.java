package com.ibm.etools.jsf.palette.commands.builder;

public class BuildInfo {
  /**
   * The label is built by compile-time concatenation of literal pieces, so it is still a single
   * constant string.
   */
  static final public String fgBuildLevel = "20040629_" + //Date
                                            "1114-" +    //Time
                                            "WB" +
                                            "213-" +
                                            "" + 
                                            "AD-" +
                                            "V512D" +
                                            "-ifix002";
  static final public String copyright =
      "Licensed Materials -- Property of IBM\n" +
      "(c) Copyright International Business Machines Corporation, 2001,2004\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  public BuildInfo () {
    super();
  }
  
  public static String level() {
  	return fgBuildLevel;
  }
  
  /**
   * Return the WSA build label.
   */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }

}
