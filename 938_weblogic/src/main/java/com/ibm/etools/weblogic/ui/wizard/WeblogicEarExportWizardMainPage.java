/*
 * Main EAR export page that decides whether the version page is needed: only when the chosen
 * project is enabled for a number of WebLogic versions other than one.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.eclipse.ear.archiveui.EARExportWizardPage1;
import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.weblogic.internal.WeblogicProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class WeblogicEarExportWizardMainPage extends EARExportWizardPage1 {

	protected WeblogicEarExportVersionPage versionPage;
	
	public WeblogicEarExportWizardMainPage(IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, selection);
	}
	
	public void setVersionPage(WeblogicEarExportVersionPage versionPage){
		this.versionPage = versionPage;
	}
	
	/**
	 * Next is allowed only when a version choice is required, so with no project, or with exactly
	 * one supported version, the user goes straight to Finish.
	 */
	public boolean canFlipToNextPage() {
		return isVersionPageRequired();
	}
	
	
	/**
	 * Returns null before the controls exist or while the project combo is empty.
	 */
	public IProject getProject() {

		if ( isControlCreated() ) {
			String projName = resourceNameCombo.getText();
			boolean exists = !projName.equals("");//$NON-NLS-1$

			if (exists) {
				return J2EEPlugin.getWorkspace().getRoot().getProject(projName);
			}
		}
		return null;
	}
	
	/**
	 * Determines the completeness of this page.  In the case where the version page is not required
	 * the version page is simply marked as complete.
	 */
	protected boolean determinePageCompletion(){
		if(super.determinePageCompletion()){
			if(!isVersionPageRequired()){
				// Marks the skipped version page complete so it cannot block Finish.
				versionPage.setPageComplete(true);
			}
			return true;
		}
		return false;
	}
	
	
	protected boolean isVersionPageRequired(){
		IProject project = getProject();
		if(project != null){
			return (WeblogicProjectUtil.getSupportedVersionCount(project)!=1);
		}
		return false;
	}

}
