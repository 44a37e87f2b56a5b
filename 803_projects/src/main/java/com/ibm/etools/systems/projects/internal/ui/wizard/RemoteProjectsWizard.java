package com.ibm.etools.systems.projects.internal.ui.wizard;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.jobs.PullFilesJob;
import com.ibm.etools.systems.projects.core.model.IRemoteLocation;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.form.model.RemoteProjectType;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * Written for the callers that use it: RemoteFoldersSelectionPage, RemoteProjectsLocationPage and
 * RemoteProjectMakefilePage (its pages), and 857's NewCobolProjectsWizard (a subclass) with
 * NewCobolProjectsWizardActionDelegate.
 *
 * Creates one project for each remote folder chosen: the folders come from the selection the
 * wizard is opened on when it holds only remote (non-root) folders, else from the folder
 * selection page. The location page gives the remote root (each project's remote location is the
 * root plus the folder's name), whether and where a local location is associated and the push
 * and pull options. Subclasses add their pages (addCustomPages) and do the creation
 * (continueCreation).
 */
public class RemoteProjectsWizard extends Wizard implements INewWizard, IExecutableExtension {

	/** The language of the projects; it narrows the system types the folder page offers. */
	public enum ProjectLanguageType {
		COBOL
	}

	protected boolean pushOnSave;
	protected boolean pushOnBuild;
	protected boolean pullOnCreate;
	protected boolean associateLocalByDefault;
	protected boolean removePushOnBuild;
	/** Null: no language, all system types. */
	protected ProjectLanguageType projectLanguageType;

	/** Null when the selection the wizard is opened on gives the folders. */
	protected RemoteFoldersSelectionPage foldersSelectionPage;
	protected RemoteProjectsLocationPage projectsLocationPage;

	private IStructuredSelection selection;
	private Object[] preselectedFolders;
	private IConfigurationElement configElement;

	public RemoteProjectsWizard(IStructuredSelection aSelection) {
		selection = aSelection;
		setNeedsProgressMonitor(true);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection aSelection) {
		selection = aSelection;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		configElement = config;
	}

	/**
	 * The folder page (unless the selection gives the folders), the location page, then the
	 * subclass's pages.
	 */
	public void addPages() {
		preselectedFolders = remoteFolders(selection);
		if (preselectedFolders == null) {
			foldersSelectionPage = new RemoteFoldersSelectionPage(projectLanguageType);
			addPage(foldersSelectionPage);
		}
		projectsLocationPage = new RemoteProjectsLocationPage(pushOnSave, pushOnBuild, pullOnCreate,
				associateLocalByDefault, removePushOnBuild);
		addPage(projectsLocationPage);
		addCustomPages();
	}

	/** Adds the pages that follow the location page; the base wizard has none. */
	public void addCustomPages() {
	}

	/** The location page starts from the folders of the selection when they are given. */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		if (preselectedFolders != null) {
			projectsLocationPage.update(preselectedFolders);
		}
	}

	/** Leaving the folder page with folders chosen sets the location page up for them. */
	public IWizardPage getNextPage(IWizardPage page) {
		if (page == foldersSelectionPage && page != null) {
			Object[] folders = getSelectedFolders();
			if (folders != null && folders.length > 0) {
				projectsLocationPage.update(folders);
			}
		}
		return super.getNextPage(page);
	}

	/** The remote folders the projects are made of. */
	public Object[] getSelectedFolders() {
		if (foldersSelectionPage == null) {
			return preselectedFolders;
		}
		return foldersSelectionPage.getSelectedFolders();
	}

	public RemoteProjectType getRemoteProjectType() {
		return projectsLocationPage.getRemoteProjectType();
	}

	/**
	 * Called on the UI thread before the creation runs, for subclasses to read their pages'
	 * values; the base wizard reads its own in performFinish.
	 */
	protected void getRequiredValuesToRunCreationInNonUIThread() {
	}

	/**
	 * Creates the project of the name and description on the remote context: with the local
	 * location given (null: the workspace's default) and the location page's project type.
	 */
	protected void continueCreation(IProject newProject, IProjectDescription description, IRemoteContext remoteLocation,
			String aLocalProjectName, IProgressMonitor monitor) throws CoreException {
		ProjectsUtil.createProject(monitor, newProject.getName(), remoteLocation.toString(), aLocalProjectName,
				getRemoteProjectType());
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		if (!projectsLocationPage.validateMount()) {
			return false;
		}
		final Object[] folders = getSelectedFolders();
		final IRemoteLocation root = projectsLocationPage.getRemoteLocation();
		final RemoteProjectType projectType = getRemoteProjectType();
		// A custom local location is the root of the projects' folders; the default one is the
		// workspace's, which project creation uses when none is given.
		final String localRoot = projectType != RemoteProjectType.REMOTE && !projectsLocationPage.isUseDefaultLocation()
				? projectsLocationPage.getLocalLocation() : null;
		final boolean autoPushOnSave = projectsLocationPage.isPushOnSave();
		final boolean autoPushOnBuild = projectsLocationPage.isPushOnBuild();
		final boolean pull = projectsLocationPage.isPullOnProjectCreation();
		final List<IProject> created = new ArrayList<IProject>();
		getRequiredValuesToRunCreationInNonUIThread();

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				monitor.beginTask(ProjectsUIResources.NewRemoteProjectsWizard_createProjectTaskName, folders.length);
				try {
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					for (Object selected : folders) {
						if (monitor.isCanceled()) {
							throw new OperationCanceledException();
						}
						String name = ((IRemoteFile) selected).getName();
						IProject project = workspace.getRoot().getProject(name);
						IProjectDescription description = workspace.newProjectDescription(name);
						String localLocation = null;
						if (localRoot != null) {
							localLocation = localRoot + "/" + name; //$NON-NLS-1$
							description.setLocation(new Path(localLocation));
						}
						IRemoteContext context = getRemoteContext(root.getConnectionName(), root.getPath() + "/" + name); //$NON-NLS-1$
						continueCreation(project, description, context, localLocation, new SubProgressMonitor(monitor, 1));
						IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
						if (mgr != null) {
							mgr.setAutoPushOnSave(project, autoPushOnSave);
							mgr.setAutoPushOnBuild(project, autoPushOnBuild);
						}
						created.add(project);
					}
				} finally {
					monitor.done();
				}
			}
		};

		try {
			getContainer().run(true, true, op);
		} catch (InterruptedException e) {
			MessageDialog.openInformation(getShell(), ProjectsUIResources.NewRemoteProjectsWizard_cannceledDialogTitle,
					ProjectsUIResources.NewRemoteProjectsWizard_canceledDialogMessage);
			return false;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			ProjectsUIPlugin.logError(cause);
			IStatus status = cause instanceof CoreException ? ((CoreException) cause).getStatus()
					: new Status(IStatus.ERROR, ProjectsUIPlugin.PLUGIN_ID, String.valueOf(cause.getMessage()), cause);
			ErrorDialog.openError(getShell(), getWindowTitle(), ProjectsUIResources.NewRemoteProjectsWizard_errorDialogMessage, status);
			return false;
		}

		if (pull) {
			for (IProject project : created) {
				new PullFilesJob(ProjectsUIResources.NewRemoteProjectsWizard_pullFilesJob, project).schedule();
			}
		}
		if (configElement != null) {
			BasicNewProjectResourceWizard.updatePerspective(configElement);
		}
		return true;
	}

	/**
	 * The remote context of the path on the connection, found or made in the connection's context
	 * subsystem (not stored there: project creation stores the one it uses).
	 */
	private static IRemoteContext getRemoteContext(String connectionName, String path) throws CoreException {
		IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(connectionName);
		IRemoteContext context = ss == null ? null : ss.findOrCreateRemoteContext(path, false);
		if (context == null) {
			throw new CoreException(new Status(IStatus.ERROR, ProjectsUIPlugin.PLUGIN_ID,
					ProjectsUIResources.NewRemoteProjectsWizard_errorDialogMessage + " (" + connectionName + ") " + path)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return context;
	}

	/** The selection's elements when all are remote folders other than roots; null otherwise. */
	private static Object[] remoteFolders(IStructuredSelection aSelection) {
		if (aSelection == null || aSelection.isEmpty()) {
			return null;
		}
		Object[] elements = aSelection.toArray();
		for (Object element : elements) {
			if (!(element instanceof IRemoteFile) || !((IRemoteFile) element).isDirectory() || ((IRemoteFile) element).isRoot()) {
				return null;
			}
		}
		return elements;
	}
}
