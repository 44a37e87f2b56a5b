package com.ibm.etools.jsf.vct.dnd;

public class BuildInfo 
{ 
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
											"(c) Copyright International Business Machines Corporation, 2001,2004\n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Both accessors return this value, so editing it changes what each one returns.
	 */
	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";
	

    public static String level()
    {
    	return fgBuildLevel;
    }
    
    /**
     * @return String WSA build level.
     */
    public static String getWSABuildLevel() {
    	return fgBuildLevel;
    }
}
