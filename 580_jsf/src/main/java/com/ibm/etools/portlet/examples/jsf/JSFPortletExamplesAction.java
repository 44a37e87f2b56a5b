/*
 * Supplies a CustomProjectInterchangeImportWizard for the JSF portlet examples, built from a fixed
 * wizard class name and an ID given at setup.
 */
package com.ibm.etools.portlet.examples.jsf;

import com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard;
import com.ibm.gallery.common.wizards.GalleryWizardAction;

import org.eclipse.jface.wizard.IWizard;

public class JSFPortletExamplesAction extends GalleryWizardAction {

    private String wizardID;
    
    /**
     * getWizard passes this string to createInstance as its second argument, so until this is
     * called it passes null.
     */
    public void setInitializationString(String initString) {
    	wizardID = initString;
    }
    
    public IWizard getWizard() {
    	return CustomProjectInterchangeImportWizard.createInstance(
    	        "com.ibm.etools.portlet.examples.jsf.JSFPortletExamplesWizard", wizardID);
    }
}
