/*
 * Holds build-level information as string constants; the field fgBuildLevel and both static
 * methods yield the same literal.
 */
package com.ibm.etools.sqlbuilder;

public class BuildInfo {

	public static final String copyright= 
		"Licensed Materials -- Property of Sample Vendor Inc.\n"
		+ "(c) Copyright Sample Vendor Inc., 2001,2003\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";  

    public static final String fgBuildLevel = "c:workingdir"; //$NON-NLS-1$

	/**
	 * Returns its own copy of the literal rather than reading fgBuildLevel, so editing one does
	 * not change the other.
	 */
	public static String level() {
		return "c:workingdir"; //$NON-NLS-1$
	}
	
	public static String getWSABuildLevel() {
		return "c:workingdir";    //$NON-NLS-1$
	}
	
}
