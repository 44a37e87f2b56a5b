package com.ibm.etools.msg.importer.dfdl.wizards;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Utility methods for DFDL wizards
 */
public class DFDLWizardUtils {

    public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2012, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Validates whether the project is valid for generating DFDL source/output
     * @param project
     * @return An error message, or null if the container is valid
     */
    public static String isValidContainerForDFDL(IProject project) {
        // A message set project is tested first, so when both checks would match, its message
        // wins. Any other project gives null.
        String errorMessage = null;
        // Message set projects and basic message broker projects are rejected
        if(WorkspaceHelper.isMessageSetProject(project)) {
            errorMessage = GenMsgModelMessages.GenMsgModel_WizardPage_DFDLInMessageSetProjectError;
        } else if (WorkspaceHelper.isBasicMessageBrokerProject(project)) {
            errorMessage = GenMsgModelMessages.GenMsgModel_WizardPage_DFDLInMessageBrokerProjectError;
        }
        return errorMessage;
    }

    /**
     * Checks if the given selection is valid for generating DFDL source/output
     * @param selection the structured selection to use to obtain the container
     * @return <code>true</code> if valid, <code>false</code> otherwise
     */
    public static boolean isValidContainerForDFDL(IStructuredSelection selection) {
        boolean isValid = true;
        
        // A null selection, or a first element that is not a resource, counts as valid.
        if(selection != null && selection.getFirstElement() instanceof IResource) {
            // Only the project of the first element is checked, even when more than one element is
            // selected.
            if (isValidContainerForDFDL(((IResource) selection.getFirstElement()).getProject()) != null) {
                isValid = false;
            }
        }

        return isValid;
    }
}
