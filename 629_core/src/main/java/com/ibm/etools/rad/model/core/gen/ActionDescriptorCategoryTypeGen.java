/*
 * Two integer codes for the category values: BASIC is 0 and ADVANCE is 1.
 */
package com.ibm.etools.rad.model.core.gen;

public interface ActionDescriptorCategoryTypeGen{
  public static final String copyright = "(c) Copyright Sample Vendor 2003.";
  public static final int BASIC = 0;
  public static final int ADVANCE = 1;
}
