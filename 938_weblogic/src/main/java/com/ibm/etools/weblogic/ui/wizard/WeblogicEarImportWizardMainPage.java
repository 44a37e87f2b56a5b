package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.eclipse.ear.archiveui.EARImportWizardMainPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Main import page that makes the inherited file name and project getters public for the wizard.
 */
public class WeblogicEarImportWizardMainPage extends EARImportWizardMainPage {
	public WeblogicEarImportWizardMainPage(String pageName, IWorkbench workbench,IStructuredSelection selection) {
		super(pageName,workbench,selection);
	}
	public WeblogicEarImportWizardMainPage(IWorkbench workbench,IStructuredSelection selection) {
		super(workbench,selection);
	}
	/**
	 * Gets the eARFileName attribute of the WeblogicEarImportWizardMainPage object
	 *
	 * @return   The eARFileName value
	 */
	public String getEarFileName(){
		return super.getEarFileName();
	}
	/**
	 * Gets the selectedProject attribute of the WeblogicEarImportWizardMainPage object
	 *
	 * @return   The selectedProject value
	 */
	public IProject getSelectedProject(){
		return super.getSelectedProject();
	}
}
