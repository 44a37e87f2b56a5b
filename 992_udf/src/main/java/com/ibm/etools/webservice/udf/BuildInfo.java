package com.ibm.etools.webservice.udf;

/**
 * This class contains the build string and copyright strings.
 */
public class BuildInfo {

  public static String level(){
     return fgBuildLevel;
  }
  
  /**
   * Both level and getWSABuildLevel return this field, so changing it changes both results.
   */
  public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; 
  
  public static String getWSABuildLevel(){
     return fgBuildLevel;
  }
  

  public static final String copyright = 
    "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
    "(c) Copyright International Business Machines Corporation, 2001,2002\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
