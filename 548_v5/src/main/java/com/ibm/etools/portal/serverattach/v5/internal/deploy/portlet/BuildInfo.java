package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet;

public class BuildInfo {  
    
	public static final String copyright =
		"Licensed Materials -- Property of Example Corp\n" + //$NON-NLS-1$
		"(c) Copyright Example Corporation, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		public static final String fgBuildLevel = "20080215_1306-RD-V6012-00"; //$NON-NLS-1$

		public static String level() {
			return fgBuildLevel;
		}
		
		/**
		 * Returns the same constant as level(), so callers of either method get an identical
		 * string.
		 */
		public static String getWSABuildLevel()
		{
			return fgBuildLevel;
		}

}
