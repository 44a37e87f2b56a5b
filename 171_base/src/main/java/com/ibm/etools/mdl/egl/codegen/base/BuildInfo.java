package com.ibm.etools.mdl.egl.codegen.base;

/**
 * BuildInfo - Contains the copyright and build level strings.
 */

public class BuildInfo
{
	public static final String copyright =
	"Licensed Materials -- Property of Example Vendor\n" +
	"(c) Copyright Example Vendor, 2001,2004\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final String fgBuildLevel = "20041214_1555-WB300-RAD-V600IFix001-R1"; //$NON-NLS-1$

    /**
     * level() and getWSABuildLevel() return the same constant, so callers of either get identical
     * text.
     */
    public static String level () { return fgBuildLevel; }
    
    public static String getWSABuildLevel () { return fgBuildLevel; }
}
