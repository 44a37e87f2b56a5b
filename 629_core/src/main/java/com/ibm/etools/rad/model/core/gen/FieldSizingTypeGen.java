/*
 * Int codes for sizing units: PIXELS is 0 and PERCENTAGE is 1.
 */
package com.ibm.etools.rad.model.core.gen;

public interface FieldSizingTypeGen
{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public static final int PIXELS = 0;
   public static final int PERCENTAGE = 1;
}
