/*
 * Supplies an import wizard built from a fixed extension identifier plus a wizard identifier that
 * the caller supplies beforehand.
 */
package com.ibm.etools.siteedit.examples;

import com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard;

import org.eclipse.jface.wizard.IWizard;

public class SiteSampleActionDelegate  {

	private static String EXTENTION_ID = "com.ibm.etools.siteedit.examples.SiteDesignerExampleWizard";
	private String wizardID = null ;
	
	
	public void setInitializationString(String initializationString) {
		wizardID =  initializationString;
	}

	
	/**
	 * Call setInitializationString first; otherwise null is passed as the wizard identifier.
	 */
	public IWizard getWizard() {
		return CustomProjectInterchangeImportWizard.createInstance(EXTENTION_ID,wizardID);
	}

}
