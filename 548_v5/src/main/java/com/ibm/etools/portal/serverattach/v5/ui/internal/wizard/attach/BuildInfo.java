package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.attach;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
		+ "(c) Copyright Example Vendor, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
		
	/**
	 * Both level() and getWSABuildLevel() return this one constant, so changing it changes what
	 * both report.
	 */
	public static final String fgBuildLevel = "20080215_1306-RD-V6012-00";
	
	
	/**
	 * @return the build level of this wsa.  
	 */
	public static String level() {
		return fgBuildLevel;
	}


	/**
	 * Get WSA build level
	 * @return the WSA build level
	 */
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}

	

}
