/*
 * Integer codes 0, 1 and 2 for the three access levels ALL, DETAIL and LIST.
 */
package com.ibm.etools.rad.model.core.gen;

public interface AccessLevelTypeGen{
  public static final String copyright = "(c) Copyright Sample Vendor 2003.";
  public static final int ALL = 0;
  public static final int DETAIL = 1;
  public static final int LIST = 2;
}
