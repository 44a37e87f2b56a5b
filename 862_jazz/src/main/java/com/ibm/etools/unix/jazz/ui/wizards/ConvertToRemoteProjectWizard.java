/*
 * A wizard that converts selected projects into remote projects. It shows main, context and
 * overview pages when the workspace is online, and a single offline page otherwise. Offline state
 * comes from a persistent property on the workspace root and is read again by each method that
 * branches on it, not cached. Finish takes the main page's inputs, then runs the main page's
 * finish step inside a workspace-modify operation through the wizard container, and shows any
 * failure in an error dialog.
 */
package com.ibm.etools.unix.jazz.ui.wizards;

import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm.ProjectType;
import com.ibm.etools.systems.projects.internal.ui.wizard.RemoteProjectsContextPage;
import com.ibm.etools.unix.jazz.Activator;
import com.ibm.etools.unix.jazz.messages.Messages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class ConvertToRemoteProjectWizard extends BasicNewResourceWizard {

	private static final String WORKSPACE_CONNECTIVITY_STATUS = "rdp.property.workspace.connectivity"; //$NON-NLS-1$
	/**
	 * Returned by getConfigurationElement; it stays null when the no-argument constructor is used.
	 */
	private IConfigurationElement configElement = null;

	private ConvertToRemoteProjectWizardMainPage mainPage;
	private RemoteProjectsContextPage projectsContextPage;
	private ConvertToRemoteProjectWizardOverviewPage overviewPage;
	/**
	 * Set only when addPages finds the workspace offline; the three online page fields are set
	 * only in the other case.
	 */
	private WizardPage offlinePage;

	public ConvertToRemoteProjectWizard() {
		// Asks the container for a progress monitor, which invokeRunnable passes to the conversion
		// run.
		setNeedsProgressMonitor(true);
	}

	public ConvertToRemoteProjectWizard(IConfigurationElement config) {
		this();
		configElement = config;
	}

	@Override
	public void addPages() {
		if (isWorkspaceOffline()) {
			offlinePage = new OfflineWizardPage(this);
			addPage(offlinePage);
		} else {
			addPage(mainPage = new ConvertToRemoteProjectWizardMainPage());
			addPage(projectsContextPage = new ConvertToRemoteProjectWizardContextPage(true, false));
			addPage(overviewPage = new ConvertToRemoteProjectWizardOverviewPage());
		}
		setWindowTitle(Messages.getString("WizardProjectConversion.windowLabel")); //$NON-NLS-1$
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		super.init(workbench, currentSelection);
		setWindowTitle(Messages.getString("WizardProjectConversion.windowLabel")); //$NON-NLS-1$
	}

	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);

		// The online pages all share one help context id, and in the offline case the single page
		// gets that same id.
		if (isWorkspaceOffline()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(offlinePage.getControl(),
			    "com.ibm.etools.aix.cpp.ui.convert_to_remote_rtc_wizard_context"); //$NON-NLS-1$
		} else {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(mainPage.getControl(),
			    "com.ibm.etools.aix.cpp.ui.convert_to_remote_rtc_wizard_context"); //$NON-NLS-1$
			PlatformUI
			    .getWorkbench()
			    .getHelpSystem()
			    .setHelp(projectsContextPage.getControl(), "com.ibm.etools.aix.cpp.ui.convert_to_remote_rtc_wizard_context"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(overviewPage.getControl(),
			    "com.ibm.etools.aix.cpp.ui.convert_to_remote_rtc_wizard_context"); //$NON-NLS-1$
		}
	}

	@Override
	protected void initializeDefaultPageImageDescriptor() {
		ImageDescriptor desc = IDEWorkbenchPlugin.getIDEImageDescriptor("wizban/new_wiz.png"); //$NON-NLS-1$
		setDefaultPageImageDescriptor(desc);
	}

	/**
	 * Finish is allowed once the main page is complete and, unless the type is LOCAL, the context
	 * page is complete too. For example, MOUNTED with an incomplete context page returns false.
	 */
	@Override
	public boolean canFinish() {

		if (isWorkspaceOffline()) {
			return false;
		}

		if (mainPage.isPageComplete()) {
			if (mainPage.getSelectedProjectType() != ProjectType.LOCAL && !projectsContextPage.isPageComplete()) {
				return false;
			}
			return true;
		}

		return false;
	}

	@Override
	public boolean performFinish() {
		if (isWorkspaceOffline()) {
			return true;
		}

		// A mount check is repeated only when Finish is pressed on the context page; if it fails,
		// the wizard stays open.
		if (getContainer().getCurrentPage() == projectsContextPage) {
			if (!projectsContextPage.validateMount()) {
				return false;
			}
		}

		// Collects the main page's inputs before the runnable is built; the runnable itself only
		// calls mainPage.finish.
		mainPage.getRequiredValuesToRunConversionInNonUIThread();

		return invokeRunnable(getRunnable());
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {

		if (isWorkspaceOffline()) {
			return null;
		}

		IWizardPage nextPage = super.getNextPage(page);

		// For a MOUNTED type, leaving toward any page other than the main or context page needs a
		// valid mount, or navigation stops by returning null.
		if (nextPage != mainPage && nextPage != projectsContextPage
		    && getSelectedProjectType().equals(ProjectType.MOUNTED)) {
			if (!projectsContextPage.validateMount()) {
				return null;
			}
		}

		// LOCAL skips the context page: asking the base class again from that page yields the page
		// after it in the order they were added.
		if (nextPage == projectsContextPage) {
			if (getSelectedProjectType() == ProjectType.LOCAL) {
				nextPage = super.getNextPage(nextPage);
			} else {
				projectsContextPage.setSelectedProjectType(getSelectedProjectType());
			}
		}

		// overviewPage.init runs on every entry to the overview page, after the project type has
		// been passed to the context page.
		if (nextPage == overviewPage) {
			overviewPage.init();
		}

		return nextPage;
	}

	public ProjectTypeSelectionForm.ProjectType getSelectedProjectType() {
		return mainPage.getSelectedProjectType();
	}

	public IConfigurationElement getConfigurationElement() {
		return configElement;
	}

	protected IRunnableWithProgress getRunnable() {
		return new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				mainPage.finish(monitor);
			}
		};
	}

	protected boolean invokeRunnable(IRunnableWithProgress runnable) {
		IRunnableWithProgress operation = new WorkspaceModifyDelegatingOperation(runnable);

		try {
			// With fork and cancelable both false, the work runs on the calling thread and cannot
			// be cancelled. A failure is logged and shown but still returns true, so the wizard
			// closes; only an interruption returns false.
			getContainer().run(false, false, operation);
		} catch (InvocationTargetException e) {
			Activator.log(e);
			Shell shell = getShell();
			String title = Messages.getString("ConvertToRemoteProjectWizard.0"); //$NON-NLS-1$
			String message = Messages.getString("ConvertToRemoteProjectWizard.1"); //$NON-NLS-1$
			IStatus status = new Status(IStatus.ERROR, Activator.PLUGIN_ID, -1,
			    Messages.getString("ConvertToRemoteProjectWizard.2"), e); //$NON-NLS-1$
			ErrorDialog.openError(shell, title, message, status);
		} catch (InterruptedException e) {
			return false;
		}
		return true;
	}

	/**
	 * Offline only when the root property parses as true, ignoring case. For example, "TRUE" gives
	 * true and "yes" gives false; a missing property or a read error counts as online.
	 */
	private boolean isWorkspaceOffline() {
		QualifiedName name = new QualifiedName("", WORKSPACE_CONNECTIVITY_STATUS); //$NON-NLS-1$

		String offline;
		try {
			offline = ResourcesPlugin.getWorkspace().getRoot().getPersistentProperty(name);
			if (offline == null) {
				return false;
			}

			return Boolean.parseBoolean(ResourcesPlugin.getWorkspace().getRoot().getPersistentProperty(name));
		} catch (CoreException e) {
			Activator.log(e);
			return false;
		}
	}

	public IProject[] getSelectedProjects() {
		return mainPage.getSelectedProjects();
	}

}
