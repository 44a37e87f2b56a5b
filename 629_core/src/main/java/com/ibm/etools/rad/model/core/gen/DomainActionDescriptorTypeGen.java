/*
 * Int codes DETAIL 0, LIST 1 and OTHER 2; the name OTHER is also used in
 * DomainActionDescriptorAccessTypeGen.
 */
package com.ibm.etools.rad.model.core.gen;

public interface DomainActionDescriptorTypeGen 
{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public static final int DETAIL = 0;
   public static final int LIST = 1;
   public static final int OTHER = 2;
}
