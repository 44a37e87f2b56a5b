package com.ibm.etools.mft.dotnet.wizard;

import com.ibm.etools.mft.dotnet.Activator;
import com.ibm.etools.mft.dotnet.Messages;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractNewProjectWizard;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractProjectDetailsAndReferenceWizardPage;
import com.ibm.etools.mft.navigator.patterninstance.actions.AddRemoveProjectReferencesOperation;
import com.ibm.etools.mft.navigator.resource.actions.ProjectSolutionPair;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderDotNET;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderReferencedDotNET;
import com.ibm.etools.mft.navigator.utils.DotNETUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.IWorkbench;

/*******************************************************************************
 * This class extends the AbstractNewProjectWizard and modifies a few methods
 * to do additional actions. Contains two wizard pages 1) DotNETProjectNamePage
 * 2) Import pages
 *
 *******************************************************************************/
public abstract class NewBaseDotNETProjectWizard extends AbstractNewProjectWizard {

	//STATIC ICONS
	public static final ImageDescriptor APPDOMAIN_WIZARD_IMAGE_DESC = Activator.imageDescriptorFromPlugin(
			"com.ibm.etools.mft.dotnet", "icons/full/wizban/dotnetproject_wiz.gif");

	protected WizardPage importPage;
	protected VirtualFolderDotNET virtualDotNETProject;
	protected String initialValue;

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {

		// Grab the selected DotNETProject folder (if any)
		if (currentSelection.getFirstElement() instanceof VirtualFolderDotNET) {
			// A selected .NET folder supplies both the existing project and the initial name; a
			// selected IProject supplies its own name.
			virtualDotNETProject = (VirtualFolderDotNET) currentSelection.getFirstElement();
			newProject = virtualDotNETProject.getDotNETProject();
			initialValue = virtualDotNETProject.getDotNETProjectName();
		} else if (currentSelection.getFirstElement() instanceof IProject ){
			newProject = (IProject) currentSelection.getFirstElement();
			initialValue = newProject.getName();
		}

		// Fields are set before the superclass init, which may rely on them.
		super.init(workbench, currentSelection);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		// FIRST PAGE
		mainPage = getProjectDetailsPage();
		addPage(mainPage);

		// IMPORT PAGE
		importPage = createImportPage();
		addPage(importPage);
	}

	/**
	 * @return the first page of the wizard
	 */
	@Override
	public IWizardPage getStartingPage() {
		// With a preset name the details page is marked complete and skipped, so the wizard opens
		// on the import page.
		if (initialValue != null && initialValue.length() > 0) {
			mainPage.setPageComplete(true);
			return importPage;
		} else {
			return super.getStartingPage();
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.mft.navigator.internal.libandapp.wizards.
	 *      AbstractNewProjectWizard#setProjectNatureID()
	 */
	@Override
	protected void setProjectNatureID() {
		natureID = "com.ibm.etools.mft.dotnet.dotNetNature";
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.mft.navigator.internal.libandapp.wizards.
	 *      AbstractNewProjectWizard#getHelpContextID()
	 */
	@Override
	protected String getHelpContextID() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.mft.navigator.internal.libandapp.wizards.
	 *      AbstractNewProjectWizard#getTitleOfWizard()
	 */
	@Override
	protected String getTitleOfWizard() {
		// The import title is used whenever an existing project was taken from the selection.
		return newProject == null ? Messages.newDotNETWizard_title : Messages.newDotNETWizard_importPage_title;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.mft.navigator.internal.libandapp.wizards.
	 *      AbstractNewProjectWizard#getImageForFirstPage()
	 */
	@Override
	protected ImageDescriptor getImageForFirstPage() {
		return APPDOMAIN_WIZARD_IMAGE_DESC;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.mft.navigator.internal.libandapp.wizards.
	 *      AbstractNewProjectWizard#getTitleOfReferencePage()
	 */
	@Override
	protected String getTitleOfReferencePage() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.mft.navigator.internal.libandapp.wizards.
	 *      AbstractNewProjectWizard#getDescriptionOfReferencePage()
	 */
	@Override
	protected String getDescriptionOfReferencePage() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.mft.navigator.internal.libandapp.wizards.
	 *      AbstractNewProjectWizard#getTitleOfErrorDialog()
	 */
	@Override
	protected String getTitleOfErrorDialog() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.mft.navigator.internal.libandapp.wizards.
	 *      AbstractNewProjectWizard#getProjectDetailsPage()
	 */
	@Override
	protected AbstractProjectDetailsAndReferenceWizardPage getProjectDetailsPage() {
		// The page name "mainPage" is what the import pages use to look this page up.
		AbstractProjectDetailsAndReferenceWizardPage page = new DotNETProjectNamePage("mainPage"); //$NON-NLS-1$
		if (initialValue != null) {
			page.setInitialProjectFieldValue(initialValue);
		}
		return page;
	}

	/**
	 * Sets the initial project name shown on the first page
	 */
	public void setInitialProjectFieldValue(String projectName) {
		initialValue = projectName;
	}

	/**
	 * Creates the new project and, if a .NET project folder is selected, adds
	 * references to the new project from the root project (and, for a
	 * referenced .NET project, from all projects referencing it).
	 */
	@Override
	protected void createNewProjectOperation(IProgressMonitor monitor) throws CoreException {
		super.createNewProjectOperation(monitor);

		// getProjectDetailsPage builds a new page each time; only the project handle is used here.
		IProject createdProject = getProjectDetailsPage().getProjectHandle();
		if (createdProject != null && virtualDotNETProject != null) {
			//Add the rootProject to the referencing list. We should always add a reference
			//from the root project, any nested project should just be an alias to the root
			//.NET project
			IProject rootProject = virtualDotNETProject.getRootProject();
			Set<IProject> referencingProjects = new HashSet<IProject>();
			referencingProjects.add(rootProject);

			//If virtualDotNETProject is of the type VirtualFolderReferencedDotNET, then
			//we must add all the projects that refer to the base project (base project
			//is the project that the virtualDotNETProject is referencing to).
			if(virtualDotNETProject instanceof VirtualFolderReferencedDotNET){
				referencingProjects.addAll(DotNETUtils.getAllProjectsReferencingAppDomain(createdProject.getName()));
			}

			// One pair is made per referencing project; the set removes duplicates, such as the
			// root project appearing twice.
			ProjectSolutionPair[] pairs = new ProjectSolutionPair[referencingProjects.size()];
			Iterator<IProject> iter = referencingProjects.iterator();int count = 0;
			while(iter.hasNext())
			{
				pairs[count++] = new ProjectSolutionPair(createdProject,iter.next());
			}
			AddRemoveProjectReferencesOperation addRefsOperation = new AddRemoveProjectReferencesOperation(
					pairs, null);
			try {
				// Failures while adding references are swallowed, so project creation still
				// succeeds.
				addRefsOperation.run(monitor);
			} catch (InvocationTargetException e) {
				return; //Dont thrown any exceptions here.
			} catch (InterruptedException e) {
				return; //Dont thrown any exceptions here.
			}
		}
	}

	/**
	 * Subclasses supply the import page that addPages registers after the details page.
	 */
	abstract protected WizardPage createImportPage();
}
