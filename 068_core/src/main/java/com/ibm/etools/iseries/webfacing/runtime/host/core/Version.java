package com.ibm.etools.iseries.webfacing.runtime.host.core;

/**
 * <p>
 * Description: This class contains the library version constants.
 * </p>
 */
public class Version
{
  public static final String COPYRIGHT = "© Copyright IBM Corp. 1999, 2010.  All Rights Reserved.";

  private static String _dtstamp = "20120217 13:22:54";

  private static final String MAJOR = "1";
  private static final String MINOR = "1";
  private static final String MICRO = "1";

  /**
   * Joins the three parts with dots, giving "1.1.1".
   */
  private static final String VERSION = MAJOR + "." + MINOR + "." + MICRO;
  
  public static void main(String[] args)
  {
    getVersionInfo();
  }
  
  public static void getVersionInfo()
  {
    System.out.println("\nIBM WebFacing Server Access Library\nVersion: " +
                       VERSION + " " + _dtstamp +
                       "\n© Copyright IBM Corporation 1999, 2010. All rights reserved.\n");
  }
}
