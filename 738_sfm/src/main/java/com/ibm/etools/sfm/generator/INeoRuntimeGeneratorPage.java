package com.ibm.etools.sfm.generator;

/**
 * This interface provides a way to get the data from a runtimes generation page
 * when the user clicks finish or next button.
 * 
 */

public interface INeoRuntimeGeneratorPage {

	// copyright string
	public final static String copyright = "Licensed Materials - Property of Example Co. AIMCSFM00 5724T07 (C) Copyright Example Co. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$

	/**
	 * Called when the user clicks Finish or Next so the page can store its current values.
	 */
	public void savePageSettings();

}
