/*
 * Integer codes for the two loop kinds: WHILE is 0 and FOR is 1.
 */
package com.ibm.etools.rad.model.core.gen;

public interface ControlStructureTypeGen{
  public static final String copyright = "(c) Copyright Sample Vendor 2003.";
  public static final int WHILE = 0;
  public static final int FOR = 1;
}
