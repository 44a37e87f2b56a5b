/*
 * Holds two licence notice texts as public string constants for the package, with no other fields
 * and no methods.
 */
package com.ibm.etools.terminal.parse;

public class Copyright
{
   public final static String COPYRIGHT = 
      "Licensed Materials - Property of Example " +
      "AIMCSFM00 " +
      "(C) Copyright Example Corp. 2005 " +
      "All Rights Reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Example Corp.";
   
   public final static String COPYRIGHT_WITH_PRIORS_2001 = 
      "Licensed Materials - Property of Example " +
      "5724-B75 " +
      "AIMCSFM00 " +
      "(C) Copyright Example Corp. 2001, 2005 " +
      "All Rights Reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Example Corp.";
}
