package com.ibm.etools.mft.admin.wizards.local.validating;

/**
 * Contract for controls a validating page walks: -1 asks for a prompt, 0 passes, a positive value
 * reports an error.
 */
public interface IValidatingControl {
	
	String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26" + " (c)Copyright Example Corp. 2002, 2003" + " - All Rights Reserved. US Government Users Restricted" +  " Rights - Use,duplication or disclosure restricted by" + " GSA ADP Schedule Contract with Example Corp.";

	String getPromptMsg();
	String getErrorMsg();
	String getControlName();
	
	/**
	 * Validate the contents of this control.
	 * 
	 * @return Returns 	 -1 if prompt is required
	 * 		 0 if validation has passed
	 * 		+ve error to report
	 */
	int validateControl();
	
	
}
