/*
 * Builds an example-project import wizard: the host passes an initialization string, which is kept
 * and handed to the wizard factory as an identifier.
 */
package com.ibm.etools.portal.examples.spa;

import com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard;

import org.eclipse.jface.wizard.IWizard;

public class SPAPortalExamplesAction {
    
    private String wizardID;

    public void setInitializationString(String initializationString) {
        wizardID = initializationString;
    }
    
    public IWizard getWizard() {
        // If setInitializationString was never called, the identifier passed to the factory is
        // null.
        return CustomProjectInterchangeImportWizard.createInstance("com.ibm.etools.portal.examples.PortalExamplesWizard", wizardID);
    }

}
