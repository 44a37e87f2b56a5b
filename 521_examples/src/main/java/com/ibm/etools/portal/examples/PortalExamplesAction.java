/*
 * Gallery action that returns an import wizard built from a fixed wizard class name and the ID
 * from setInitializationString, so that setter must run before getWizard.
 */
package com.ibm.etools.portal.examples;

import com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard;
import com.ibm.samplegallery.GalleryWizardAction;

import org.eclipse.jface.wizard.IWizard;

public class PortalExamplesAction extends GalleryWizardAction {

    private String wizardID;
    /**
     * Stores the string unchanged; until this is called, getWizard passes a null ID to
     * createInstance.
     */
    public void setInitializationString(String s) {
        wizardID = s;
    }
    
    public IWizard getWizard() {
    		return CustomProjectInterchangeImportWizard.createInstance("com.ibm.etools.portal.examples.PortalExamplesWizard", wizardID);

    }
}
