/*
 * Contract that a wizard page offers its validating controls: whether the page is complete,
 * whether a validation pass is running, a way to rerun validation, and a page-scoped resource
 * string lookup.
 */
package com.ibm.etools.mft.admin.wizards.local.validating;

public interface IValidatingPage {
	
	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26" + " (c)Copyright Example Corp. 2002, 2003" + " - All Rights Reserved. US Government Users Restricted" +  " Rights - Use,duplication or disclosure restricted by" + " GSA ADP Schedule Contract with Example Corp.";

	
	boolean completePage();
	
	boolean currentlyValidating();
	
	void validatePage();
	
	String getPageResourceString(String resourceString);

}
