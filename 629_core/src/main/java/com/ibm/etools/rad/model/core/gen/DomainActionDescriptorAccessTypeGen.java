/*
 * Int codes for access kinds: READ is 0, DEFAULT_READ is 1 and OTHER is 2.
 */
package com.ibm.etools.rad.model.core.gen;

public interface DomainActionDescriptorAccessTypeGen 
{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public static final int READ = 0;
   public static final int DEFAULT_READ = 1;
   public static final int OTHER = 2;
}
