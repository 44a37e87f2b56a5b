/*
 * Action that opens the new message flow project wizard: each run gets a new
 * NewMessageFlowProjectWizard and titles its dialog from the key below.
 */
package com.ibm.etools.mft.flow.wizards.actions;

import com.ibm.etools.mft.flow.wizards.newproject.NewMessageFlowProjectWizard;

import org.eclipse.jface.wizard.Wizard;

public class OpenFlowProjectWizardAction extends AbstractOpenWizardAction {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    protected Wizard createWizard() {
        return new NewMessageFlowProjectWizard();
    }

    protected String getTitleKey() {
        // The same key that NewMessageFlowProjectWizard.init uses for its window title.
        return "NewMessageFlowProjectWizard.title"; //$NON-NLS-1$
    }
}
