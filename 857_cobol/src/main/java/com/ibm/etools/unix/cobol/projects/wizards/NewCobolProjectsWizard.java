/*
 * Creates a COBOL remote project. The constructor reads the push and pull defaults from the
 * plug-in preference store, and addCustomPages adds four pages after the inherited ones: build
 * options, makefile, copybook locations and preprocessor configuration.
 * getRequiredValuesToRunCreationInNonUIThread copies the page values into private fields, and
 * continueCreation reads only those fields. So the copy has to happen before creation runs.
 * continueCreation then creates the local and remote projects, writes the build, copybook and
 * preprocessor metadata, creates a makefile and adds the COBOL nature. Finish stays disabled until
 * getNextPage has once returned the location page.
 */
package com.ibm.etools.unix.cobol.projects.wizards;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.form.model.RemoteProjectType;
import com.ibm.etools.systems.projects.internal.ui.wizard.RemoteProjectMakefilePage;
import com.ibm.etools.systems.projects.internal.ui.wizard.RemoteProjectsWizard;
import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.util.ProjectUtil;
import com.ibm.etools.unix.cobol.util.Util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.widgets.Composite;

public class NewCobolProjectsWizard extends RemoteProjectsWizard {
	/**
	 * The Build Options page
	 */
	protected NewCobolProjectWizardPageBuild buildPage;

	/**
	 * The Make File page
	 */
	protected RemoteProjectMakefilePage makefilePage;

	/**
	 * The Copybook Options page
	 */
	protected NewCobolProjectWizardPageCopybook copybookPage;

	/**
	 * The Preprocessor Config page
	 */
	protected NewCobolProjectWizardPagePreprocessor preprocessorConfigPage;

	/**
	 * Snapshot of the page values taken by getRequiredValuesToRunCreationInNonUIThread, so
	 * continueCreation never touches page widgets.
	 */
	private RemoteProjectType projectType;
	private String buildDirectory;
	private String buildCommand;
	private String buildCleanCommand;
	private String[] copybookLocations;
	private String preprocessorConfigString;

	/**
	 * Starts false and only getNextPage sets it to true, when it returns the location page.
	 * Nothing resets it, so going back to an earlier page keeps Finish available.
	 */
	private boolean canFinish = false;

	public NewCobolProjectsWizard() {
		this(null);
	}

	public NewCobolProjectsWizard(IStructuredSelection aSelection) {
		super(aSelection);
		setWindowTitle(CblMessages.NewCobolProjectWizardPage_AIX_Cobol_Project);

		// retrieve our preferences
		IPreferenceStore aPrefStore = Activator.getDefault()
				.getPreferenceStore();
		pushOnSave = aPrefStore
				.getBoolean("com.ibm.etools.unix.cobol.projects.pushonsave"); //$NON-NLS-1$
		pushOnBuild = aPrefStore
				.getBoolean("com.ibm.etools.unix.cobol.projects.pushonbuild"); //$NON-NLS-1$
		pullOnCreate = aPrefStore
				.getBoolean("com.ibm.etools.unix.cobol.projects.pullfromremotelocationonlocalprojectcreation"); //$NON-NLS-1$
		// Fixed values rather than preferences: local association is on by default, and
		// push-on-build is not removed.
		associateLocalByDefault = true;
		removePushOnBuild = false;

		projectLanguageType = ProjectLanguageType.COBOL;
	}

	/**
	 * Creates the additional pages we support.
	 */
	public void addCustomPages() {
		// Page names "page3" to "page6" continue after the inherited pages; addPage order sets the
		// order in which the pages are shown.
		buildPage = new NewCobolProjectWizardPageBuild("page3"); //$NON-NLS-1$
		addPage(buildPage);

		makefilePage = new RemoteProjectMakefilePage("page4"); //$NON-NLS-1$
		addPage(makefilePage);

		copybookPage = new NewCobolProjectWizardPageCopybook("page5"); //$NON-NLS-1$
		addPage(copybookPage);

		preprocessorConfigPage = new NewCobolProjectWizardPagePreprocessor(
				"page6"); //$NON-NLS-1$
		addPage(preprocessorConfigPage);
	}

	protected void continueCreation(IProject newProject,
			IProjectDescription description, IRemoteContext remoteLocation,
			String aLocalProjectName, IProgressMonitor monitor)
			throws CoreException {

		// The whole creation counts as one unit of work, reported only at the end by
		// monitor.worked(1).
		monitor.beginTask(CblMessages.NewCobolProjectsWizard_task, 1);

		// populate local and remote projects 
		ProjectsUtil.createProject(monitor, newProject.getName(), remoteLocation
				.toString(), aLocalProjectName, projectType);
		// Set build page project properties
		buildPage.setBuildMetadata(newProject, buildDirectory, buildCommand,
				buildCleanCommand);
		// Set copybook location
		copybookPage.setCopybookLocationMetadata(newProject, copybookLocations);
		// Set preprocessor config string
		preprocessorConfigPage.setPreprocessorScopedPreferences(newProject,
				preprocessorConfigString);
		// Create a "makefile"
		makefilePage.createMakefile(newProject);

		// Add COBOL nature to project
		try {
			// If adding the nature fails, the new project is deleted. The failure is then passed
			// to Util.throwInternalError. Any SystemMessageException from that reporting is only
			// printed, not rethrown from this method.
			ProjectUtil.addCobolNature(newProject);
		} catch (CoreException e) {
			// If we can't add the nature, must not leave the project around - we
			// can't put it in an inconsistent state
			try {
				// force is true, so resources out of sync with the file system are removed too;
				// keepHistory is false, so no local history is kept.
				newProject.delete(true, false, null);
				Util.throwInternalError(e);
			} catch (CoreException coreE) {
				try {
					Util.throwInternalError(coreE);
				} catch (SystemMessageException exc) {
					exc.printStackTrace();
				}
			} catch (SystemMessageException exc) {
				exc.printStackTrace();
			}
		}

		monitor.worked(1);
		monitor.done();
	}

	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// Only the folders selection page is checked for null here; the location, build and
		// copybook pages are expected to have controls once super.createPageControls returns.
		if (foldersSelectionPage != null) {
			CblHelp.setHelp(foldersSelectionPage.getControl(),
					CblHelp.NewCobolProjectsWizard);
		}
		CblHelp.setHelp(projectsLocationPage.getControl(),
				CblHelp.RemoteProjectsLocationWizardPage);
		CblHelp.setHelp(buildPage.getControl(), CblHelp.BuildOptionsWizardPage);
		CblHelp.setHelp(copybookPage.getControl(),
				CblHelp.DefaultCopybookLocationWizardPage);
	}

	protected void getRequiredValuesToRunCreationInNonUIThread() {
		// Every value that continueCreation needs is read here from the pages, while their
		// controls still exist.
		projectType = getRemoteProjectType();
		buildDirectory = buildPage.getBuildDirectory();
		buildCommand = buildPage.getBuildCommand();
		buildCleanCommand = buildPage.getBuildCleanCommand();
		copybookLocations = copybookPage.getCopybookLocations();
		preprocessorConfigString = preprocessorConfigPage
				.getPreprocessorConfigString();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	public boolean canFinish() {
		// Both this wizard's flag and the inherited page-completion check must allow finishing.
		if (canFinish && super.canFinish()) {
			return true;
		}
		return false;
	}

	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = super.getNextPage(page);
		// The first time navigation reaches the location page, Finish is unlocked for the rest of
		// the wizard.
		if (nextPage == projectsLocationPage) {
			canFinish = true;
		}
		return nextPage;
	}
}
