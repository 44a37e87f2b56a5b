package com.ibm.etools.sfm.msgs;

/*****************************************************
 * Holds the standard copyright text.
 *****************************************************/
public class Copyright {
	
	/**
	 * The value is built only from literal pieces, so it is a compile-time constant and gets
	 * inlined wherever it is referenced.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor" + " "
	    + "AIMCSFM00"
	    + " " + "(C) Copyright Sample Vendor 2005" + " "
	    + "All Rights Reserved." + " "
	    + "US Government Users Restricted Rights -" + " "
	    + "Use, duplication or disclosure restricted" + " "
	    + "by GSA ADP Schedule Contract with Sample Vendor.";
}
