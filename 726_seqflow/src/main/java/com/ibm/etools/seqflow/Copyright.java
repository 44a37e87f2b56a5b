package com.ibm.etools.seqflow;

public class Copyright
{

  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor " +
	  "AIMCSFM00 " +
    "(C) Copyright Example Vendor 2005 All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Same notice, with a year range and an added identifier segment; the literals are joined into
   * one constant at compile time.
   */
  public static final String COPYRIGHT_WITH_PRIORS_2002 = 
	  	"Licensed Materials - Property of Example Vendor " + 
	  	"5724-E115724-E26" +
	  	"AIMCSFM00 " +
			"(C) Copyright Example Vendor 2002, 2005 All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Vendor.";

}
