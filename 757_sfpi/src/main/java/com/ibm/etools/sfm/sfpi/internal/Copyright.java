package com.ibm.etools.sfm.sfpi.internal;

/**
 * The copyright for the SF model plugin.
 * 
 */
public class Copyright { 

	/**
	 * The literal concatenation makes this a compile-time constant, so classes that reference it
	 * get the value inlined without loading this class.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor "
			+ "AIMCSFM00 (C) Copyright Sample Vendor 2007 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	
}
