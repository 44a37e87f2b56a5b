package com.ibm.etools.mft.flow.wizards.newproject;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.wizards.NewMFTWizard;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.dialogs.WizardNewProjectReferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * New Message Flow Project Wizard.
 */
public class NewMessageFlowProjectWizard extends NewMFTWizard implements
		WMQIConstants {

	/**
	 * First page of the wizard.
	 */
	private static class FirstPage extends WizardNewProjectCreationPage {

		/**
		 * Held for use by the page; the page does not consult it itself.
		 */
		final NewMessageFlowProjectWizard wizard;

		public FirstPage(NewMessageFlowProjectWizard wizard) {
			super("mainPage"); //$NON-NLS-1$
			this.wizard = wizard;
		}

		/*
		 * (non-Javadoc) Method declared on IDialogPage.
		 */
		public void createControl(Composite parent) {
			super.createControl(parent);
			// Help and texts are set after super.createControl because getControl() is null until
			// then.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.mft.flow.NewMessageFlowProjectWizard"); //$NON-NLS-1$
			setTitle(MsgFlowToolingPlugin
					.getString("NewMessageFlowProjectWizard.mainPage.title")); //$NON-NLS-1$
			setDescription(MsgFlowToolingPlugin
					.getString("NewMessageFlowProjectWizard.mainPage.description")); //$NON-NLS-1$
		}

	}

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The plugin.
	 */
	private MsgFlowToolingPlugin plugin;

	/**
	 * The project.
	 */
	private IProject newProject;

	/**
	 * first page.
	 */
	private WizardNewProjectCreationPage mainPage;

	/**
	 * reference page.
	 */
	private WizardNewProjectReferencePage referencesPage;

	/**
	 * constructor.
	 */
	public NewMessageFlowProjectWizard() {
		super();
		plugin = MsgFlowToolingPlugin.getInstance();

		// Set the default wizard image.
		setDefaultPageImageDescriptor(plugin
				.getImageDescriptor("full/wizban/newmsgflowprj_wiz.gif")); //$NON-NLS-1$

		// Mandatory for progress monitor on performFinish.
		setNeedsProgressMonitor(true);
	}

	/**
	 * This method is to be implemented by subclasses to add pages to the wizard
	 */
	public void addPages() {
		mainPage = new FirstPage(this);

		addPage(mainPage);

		// pages after the main page are reference pages -> they do not appear if there
		// are no projects
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		// With an empty workspace there is nothing to reference, so referencesPage stays null and
		// createNewProject skips it.
		if (projects.length > 0) {
			referencesPage = new WizardNewProjectReferencePage("referencesPage");//$NON-NLS-1$
			referencesPage
					.setTitle(MsgFlowToolingPlugin
							.getString("NewMessageFlowProjectWizard.refPage.title")); //$NON-NLS-1$
			referencesPage
					.setDescription(MsgFlowToolingPlugin
							.getString("NewMessageFlowProjectWizard.refPage.description")); //$NON-NLS-1$
			addPage(referencesPage);
		}
	}

	/**
	 * Add the Message Flow Nature to the project.
	 * @param monitor
	 * @param project
	 * @throws CoreException
	 */
	final void addProjectNatures(IProgressMonitor monitor, IProject project)
			throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		// Existing natures are kept and the Message Flow nature is appended last; two existing
		// natures give an array of three.
		String[] newNatures = new String[natures.length + 1];
		System.arraycopy(natures, 0, newNatures, 0, natures.length);

		// Add Message Flow nature.
		newNatures[natures.length] = "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
		description.setNatureIds(newNatures);

		// Setting the description is what actually applies the added nature, and it needs the
		// project to be open.
		project.setDescription(description, monitor);
	}

	/**
	 * Create the project.
	 * @return IProject
	 */
	private IProject createNewProject() {
		// Caches the result so that repeated finish attempts after a success do not try to create
		// the project twice.
		if (newProject != null)
			return newProject;

		// Get a project handle
		final IProject newProjectHandle = mainPage.getProjectHandle();

		// The default location is stored as no location.
		IPath defaultPath = Platform.getLocation();
		IPath newPath = mainPage.getLocationPath();
		// A location equal to the workspace root is stored as null, which the platform treats as
		// the default location.
		if (defaultPath.equals(newPath)) {
			newPath = null;
		}
		final IProjectDescription description = ResourcesPlugin.getWorkspace()
				.newProjectDescription(newProjectHandle.getName());
		description.setLocation(newPath);

		// Referenced projects
		if (referencesPage != null) {
			IProject[] refProjects = referencesPage.getReferencedProjects();
			if (refProjects.length > 0) {
				// An empty reference list is not set, leaving the description's default.
				description.setReferencedProjects(refProjects);
			}
		}

		// Create the project.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor)
					throws CoreException {
				monitor.beginTask("", 1); //$NON-NLS-1$
				// Order matters: the project must exist and be open before its description can be
				// changed.
				newProjectHandle.create(description, monitor);
				newProjectHandle.open(monitor);
				addProjectNatures(monitor, newProjectHandle);
				monitor.worked(1);
				monitor.done();
			}
		};

		try {
			// Runs in the UI thread (fork false) and can be cancelled; the operation batches all
			// changes into one workspace change.
			getContainer().run(false, true, op);
		}

		catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			String title = MsgFlowToolingPlugin
					.getString("NewMessageFlowProjectWizard.exceptionTitle"); //$NON-NLS-1$

			// The first inserts carry only the exception class; the sub-message adds its message,
			// which may be null.
			Object insertObjects[] = { realException.getClass().getName() };

			Object subMessageInserts[] = {
					realException.getClass().getName(),
					realException.getMessage() };

			// A CoreException carries an IStatus, so its status is passed on to the error report.
			if (realException instanceof CoreException) {
				IStatus status = ((CoreException) realException).getStatus();
				UtilityPlugin.getInstance().postError(
						800, title, insertObjects,
						subMessageInserts, realException, status);
			} else {
				UtilityPlugin.getInstance().postError(
						800, title, insertObjects,
						subMessageInserts, realException);
			}
			// Failure leaves newProject null, which performFinish reads as a refused finish.
			return null;
		}

		catch (InterruptedException e) {
			// A cancelled run also yields null without reporting an error.
			return null;
		}
		newProject = newProjectHandle;
		return newProject;
	}

	/**
	 * This method is to be implemented by subclasses to initialize the wizard.
	 * 
	 * @param aWorkbench
	 *            IWorkbench
	 * @param aSelection
	 *            IStructuredSelection
	 */
	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		super.init(aWorkbench, aSelection);

		this
				.setWindowTitle(MsgFlowToolingPlugin
						.getString("NewMessageFlowProjectWizard.title")); //$NON-NLS-1$
	}

	/**
	 * This method is to be implemented by subclasses to complete processing of
	 * the wizard. It is called when finish is called.
	 * 
	 * @return boolean <code>true</code> to indicate the finish request was
	 *         accepted, and <code>false</code> to indicate that the finish
	 *         request was refused.
	 */
	public boolean performFinish() {
		// The return value is ignored; success is judged by the newProject field, which is set
		// only on success.
		createNewProject();

		if (newProject == null) {
			return false; // creation was unsuccessful
		}

		// Switches to the perspective named in the configuration element saved by
		// setInitializationData.
		updatePerspective();
		selectAndReveal(newProject);
		return true;
	}

	/**
	 * Get the new project.
	 */
	public IProject getNewProject() {
		return newProject;
	}

}
