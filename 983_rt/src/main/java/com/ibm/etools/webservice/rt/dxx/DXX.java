/*
 * Shared constants: override modes 0 to 2, a NO_CONDITION marker string, and validity flags, 1 for
 * valid and 0 for invalid.
 */
package com.ibm.etools.webservice.rt.dxx;

public interface DXX
{
   public final static int NO_OVERRIDE          = 0 ;
   public final static int SQL_OVERRIDE         = 1 ;
   public final static int XML_OVERRIDE         = 2 ;
   public final static String NO_CONDITION      = "NO_CONDITION" ;
   
   public final static int DXX_VALID            = 1 ;
   public final static int DXX_INVALID          = 0 ;
}
