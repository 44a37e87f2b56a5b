/*
 * Holds the property keys and defaults for macro generation; the timeout and pause keys are looked
 * up in the generation node set, and each default applies when its property is absent, null or not
 * an integer.
 */
package com.ibm.etools.sfm.runtime.hats;

public class HatsRuntimeGeneratorConstants {

 public final static String copyright =
 "Licensed Materials - Property of Northwind "
 + "AIMCSFM00 "
 + "(C) Copyright Northwind Ltd. 2005 All Rights Reserved. "
 + "US Government Users Restricted Rights - "
 + "Use, duplication or disclosure restricted by "
 + "GSA ADP Schedule Contract with Northwind Ltd.";

 public static final String MACROTIMEOUT = "macrotimeout"; //$NON-NLS-1$
 /**
  * A value such as "abc" fails to parse, so 60000 is kept.
  */
 public static final int MACROTIMEOUT_DEFAULT = 60000;

  
  public static final String MACROPAUSE = "macropause"; //$NON-NLS-1$
  public static final int MACROPAUSE_DEFAULT = 300;

  /**
   * Name of folder within project where deployment files are placed
   */
  public static final String DEPLOYMENT_FOLDER = "deployment"; //$NON-NLS-1$
  public static final String HATS = "hats"; //$NON-NLS-1$
  
  /**
   * Appended to the flow name to form the output file name, so a flow file named order.seqflow
   * becomes order.hma.
   */
  public static final String HATS_FILE_EXTENSION=".hma";
  

}
