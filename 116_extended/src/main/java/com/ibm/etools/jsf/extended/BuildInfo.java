package com.ibm.etools.jsf.extended;

public class BuildInfo {
	
	public static final String fgBuildLevel = "20050823_1543-WB303-RAD-V601-iFix001"; //$NON-NLS-1$
	
	/**
	 * Returns the fixed build level, never null.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static final String copyright = 
"Licensed Materials -- Property of Northwind Tools\n" + //$NON-NLS-1$
"(c) Copyright Northwind Tools Ltd., 2001,2005\n" + //$NON-NLS-1$
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tools."; //$NON-NLS-1$

}
