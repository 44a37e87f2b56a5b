package com.ibm.etools.rad.codegen.struts.services;

public class BuildInfo {

	public final static String copyright =
    	"Licensed Materials -- Property of Acme\n" +
    	"(c) Copyright Acme Widgets Ltd, 2001,2002\n" +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$

	public final static String	fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

	/**
	 * Both accessors return the same constant, so callers of level() and getWSABuildLevel() always
	 * see identical text.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
