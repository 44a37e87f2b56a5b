package com.ibm.etools.pd.sd.viewer.utils;

public class BuildInfo {
    public final static String fgBuildLevel=	"20030423_0853-WB203-AD-V50D-PTF";
	public final static String copyright = 
		"Licensed Materials -- Property of Acme Widgets\n" + 
		"(c) Copyright Acme Widgets Ltd, 2001,2002\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; 
	public static String level() { return fgBuildLevel; }
    public static String getWSABuildLevel() { return fgBuildLevel; }
}
