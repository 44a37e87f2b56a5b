/*
 * Pairs a debug option name with its packed trace flag value, so RasTrace's flag tables can read
 * each option and set the matching bit.
 */
package com.ibm.etools.sfm;

class traceFlagData {	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor " +  //$NON-NLS-1$
		"AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government " + //$NON-NLS-1$
		"Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Option path that the debug-option query appends to the plug-in ID, such as
	 * "/trace/terminal".
	 */
	String traceFlag;
	
	int traceFlagVal;
	

	traceFlagData(String traceFlagName, int traceFlagValue){
		traceFlag = traceFlagName;
		traceFlagVal = traceFlagValue;		
	}
	
}
