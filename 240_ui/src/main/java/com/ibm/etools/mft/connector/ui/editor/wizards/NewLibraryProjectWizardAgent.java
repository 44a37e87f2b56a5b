/*
 * Opens the library project creation wizard in a modal dialog on the workbench's active shell and
 * reports the name of the project it creates. The inner subclass records that name when the wizard
 * calls selectAndReveal with the new project. open then returns the name, or null when the dialog
 * is cancelled.
 */
package com.ibm.etools.mft.connector.ui.editor.wizards;

import com.ibm.etools.mft.navigator.internal.wizards.NewLibraryProjectWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;

public class NewLibraryProjectWizardAgent {
	
	private String serviceName = null;
	
	public NewLibraryProjectWizardAgent() {
		
	}
	
	public NewLibraryProjectWizardAgent(String serviceName){
		this();
		this.serviceName = serviceName;
	}

	/**
	 * Captures the created project's name while keeping the normal reveal of the new project.
	 */
	private class NewLibraryProjectWizardReturnValue extends NewLibraryProjectWizard {
		String newProjectName;

		@Override
		protected void selectAndReveal(Object newResource) {
			newProjectName = ((IProject)newResource).getName();
			super.selectAndReveal(getNewProject());
		}
	}
	
	
	public String open() {
        String result = null;

		NewLibraryProjectWizardReturnValue newProjWiz = new NewLibraryProjectWizardReturnValue();

        if (null == newProjWiz) {
            return result;
        }
        ((INewWizard)newProjWiz).init(PlatformUI.getWorkbench(), null); // Initialize the wizard, not the dialog
        WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), newProjWiz);
        dialog.create();
        dialog.setBlockOnOpen(true);
        dialog.open();
        //Check if user has canceled
        if (dialog.getReturnCode() == Window.CANCEL)
            return result;//User has canceled, so return
        else {
        	// Stays null if the wizard finished without calling selectAndReveal.
        	result = newProjWiz.newProjectName;
        }
        
        return result;
	}

}
