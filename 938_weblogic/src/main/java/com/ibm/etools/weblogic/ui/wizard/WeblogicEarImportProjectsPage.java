/*
 * Thin subclass of the EAR import projects page; its constructors and setParentWizard pass
 * straight through to the superclass.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.eclipse.ear.archiveui.EARImportProjectsPage;
import com.ibm.eclipse.ear.archiveui.EARImportWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class WeblogicEarImportProjectsPage extends EARImportProjectsPage{

	public WeblogicEarImportProjectsPage(String pageName,IWorkbench workbench,IStructuredSelection selection) {
		super(pageName,workbench,selection);
	}
	
	public WeblogicEarImportProjectsPage(IWorkbench workbench,IStructuredSelection selection) {
		super(workbench,selection);
	}
	/**
	 * Sets the parentWizard attribute of this WeblogicEarImportProjectsPage
	 * 
	 * @param newParentWizard  the new parent wizard.
	 */
	public void setParentWizard(EARImportWizard newParentWizard){
		// Delegates unchanged; WeblogicEarImportWizard calls it right after creating the page.
		super.setParentWizard(newParentWizard);
	}
	
}
