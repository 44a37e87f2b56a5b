package com.ibm.etools.serverattach.generic;

public class BuildInfo {

  public final static String copyright = "Licensed Materials -- Property of Examplesoft\n"
      + "(c) Copyright Examplesoft Limited, 2001,2002\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Limited.";
  /**
   * Build level string; level() returns this constant, while getWSABuildLevel() returns a separate
   * literal that currently has the same text.
   */
  public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

  public static String level() {
    return fgBuildLevel;
  }
  
  public static String getWSABuildLevel(){
    //should fgBuildLevel be what is returned ?
    return "20030423_0853-WB203-AD-V50D-PTF";
  }
}
