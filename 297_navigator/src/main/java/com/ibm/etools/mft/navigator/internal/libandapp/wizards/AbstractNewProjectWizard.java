package com.ibm.etools.mft.navigator.internal.libandapp.wizards;

import com.ibm.etools.mft.navigator.NavigatorPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Base of the navigator's new project wizards: a project details page (name and the projects to
 * reference), then on Finish the project is created with the wizard's nature, opened, and given the
 * chosen project references. Subclasses give the nature, texts, image and details page.
 */
public abstract class AbstractNewProjectWizard extends BasicNewResourceWizard {

	/** The nature of the project the wizard creates; set by {@link #setProjectNatureID()}. */
	protected String natureID;

	/** The project details page. */
	protected AbstractProjectDetailsAndReferenceWizardPage mainPage;

	/** The project created on Finish; null until then. */
	protected IProject newProject;

	protected AbstractNewProjectWizard() {
		super();
		setNeedsProgressMonitor(true);
		setProjectNatureID();
	}

	/** Sets {@link #natureID}. */
	protected abstract void setProjectNatureID();

	protected abstract String getHelpContextID();

	protected abstract String getTitleOfWizard();

	protected abstract ImageDescriptor getImageForFirstPage();

	protected abstract String getTitleOfReferencePage();

	protected abstract String getDescriptionOfReferencePage();

	protected abstract String getTitleOfErrorDialog();

	/** Creates the project details page. */
	protected abstract AbstractProjectDetailsAndReferenceWizardPage getProjectDetailsPage();

	@Override
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		super.init(workbench, currentSelection);
		setWindowTitle(getTitleOfWizard());
	}

	@Override
	protected void initializeDefaultPageImageDescriptor() {
		setDefaultPageImageDescriptor(getImageForFirstPage());
	}

	@Override
	public void addPages() {
		mainPage = getProjectDetailsPage();
		addPage(mainPage);
	}

	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		String helpContextID = getHelpContextID();
		if (helpContextID != null && mainPage != null && mainPage.getControl() != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(mainPage.getControl(), helpContextID);
		}
	}

	/** The project details page. */
	public AbstractProjectDetailsAndReferenceWizardPage getMainPage() {
		return mainPage;
	}

	/** The project created on Finish; null before or when the creation failed. */
	public IProject getNewProject() {
		return newProject;
	}

	/** Called on Finish before the project is created. */
	protected void prePerformFinish() {
	}

	/** Called on Finish after the project was created. */
	protected void postPerformFinish() {
	}

	@Override
	public boolean performFinish() {
		prePerformFinish();
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException {
				createNewProjectOperation(monitor);
			}
		};
		try {
			getContainer().run(false, true, operation);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			IStatus status = cause instanceof CoreException ? ((CoreException) cause).getStatus()
					: new Status(IStatus.ERROR, NavigatorPlugin.PLUGIN_ID, IStatus.ERROR, String.valueOf(cause.getMessage()), cause);
			NavigatorPlugin.getInstance().log(status);
			ErrorDialog.openError(getShell(), getTitleOfErrorDialog(), null, status);
			return false;
		}
		postPerformFinish();
		selectAndReveal((Object) newProject);
		return true;
	}

	/**
	 * Called on Finish with the created project, which it selects and reveals; the pages that open
	 * this wizard override it to show the new project in their own fields.
	 */
	protected void selectAndReveal(Object newElement) {
		if (newElement instanceof IResource) {
			selectAndReveal((IResource) newElement);
		}
	}

	/**
	 * Creates and opens the project named on the details page, with the description of
	 * {@link #createProjectDescription}, then adds its project references.
	 */
	protected void createNewProjectOperation(IProgressMonitor monitor) throws CoreException {
		SubMonitor progress = SubMonitor.convert(monitor, 3);
		IProject project = mainPage.getProjectHandle();
		IProjectDescription description = createProjectDescription(ResourcesPlugin.getWorkspace(), project);
		project.create(description, progress.newChild(1));
		project.open(progress.newChild(1));
		newProject = project;
		addProjectReferences();
		progress.worked(1);
	}

	/** The description of a new project of the given handle: its name and the wizard's nature. */
	protected IProjectDescription createProjectDescription(IWorkspace workspace, IProject project) {
		IProjectDescription description = workspace.newProjectDescription(project.getName());
		if (natureID != null) {
			description.setNatureIds(new String[] { natureID });
		}
		return description;
	}

	/** Adds the projects chosen on the details page to the new project's references. */
	protected void addProjectReferences() throws CoreException {
		IProject[] references = mainPage.getReferencedProjects();
		if (references == null || references.length == 0) {
			return;
		}
		IProjectDescription description = newProject.getDescription();
		List<IProject> all = new ArrayList<IProject>(Arrays.asList(description.getReferencedProjects()));
		for (IProject reference : references) {
			if (!all.contains(reference) && !reference.equals(newProject)) {
				all.add(reference);
			}
		}
		description.setReferencedProjects(all.toArray(new IProject[all.size()]));
		newProject.setDescription(description, null);
	}

	/** Adds a nature to a project that lacks it. */
	protected void addProjectNature(IProject project, String nature, IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		List<String> natures = new ArrayList<String>(Arrays.asList(description.getNatureIds()));
		if (natures.contains(nature)) {
			return;
		}
		natures.add(nature);
		description.setNatureIds(natures.toArray(new String[natures.size()]));
		project.setDescription(description, monitor);
	}
}
