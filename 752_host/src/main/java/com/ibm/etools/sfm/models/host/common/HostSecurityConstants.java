/*
 * Constants naming the folder, file names, protection algorithm and password used for PKCS#12
 * certificate stores; only the folder name is looked up, through HostModelMessage, when the class
 * first loads.
 */
package com.ibm.etools.sfm.models.host.common;

import com.ibm.etools.sfm.models.host.msgs.HostModelMessage;

public class HostSecurityConstants {

	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 

	public static final String P12_FOLDER_NAME = 
		HostModelMessage.getString("KEY_HOST_FOLDER_NAME"); 

	public static final String TRUSTEDCA_P12_FILENAME = 
		"WellKnownTrustedCAs.p12"; 

	public static final String CUSTOMCA_P12_FILENAME = 
		"CustomizedCAs.p12"; 

	public static final String P12_PROTECT_ALGORITHM = 
		"40BitRC4";  

	public static final char[] P12_PASSWORD = {'P','L','A','C','E','H','O','L','D','E','R'};


}
