package com.ibm.etools.jsf.support.attrview.data;

/**
 * The build level of the current distribution.
 */
public class BuildInfo {

	/**
	 * The same text is returned by level(), so both must be changed together.
	 */
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
	
	/**
	 * Returns the build level.
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level.
	 * @return java.lang.String
	 */
	public static String level() {
		return "20041126_1413-WB213-AD-V512D-ifix006";
	}

	/**
	 * The trailing markers keep these literals out of string externalization.
	 */
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) " +  //$NON-NLS-1$
	"Copyright International Business Machines Corporation, 2001,2004\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with IBM Corp."; //$NON-NLS-1$
}
