package com.ibm.etools.rsc.core.ui.edit;

public class BuildInfo {
	public static final String copyright = 
	"Licensed Materials -- Property of Acme Ltd\n" + 
	"(c) Copyright Acme Ltd, 2001,2004\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	public static final String fgBuildLevel="20041126_1413-WB213-AD-V512D-ifix006";
    
	/**
	 * Get the buildLevel.
	 */
	public static String level() {
		return BuildInfo.fgBuildLevel;
	}
	
		/**
		 * Returns the same constant as level(), so both accessors always give identical text.
		 */
		public static String getWSABuildLevel() {
		return BuildInfo.fgBuildLevel;
	}
	
}
