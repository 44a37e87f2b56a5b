package com.ibm.etools.jsf.wizard;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Sample Works\n(c) Copyright Acme Sample Works, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Sample Works."; 
    public static final String fgBuildLevel="20050613_1125-WB302-RAD-V6001-iFix003"; //$NON-NLS-1$
    
	 public static String level() {
	     return fgBuildLevel;
	   }
    /**
     * Returns the same constant as level; the two methods differ only in name.
     */
    public static String getWSABuildLevel()
    {
      return fgBuildLevel;
    }
}
