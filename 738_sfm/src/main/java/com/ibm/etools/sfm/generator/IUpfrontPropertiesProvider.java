/*
 * Declares one accessor through which an implementor hands out its IUpfrontPropertiesUtil, so
 * callers reach those helpers without knowing the concrete class.
 */
package com.ibm.etools.sfm.generator;

public interface IUpfrontPropertiesProvider {
	
	// copyright string
	public final static String copyright = "Licensed Materials - Property of Example Co. AIMCSFM00 5724T07 (C) Copyright Example Co. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$

	IUpfrontPropertiesUtil getUpfrontPropertiesUtil();
}
