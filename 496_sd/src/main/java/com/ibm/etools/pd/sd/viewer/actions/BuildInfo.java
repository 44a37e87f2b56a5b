package com.ibm.etools.pd.sd.viewer.actions;

/**
 * Both accessors return the same constant, so a build level change needs only fgBuildLevel edited.
 */
public class BuildInfo
{
	
 public final static String copyright =  "Licensed Materials -- Property of Sample Software\n(c) Copyright Sample Software Ltd., 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Software Ltd.";
	 public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";


	public static String level(){
		return fgBuildLevel;
	}
	 /**
	 * Gets the WSA Build Level.
	 * @return String
	 */
	public static String getWSABuildLevel() {
 		return fgBuildLevel;
	}

	}
