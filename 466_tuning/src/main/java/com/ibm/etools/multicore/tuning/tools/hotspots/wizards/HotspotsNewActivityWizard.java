/*
 * Wizard that gathers hotspot collection options for an activity on two pages, a launch
 * configuration page and the collection options page, both editing one shared
 * HotspotCollectionOptions object. init must run first: it takes the session from a selected
 * Session or Activity, loading an Activity's stored options, and addPages throws without a
 * session. performFinish pulls each page's widget state into the shared options and may offer to
 * add the launched executable to the session; configureActivity then stores the options'
 * persistent data on an activity.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots.wizards;

import com.ibm.etools.multicore.tuning.data.provider.impl.HotspotCollectionOptions;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IActivityWizard;
import com.ibm.etools.multicore.tuning.model.util.LaunchConfigurationUtil;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.progress.UIJob;

/**
 * The new Hotspots-activity wizard.
 */
@SuppressWarnings("nls")
public class HotspotsNewActivityWizard extends Wizard implements IActivityWizard {
	protected Session session;
	protected HotspotCollectionOptions collectionOptions;

	protected CollectionOptionsWizardPage collectionPage;
	protected LaunchConfigNewActivityWizardPage launchConfigPage;

	public HotspotsNewActivityWizard() {
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor("icons/wizban/hotspot_wizban.png"));
	}

	public void addPages() {
		if (session != null) {
			// Java profiling stays on only if it was already on and the session has exactly one
			// Java path; with two Java paths, for example, it is forced off before any page reads
			// it.
			collectionOptions.setJavaProfilingLaunchEnabled(CollectionOptionsWizardPage.sessionHasSingleJVM(session) && collectionOptions.isJavaProfilingLaunchEnabled());
			// Both pages receive the same options object, so each writes only its own part and
			// performFinish sees the combined result.
			addPage(launchConfigPage = new LaunchConfigNewActivityWizardPage(session, collectionOptions));			
			addPage(collectionPage = new CollectionOptionsWizardPage(session, collectionOptions));
			// Called only after both page fields are assigned, since setTitles and its overrides
			// dereference them.
			setTitles();
		} else {
			// Reached when init found neither a Session nor an Activity, or was never called.
			throw new IllegalStateException(Messages.NL_HotspotsNewActivityWizard_illegal);
		}
	}
	
	/**
	 * Sets the window and page titles; subclasses override this to show titles fitting their use.
	 */
	public void setTitles() {
		setWindowTitle(Messages.NL_HotspotsNewActivityWizard_wizardTitle);
		launchConfigPage.setTitle(Messages.NL_HotspotsNewActivityWizard_launchTitle);
		launchConfigPage.setMessage(Messages.NL_HotspotsNewActivityWizard_launchMessage);
		collectionPage.setTitle(Messages.NL_Hotspot_Detection);
		collectionPage.setDescription(Messages.NL_Data_collection_options);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Object element = selection.getFirstElement();
		// Any other selected element leaves session and collectionOptions null, which makes
		// addPages throw.
		if (element instanceof Session) {
			session = (Session) element;
			collectionOptions = new HotspotCollectionOptions();
		} else if (element instanceof Activity) {
			Activity activity = (Activity) element; 
			session = activity.getSession();
			collectionOptions = new HotspotCollectionOptions();
			// Starts from the activity's stored options so the pages show its previous settings.
			collectionOptions.setPersistentData(activity.getCollectionOptions());
		}
	}

	public boolean performFinish() {
		// Read back data from UI elements and place into the collectionOptions variable. 
		launchConfigPage.updateCollectionOptionsFromUserInterfaceState();
		collectionPage.updateCollectionOptionsFromUserInterfaceState();
	
		// If the launch configuration runs a compiled application that the session does not
		// know yet, ask the user whether to add it to the session.
		if(launchConfigPage.runFromLaunchConfig()){
			ILaunchConfiguration launchConfig = launchConfigPage.getLaunchConfiguration();
			if (launchConfig != null && LaunchConfigurationUtil.isCompiledApplication(launchConfig)) {
				final String exe = LaunchConfigurationUtil.getApplicationName(launchConfig);
				// The question is asked only for a compiled application whose name is not already
				// among the session's executables.
				if (exe != null && !session.getExecutables().contains(exe)) {
					// The question runs in a scheduled UI job, so it appears after this method has
					// returned and the wizard closes whatever the answer.
					UIJob job = new UIJob(getShell().getDisplay(), Messages.NL_HotspotsNewActivityWizard_uiJob) {
						public IStatus runInUIThread(IProgressMonitor monitor) {
							boolean confirm = MessageDialog.openQuestion(getDisplay().getActiveShell(), Messages.NL_HotspotsNewActivityWizard_dialogTitle, NLS.bind(
									Messages.NL_HotspotsNewActivityWizard_dialogMessage, exe));
							if (confirm) {
								try {
									session.addExecutable(exe, monitor);
								} catch (CoreException e) {
									// A failure to add the executable is only logged; the job
									// still reports OK.
									Activator.logError(e.getMessage(), e);
								}
							}
							return Status.OK_STATUS;
						}
					};
					job.schedule();
				}
			}
		}
		// Finish always succeeds; nothing here keeps the wizard open.
		return true;
	}

	public void configureActivity(Activity activity, IProgressMonitor monitor) {
		// Stores the options as filled in by performFinish; called before it, it would store
		// whatever init loaded.
		configureHotspotsOptions(activity, collectionOptions, getShell(), monitor);
	}

	protected static void configureHotspotsOptions(Activity activity, HotspotCollectionOptions options, Shell shell, IProgressMonitor monitor) {
		// All 100 work units are handed to the sub monitor used while the activity stores the
		// options.
		monitor.beginTask(Messages.NL_HotspotsCollectionOptionsWizard_task, 100);
		try {
			activity.setCollectionOptions(options.getPersistentData(), new SubProgressMonitor(monitor, 100));
		} catch (CoreException e) {
			// A failure is logged and shown in an error dialog with the exception's status; it is
			// not rethrown to the caller.
			Activator.logError(e.getMessage(), e);
			ErrorDialog.openError(shell, Messages.NL_HotspotsCollectionOptionsWizard_errorTitle, Messages.NL_HotspotsCollectionOptionsWizard_errorMessage, e.getStatus());
		} finally {
			// done runs whether or not storing failed.
			monitor.done();
		}
	}

}
