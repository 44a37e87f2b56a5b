package com.ibm.etools.tui.models.adapters;

/**
 * Build identification constants for this package; the same strings appear in the other packages'
 * BuildInfo classes and change together.
 */
public class BuildInfo
{
	/**
	 * Do not use.
	 */
  public final static String copyright = 
    /***/ "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
    /***/ "(c) Copyright International Business Machines Corporation, 2001,2004\n" + //$NON-NLS-1$
    /***/ "US Government Users Restricted Rights - " + //$NON-NLS-1$
    /***/ "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    /***/ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Internal build constant string.  Do not use.
   */
  public final static String fgBuildLevel = 
    /***/ "20050503_1505-WB302-RAD-V6001-iFix002"; //$NON-NLS-1$

	/**
	 * Public access to internal build constant string.  Do not use.
	 */
	public static String level() { return fgBuildLevel; }
  
	/**
	 * @return the build level
	 */
	public static String getWSABuildLevel()
	{
		// Returns the same constant as level(); the two methods are interchangeable.
		return fgBuildLevel;
	}
}
