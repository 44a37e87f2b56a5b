/*
 * Exposes one fixed build-level string through two static accessors that both return it unchanged.
 */
package com.ibm.etools.subuilder.view.util;

public class BuildInfo
{
 public final static String copyright = "Licensed Materials -- Property of Acme\n"									//$NON-NLS-1$
                                      + "(c) Copyright Acme, 2001,2003\n"		//$NON-NLS-1$
                                      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$
    
 /**
  * Set at compile time; level() and getWSABuildLevel() both read this one value, so changing it
  * changes both results.
  */
 public final static String fgBuildLevel = "20031120_1915-WB212-AD-V511D-W5"; //$NON-NLS-1$
 
 
 /**
  * @return build number
  */ 
 public static String level() {
     return fgBuildLevel;
 }
 
 public static String getWSABuildLevel()
 {
     return fgBuildLevel;
 }

}
