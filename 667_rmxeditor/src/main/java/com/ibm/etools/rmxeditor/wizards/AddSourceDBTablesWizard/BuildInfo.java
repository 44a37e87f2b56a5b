/*
 * Exposes one fixed build-level string through two static accessors; the class has no other state.
 */
package com.ibm.etools.rmxeditor.wizards.AddSourceDBTablesWizard;

public class BuildInfo {
public static final String copyright =
  "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
  + "(c) Copyright International Business Machines Corporation, 2001,2002\n" //$NON-NLS-1$
  + "US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
  + " restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	/**
	 * Both level and getWSABuildLevel return fgBuildLevel unchanged, so callers get the same value
	 * from either.
	 */
	public static String level() {
		return fgBuildLevel;
	}

    public static String getWSABuildLevel(){
      return fgBuildLevel;
    }
}
