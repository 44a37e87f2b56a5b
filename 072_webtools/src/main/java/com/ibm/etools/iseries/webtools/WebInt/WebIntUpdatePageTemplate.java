package com.ibm.etools.iseries.webtools.WebInt;

/**
 * Interface that declares method for updating Web.Int magic tags. 
 */

public interface WebIntUpdatePageTemplate {
	
	public final static String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved.";
	
	/**
	 * Returns the updated content for the named page, or null when the implementation has nothing
	 * to return.
	 */
	public abstract String updateFile(WTWebIntRegionData data, String filename, String pageName);
}
