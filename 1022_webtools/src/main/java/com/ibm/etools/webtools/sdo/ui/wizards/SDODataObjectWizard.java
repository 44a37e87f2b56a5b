/*
 * Declares a wizard that inherits all behaviour from AbstractSDODataWizard and only supplies its
 * own fixed identifier.
 */
package com.ibm.etools.webtools.sdo.ui.wizards;

public class SDODataObjectWizard extends AbstractSDODataWizard {
	
	
	/**
	 * Constructor for SDODataObjectWizard.
	 */
	public SDODataObjectWizard() {
		super();
	}
	

	public String getId() {
		return "com.ibm.etools.webtools.wdo.ui.SDODataObjectWizard";
	}
}
