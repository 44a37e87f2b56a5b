/*
 * Converts an existing C or C++ project into a remote, local or synchronized project and then
 * starts follow-up builds. shouldConvertProject filters candidates. convertProject, under one
 * 60-unit progress task, creates the service configuration, adds the remote nature, creates make
 * build info, sets language mappings and picks an indexer. It then opens a context-change wizard
 * on the UI thread. Only if that wizard is not cancelled does it store the workspace in a shared
 * field and schedule the two private jobs, which read that field to run a full workspace build and
 * scanner discovery inside workspace operations.
 */
package com.ibm.etools.unix.jazz.cpp;

import com.ibm.etools.aix.ui.wizards.project.RemoteAIXProjectWizard;
import com.ibm.etools.aix.ui.wizards.project.RemoteCProjectContextChangeWizard;
import com.ibm.etools.aix.ui.wizards.project.RemoteMakefileWizardHandler;
import com.ibm.etools.aix.ui.wizards.project.ServiceConfigurationManager;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm;
import com.ibm.etools.unix.jazz.cpp.messages.Messages;
import com.ibm.etools.unix.jazz.ui.wizards.ConvertToRemoteProjectWizard;
import com.ibm.etools.unix.jazz.ui.wizards.IRemoteProjectConverter;

import org.eclipse.cdt.build.core.scannerconfig.ScannerConfigBuilder;
import org.eclipse.cdt.build.internal.core.scannerconfig.CfgDiscoveredPathManager;
import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.internal.core.model.CModelManager;
import org.eclipse.cdt.make.core.MakeCorePlugin;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.xlc.ui.XLCUIPlugin;
import org.eclipse.core.internal.resources.ICoreConstants;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.internal.utils.Policy;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ptp.rdt.core.resources.RemoteNature;
import org.eclipse.ptp.services.core.ProjectNotConfiguredException;
import org.eclipse.ptp.services.core.ServiceModelManager;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class RemoteCPPProjectConverter implements IRemoteProjectConverter {
	
	/**
	 * Singleton fetched once in the constructor; convertProject uses it to create the remote or
	 * local service configuration.
	 */
	private ServiceConfigurationManager serviceConfigurationManager;
	/**
	 * Assigned inside the wizard callback of convertProject just before any job is scheduled; both
	 * job classes read it, so neither may run before that assignment.
	 */
	private IWorkspace workspace;
	
	public RemoteCPPProjectConverter() {
		serviceConfigurationManager = ServiceConfigurationManager
				.getInstance();
	}

	/**
	 * Returns true only for a project with the C or C++ nature that has no service configuration
	 * yet; a CoreException while reading natures is logged and treated as "do not convert".
	 */
	public boolean shouldConvertProject(IProject project) {
		// check that it's a C project
		try {
			if(!project.hasNature(CProjectNature.C_NATURE_ID) && !project.hasNature(CProjectNature.CC_NATURE_ID)) {
				// it's not a C project.
				return false;
			}
		} catch (CoreException e) {
			Activator.log(e);
			return false;
		}
		// check to see if it already has a remote service configuration.
		try {
			// The result is not used: the call is only a probe, because
			// ProjectNotConfiguredException is what marks an unconfigured project.
			ServiceModelManager.getInstance().getConfigurations(project);
		} catch(ProjectNotConfiguredException e) {
			return true;
		}
		// project is already a remote project.
		return false;
	}

	/**
	 * Expects a project with managed build info, since its default configuration is cast to
	 * Configuration and used, and a wizard with a container, which supplies the display. A
	 * cancelled context-change dialog is reported only through monitor.setCanceled, not by an
	 * exception.
	 */
	public void convertProject(IProject project, IHost host, String remotePath,
			IRemoteContext remoteLocation, ConvertToRemoteProjectWizard wizard, ProjectTypeSelectionForm.ProjectType projectType,
			IProgressMonitor monitor) throws CoreException {
		// The 60 units are spent as 20 for the service configuration, 10 through the remote-nature
		// sub-monitor, 20 for build info and 10 for language mappings (20+10+20+10 = 60).
		monitor.beginTask("", 60); //$NON-NLS-1$

		//
		// create remote service configuration
		//
		monitor.subTask(Messages
				.getString("RemoteCPPProjectConverter_serviceConfig")); //$NON-NLS-1$
		IRemoteProjectManager mgr= ProjectsCorePlugin.getRemoteProjectManager(project);
		// Remote and sync types save a new service configuration under the remote context's name.
		// The local type builds a local service configuration and replaces remoteLocation with the
		// project's local context, so the wizard receives a context that reports itself as local.
		if (projectType != ProjectTypeSelectionForm.ProjectType.LOCAL) {
			serviceConfigurationManager.saveNewServiceConfiguration(project, host, remoteLocation.getName(), true);
			ServiceModelManager.getInstance().getActiveConfiguration(project);
		} else {
			serviceConfigurationManager.getNewLocalServiceConfiguration(host,
					project.getName(), project);
			remoteLocation= mgr.getLocalContext(project);
		}
		monitor.worked(20);

		// add remote natures
		monitor.subTask(Messages.getString("RemoteCPPProjectConverter_addRemoteNatures")); //$NON-NLS-1$
		// Runs against a 10-unit slice of the parent monitor, which is why no separate worked call
		// follows.
		RemoteNature.addRemoteNature(project, new SubProgressMonitor(monitor, 10));

		//
		// create build info
		//
		monitor.subTask(Messages.getString("RemoteCPPProjectConverter_buildInfo")); //$NON-NLS-1$
		// Records the remote make builder id in the project's make build info.
		MakeCorePlugin.createBuildInfo(project, "org.eclipse.ptp.rdt.core.remoteMakeBuilder"); //$NON-NLS-1$
		com.ibm.etools.aix.cpp.ui.Activator.getDefault().getPreferenceStore();
		new RemoteMakefileWizardHandler(null, wizard);

		monitor.worked(20);

		//
		// set up language mappings
		//
		monitor.subTask(Messages
				.getString("RemoteCPPProjectConverter_languageMappings")); //$NON-NLS-1$
		RemoteAIXProjectWizard.setupLanguageMappings(project, false);
		monitor.worked(10);

		//
		// Determine which indexer to use, and set it for the project.
		//
		String indexerID;
		indexerID = "org.eclipse.ptp.rdt.core.RemoteFastIndexer"; //$NON-NLS-1$
		// Any type other than LOCAL and SYNC keeps the remote fast indexer set above. SYNC selects
		// the remote push indexer, and LOCAL the standard CDT fast indexer.
		switch (projectType) {
		case LOCAL:
			indexerID = "org.eclipse.cdt.core.fastIndexer"; //$NON-NLS-1$
			break;
		case SYNC:
			indexerID = "org.eclipse.ptp.rdt.core.RemoteFastIndexer.RemotePushIndexer"; //$NON-NLS-1$
			break;
		default:
			break;
		}
		ICProject cProject = CModelManager.getDefault().getCModel().getCProject(project);
		CCorePlugin.getIndexManager().setIndexerId(cProject, indexerID);
		
		// The default managed-build configuration supplies both the configuration and the tool
		// chain passed to the context-change wizard.
		Configuration lastConfig = (Configuration)ManagedBuildManager.getBuildInfo(project).getDefaultConfiguration();

	    // Get compiler root and version number
	    IPreferenceStore prefStore = XLCUIPlugin.getDefault().getPreferenceStore();
	    // The XL compiler root read from the preference store is handed to the context-change
	    // wizard as its path.
	    String path = prefStore.getString("XL_compilerRoot"); //$NON-NLS-1$
	    prefStore.getString("XLC_compilerVersion"); //$NON-NLS-1$

	    Display display = wizard.getContainer().getShell().getDisplay();
	    // remoteLocation may be reassigned in the local branch, so a final copy is taken for
	    // capture by the anonymous Runnable.
	    final IRemoteContext finalRemoteLocation = remoteLocation;
	    final IToolChain toolChain = lastConfig.getToolChain();
	    // syncExec runs the dialog on the UI thread and blocks this method until the dialog
	    // closes, so convertProject returns only after the user has finished or cancelled the
	    // wizard.
	    display.syncExec(new Runnable() {
			
			public void run() {
				RemoteCProjectContextChangeWizard contextChangeWizard = new RemoteCProjectContextChangeWizard(
						finalRemoteLocation, finalRemoteLocation.isLocalContext(), lastConfig, project, path, toolChain);
				IWorkbench workbench = PlatformUI.getWorkbench();
				contextChangeWizard.init(workbench, StructuredSelection.EMPTY);

				WizardDialog dialogWiz = new WizardDialog(getShell(), contextChangeWizard);
				dialogWiz.create();
				int returnCode = dialogWiz.open();
				// Cancelling marks the monitor cancelled and returns before the workspace field is
				// set, so no job is scheduled.
				if (returnCode == WizardDialog.CANCEL) {
					// need to cancel the convertProject job
					monitor.setCanceled(true);
					return;
				}
				monitor.done();
				workspace = ResourcesPlugin.getWorkspace();
	
				// Conversion successful.  Start new Build Application job here.
				if (workspace instanceof Workspace) {
					boolean autobuilding = workspace.isAutoBuilding();
					// The full build job is scheduled only while autobuild is on; the scanner job
					// is scheduled either way.
					if (autobuilding) {
						BuildApplicationJob buildApplicationJob = new BuildApplicationJob(Messages.getString("BuildingApplication")); //$NON-NLS-1$
						buildApplicationJob.setPriority(Job.SHORT);
						buildApplicationJob.schedule();
					}
	
					// Now start new BuildScannerInfo job, since it is not performed when context is changed.
					BuildScannerJob buildScannerJob = new BuildScannerJob
					(Messages.getString("BuildingScanner"), project); //$NON-NLS-1$
					// LONG priority lets the job manager prefer the SHORT-priority build job when
					// both are waiting.
					buildScannerJob.setPriority(Job.LONG);
					buildScannerJob.schedule();
				}
			}
		});
	}

	/**
	 * Parent for the wizard dialog: whichever shell is active on the default display, which can be
	 * null when none is.
	 */
	protected Shell getShell() {
		return Display.getDefault().getActiveShell();
	}
	
	/**
	 * Follows the same steps as the scanner job: prepare and begin an operation on the workspace
	 * build rule, then broadcast PRE_BUILD, build, broadcast POST_BUILD, and end the operation.
	 */
	private class BuildApplicationJob extends Job {
		
		BuildApplicationJob(String name) {
			super(name);
	    }

		// Runs a full build of the workspace inside a workspace operation.
		protected IStatus run(IProgressMonitor monitor) {
			monitor = Policy.monitorFor(monitor);
			IStatus result = Status.OK_STATUS;

			try {
				monitor.beginTask("", Policy.opWork); //$NON-NLS-1$

				final ISchedulingRule rule = workspace
						.getRuleFactory().buildRule();
				try {
					((Workspace)workspace).prepareOperation(rule,
							monitor);
					((Workspace)workspace).beginOperation(true);
					((Workspace)workspace)
							.broadcastBuildEvent(workspace,
									IResourceChangeEvent.PRE_BUILD,
									IncrementalProjectBuilder.FULL_BUILD);
					// POST_BUILD is sent from a finally block, so listeners that saw PRE_BUILD get
					// the matching event even if the build throws.
					try {
						// Autobuild is checked again because it may have been switched off since
						// scheduling; when it is off, result stays OK_STATUS and only the two
						// events are sent.
						if (workspace.isAutoBuilding()) {
							result = ((Workspace)workspace).getBuildManager()
									.build(((Workspace)workspace).getBuildOrder(),
											ICoreConstants.EMPTY_BUILD_CONFIG_ARRAY,
											IncrementalProjectBuilder.FULL_BUILD,
											Policy.subMonitorFor(monitor,
													Policy.opWork));
						}
					} finally {
						((Workspace)workspace)
								.broadcastBuildEvent(workspace,
										IResourceChangeEvent.POST_BUILD,
										IncrementalProjectBuilder.FULL_BUILD);
					}
					// A failed build status is returned as is; the enclosing finally still ends
					// the operation before the return completes.
					if (!result.isOK()) {
						return result;
					}
				} catch (CoreException e) {
					return e.getStatus();
				} finally {
					// If ending the operation throws, the return inside this finally replaces any
					// earlier result with that exception's status.
					try {
						// An immutable element tree is replaced by a new working tree before the
						// operation is ended.
						if (((Workspace)workspace).getElementTree()
								.isImmutable()) {
							((Workspace)workspace).newWorkingTree();
						}
						((Workspace)workspace).endOperation(rule, false,
								Policy.subMonitorFor(monitor,
										Policy.endOpWork));
					} catch (CoreException e) {
						return e.getStatus();
					}
				}
			} finally {
				monitor.done();
			}
			return Status.OK_STATUS;
		}
	}
	
	/**
	 * Holds the project given at construction and relies on the outer workspace field being set
	 * before the job runs.
	 */
	private class BuildScannerJob extends Job {
	  private IProject project;	
		
	  BuildScannerJob(String name, IProject project) {
	    super(name);
	    this.project = project;
	  }

	  // Runs scanner info discovery for the project's default configuration inside a workspace operation.
	  protected IStatus run(IProgressMonitor monitor) {
	    monitor = Policy.monitorFor(monitor);

	    try {
	    	monitor.beginTask("", Policy.opWork); //$NON-NLS-1$

	      final ISchedulingRule rule = workspace
	          .getRuleFactory().buildRule();
	      try {
	        ((Workspace)workspace).prepareOperation(rule, monitor);
	        ((Workspace)workspace).beginOperation(true);

	        // Get a default configuration that needs to be updated.
	        IManagedBuildInfo bInfo = ManagedBuildManager.getBuildInfo(project);
	        // A project without managed build info is skipped, and the job still returns
	        // OK_STATUS.
	        if (bInfo != null) {
	        	IConfiguration activeConfig = bInfo.getDefaultConfiguration();
	        	// The one-element array is needed because updateCoreSettings takes an array.
	        	// numWork is therefore always 1, so discovery always runs on a one-unit
	        	// sub-monitor.
	        	IConfiguration[] cfgs = new IConfiguration[] { activeConfig };
	        	int numWork = cfgs.length;
	        	if (numWork > 0)
	        		ScannerConfigBuilder.build(cfgs[0], 0, new SubProgressMonitor(monitor, 1));
	        	// Applies the freshly discovered scanner settings to the project's core settings
	        	// for the same configuration.
	        	CfgDiscoveredPathManager.getInstance().updateCoreSettings(project, cfgs);
	        }

	      } catch (CoreException e) {
	        return e.getStatus();
	      } finally {
	        try {
	          if (((Workspace)workspace).getElementTree().isImmutable()) {
	            ((Workspace)workspace).newWorkingTree();
	          }
	          ((Workspace)workspace).endOperation(rule, false, Policy.subMonitorFor(
	              monitor, Policy.endOpWork));
	        } catch (CoreException e) {
	          return e.getStatus();
	        }
	      }
	      return Status.OK_STATUS;
	    } finally {
	      monitor.done();
	    }
	  }
	}
}
