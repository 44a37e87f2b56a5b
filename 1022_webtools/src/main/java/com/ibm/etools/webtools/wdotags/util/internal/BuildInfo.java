package com.ibm.etools.webtools.wdotags.util.internal;

/**
 * This class defines the build level. <b>Do not
 * modify names or definitions of any constants within this class!</b>
 */
public class BuildInfo {
	/**
	 * Build level text returned by both accessors below; other code may read these constants by
	 * name.
	 */
	public static final String fgBuildLevel= "20060215_1100-RD-" + "V6011-ifix001"; //$NON-NLS-1$ //$NON-NLS-2$
	
	public static final String copyright= "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 2001,2005\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	/**
	 * Return the contructed publish level.
	 * @return String
	 */
	public static String level(){
		return fgBuildLevel;
	}
	
	/**
	 * Return the contructed publish level.
	 * @return String
	 */
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
	
	
}
