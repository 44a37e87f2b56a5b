/*
 * Opens the web project wizard from a cheat sheet and, when the user finishes it, opens the active
 * site configuration file of the new project's first component in an editor. createWizard builds
 * the wizard together with the helper that later reports the project name; okPressed, called by
 * the base run after OK, reads that name, resolves the project and file, and logs an editor
 * failure instead of throwing.
 */
package com.ibm.etools.siteedit.cheatsheet.actions;

import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.util.Logger;
import com.ibm.etools.siteedit.wizards.realize.RealizeWebProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * A class to execute the new web project wizard. On finish it opens the site
 * configuration file of the new web project.
 */
public class LaunchNewWebProjectWizard extends AbstractWizardInvocationAction{
	
	/**
	 * Set by createWizard and read in okPressed; stays null if no wizard was built, and okPressed
	 * then does nothing.
	 */
	private RealizeWebProjectUtil util = null;
	
	protected IWizard createWizard() {
		INewWizard wizard =  new WebProjectWizard();
		wizard.init(PlatformUI.getWorkbench(), null);
		util = new RealizeWebProjectUtil(wizard);
		return (IWizard) wizard;
	}
	
	protected void okPressed(IWizard wizard) {
		super.okPressed(wizard);
		if(util != null) {
			// open site.config file
			String projectName = util.getProjectName();
			IProject project = SiteResourceUtil.getProject(projectName);
			if(project != null) {
				// If the project has no active site configuration file, the chain stops here and
				// no editor opens.
				IFile siteConfig = WebComponentUtil.getActiveWebSiteConfigFile(WebComponentUtil.getFirstComponent(project));
				if(siteConfig != null) {
					IWorkbenchPage wpage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				    try {
						IDE.openEditor(wpage, siteConfig, true);
					} catch (PartInitException e) {
						Logger.log(e);
					}
				}
			}
		}
	}
}
