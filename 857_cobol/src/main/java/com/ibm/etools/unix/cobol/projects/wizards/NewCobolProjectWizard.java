package com.ibm.etools.unix.cobol.projects.wizards;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.util.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * New local AIX COBOL project: the project name and location, then the build options, copybook
 * locations and preprocessor configurations. Finish creates the project, stores those settings in
 * it and adds the COBOL nature; a project whose nature cannot be added is deleted again.
 */
public class NewCobolProjectWizard extends BasicNewProjectResourceWizard {

	private NewCobolProjectWizardPageBuild buildPage;
	private NewCobolProjectWizardPageCopybook copybookPage;
	private NewCobolProjectWizardPagePreprocessor preprocessorConfigPage;

	public NewCobolProjectWizard() {
		super();
		setDialogSettings(Activator.getDefault().getDialogSettings());
	}

	public void addPages() {
		super.addPages();
		setWindowTitle(CblMessages.ProjectWizard_ProjectPage_title);
		buildPage = new NewCobolProjectWizardPageBuild("page2"); //$NON-NLS-1$
		addPage(buildPage);
		copybookPage = new NewCobolProjectWizardPageCopybook("page3"); //$NON-NLS-1$
		addPage(copybookPage);
		preprocessorConfigPage = new NewCobolProjectWizardPagePreprocessor("page4"); //$NON-NLS-1$
		addPage(preprocessorConfigPage);
	}

	public boolean performFinish() {
		// read the pages before the base wizard creates the project (they may not have been shown)
		String buildDirectory = buildPage.getControl() != null ? buildPage.getBuildDirectory() : null;
		String buildCommand = buildPage.getControl() != null ? buildPage.getBuildCommand() : null;
		String buildCleanCommand = buildPage.getControl() != null ? buildPage.getBuildCleanCommand() : null;
		String[] copybookLocations = copybookPage.getCopybookLocations();
		String preprocessorConfigString = preprocessorConfigPage.getPreprocessorConfigString();
		if (!super.performFinish()) {
			return false;
		}
		IProject project = getNewProject();
		if (project == null) {
			return false;
		}
		if (buildDirectory != null) {
			buildPage.setBuildMetadata(project, buildDirectory, buildCommand, buildCleanCommand);
		}
		copybookPage.setCopybookLocationMetadata(project, copybookLocations);
		preprocessorConfigPage.setPreprocessorScopedPreferences(project, preprocessorConfigString);
		try {
			ProjectUtil.addCobolNature(project);
		} catch (CoreException e) {
			Activator.logError("Could not add the COBOL nature to " + project.getName(), e); //$NON-NLS-1$
			try {
				project.delete(true, false, null);
			} catch (CoreException e2) {
				Activator.logError("Could not delete " + project.getName(), e2); //$NON-NLS-1$
			}
			return false;
		}
		return true;
	}
}
