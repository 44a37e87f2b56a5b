/*
 * Acquires a cloud application into the workspace and registers it with a server. The wizard puts
 * an application-chooser page before the inherited pages and an import page after them. On finish
 * it builds the application model, gives the import page's target runtime to the archive-importing
 * associations, and schedules a background job. The job adds the project facet, imports archives,
 * writes the model, metadata and layout files, then updates the server. It stops at the first
 * failure or cancel and always deletes the imported files at the end.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;
import com.ibm.etools.iwd.core.internal.json.ApplicationArtifactMetadata;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociationWrapper;
import com.ibm.etools.iwd.ui.internal.debug.UILogger;
import com.ibm.etools.iwd.ui.internal.debug.UITracer;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IServer;

/**
 * A wizard to create an App wrap and import the associated components into the server, i.e.
 * provides the ability to acquire an App.
 * 
 *
 */
public class AcquireCloudAppsWizard extends CloudApplicationWizard {
	
	/**
	 * Source of the application ID and last-modified value that performUpdateServerInstance sends
	 * to the server.
	 */
	protected CloudApplicationsPage appsPage_;
	/**
	 * Supplies the target runtime and the artifact associations that performFinish hands to the
	 * job.
	 */
	protected ImportComponentArtifactsPage importPage_;
	/**
	 * Must be set through setServerInstance before finishing, because performFinish reads its host
	 * for the signature id.
	 */
	protected IServer server_;
	
	/**
	 * Default constructor.
	 */
	public AcquireCloudAppsWizard() {
		super();
		setNeedsProgressMonitor(true);
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#init(IWorkbench, IStructuredSelection)
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// A null selection is replaced by an empty one, so the superclass always receives a
		// non-null selection.
		if (selection == null) {
			super.init(workbench, new StructuredSelection());
		} else {
			super.init(workbench, selection);
		}
		// These inherited flags are set after super.init, putting the wizard in
		// association-editing-only, archive-importing mode.
		editAssociationOnly = true;
		importArchive = true;
		setWindowTitle(Messages.ACQUIRE_APP_WIZARD_TITLE);
	}
	
	@Override
    public void addPages() {
		// The order of the addPage calls is the page order: application chooser first, then the
		// superclass pages, then the import page last.
		appsPage_ = new CloudApplicationsPage(
				"com.ibm.etools.iwd.ui.internal.wizards.CloudApplicationsPage", //$NON-NLS-1$
				Messages.ACQUIRE_APP_WIZARD_APP_PAGE_TITLE,
				Messages.ACQUIRE_APP_WIZARD_APP_PAGE_DESC,
				Activator.getImageDescriptor("icons/wizban/application_banner.png")); //$NON-NLS-1$
		addPage(appsPage_);
		
		super.addPages();
		
		importPage_ = new ImportComponentArtifactsPage(
				"com.ibm.etools.iwd.ui.internal.wizards.ImportComponentArtifactsPage", //$NON-NLS-1$
				Messages.ACQUIRE_APP_WIZARD_IMPORT_PAGE_TITLE,
				Messages.ACQUIRE_APP_WIZARD_IMPORT_PAGE_DESC,
				Activator.getImageDescriptor("icons/wizban/cloud_app_imp_banner.png")); //$NON-NLS-1$
		addPage(importPage_);
	}
	
	@Override
	public boolean performFinish() {
		
		// No code here sets this value to false, so finish returns true and the wizard closes even
		// when an exception is only logged.
		final boolean[] status = new boolean[] { true };

		try {
			final ApplicationModel appModel = getApplicationModel();
			// The server host becomes the model's signature id; if server_ is unset this throws,
			// and the catch below logs it.
			appModel.setSignatureId( server_.getHost() );			
			final List<AssociationWrapper> wrappers = getAssociations();
			// When there is no runtime, every association keeps its own; otherwise only
			// associations marked for archive import receive it.
			IRuntime runtime = importPage_.getTargetRuntime();
			if( runtime != null ) {
				for( AssociationWrapper wrapper : wrappers ) {
					if( wrapper.getImportArchive() )
						wrapper.setRuntime( runtime );
				}
			}
			// The work runs asynchronously, so performFinish returns before any step of the job
			// has run.
			final IWDAcquireJob reacquireJob = new IWDAcquireJob(Messages.ACQUIRE_APP_WIZARD_ACQUIRING_APP, appModel, wrappers, importPage_.getImportAssociations(), getWizardAssociationsPage().getImportedFiles());
			reacquireJob.setUser(true);
			reacquireJob.schedule();
		} catch (Exception e) {
			UILogger.getDefault().logException(e);
		}
		
		return status[0];
	}

	/**
	 * Update the server instance with the App project.
	 * 
	 * @param wrappers The Application/component associations.
	 * @param monitor The progress monitor.
	 * @return Always true; failures are logged.
	 */
	protected boolean performUpdateServerInstance(final List<AssociationWrapper> wrappers, final IProgressMonitor monitor) {
		
		final IPath filePath = getNewFilePath();
		
		if (filePath != null) {
			
			try {

				String appID = appsPage_.getAppID();
				
				if (appID != null) {

					final ArrayList<ApplicationArtifactMetadata> aaList = new ArrayList<ApplicationArtifactMetadata>(); 
					
					int number = 0; // Number of associations that are imported or have no project location.
					// The preference is cast to Boolean and unboxed, so a missing key throws here;
					// the catch below logs it.
					boolean storeInfo = ((Boolean) IWDPreferenceStore.getValues().get("save.artifacts.info")).booleanValue(); //$NON-NLS-1$
					
					for (AssociationWrapper wrapper : wrappers) {
						
						IPath path = wrapper.getArchivePath();
						
						// An association is counted when it imports a non-empty archive or has no
						// project location. Archive name and last-modified metadata are kept only
						// for importers, and only when storing is enabled.
						if (path != null && !path.isEmpty() && wrapper.getImportArchive()) {
							if (storeInfo) {
								aaList.add(new ApplicationArtifactMetadata(null, path.lastSegment(), wrapper.getLastModified()));
							}
							number += 1;
						} else if (wrapper.getProjectLocation() == null || wrapper.getProjectLocation().isEmpty()) {
							number += 1;						
						}
					}
					
					// Stage 1 when every association was counted, otherwise 3. For example, three
					// importing wrappers give 1, but one wrapper with a project location and no
					// import makes it 3; an empty list gives 0 == 0, so 1.
					int serverStage = (number == wrappers.size()) ? 1 : 3;
					
					// Null metadata is passed when nothing was collected, which includes every
					// call where storeInfo is false.
					if (!aaList.isEmpty()) {
						
						final ApplicationArtifactMetadata[] dataArray = new ApplicationArtifactMetadata[aaList.size()];  
						aaList.toArray(dataArray);
						IWDServerUtil.addCloudAppToServer(filePath, appID, appsPage_.getAppLastModifed(), dataArray, server_, serverStage, monitor );
						
					} else {
						IWDServerUtil.addCloudAppToServer( filePath, appID, appsPage_.getAppLastModifed(), null, server_, serverStage, monitor );
					}
					
					return true;
			
				} else if (UITracer.getDefault().ErrorTracingEnabled) {
					UITracer.getDefault().traceMethod(
							4,
							"AcquireCloudAppsWizard", //$NON-NLS-1$
							"performUpdateServerInstance()", "The application id is null."); //$NON-NLS-1$ //$NON-NLS-2$
				}
			
			} catch (Exception e) {
				UILogger.getDefault().logException(e);
			}

		}
		
		return true;
	}

	@Override
	protected void prepareFinish(ApplicationModel appModel,
			List<AssociationWrapper> wrappers) {
		// After the superclass preparation, each component gets its archive's last segment as
		// artifact name, for example "app.war" from /tmp/a/app.war, or "" when there is no archive
		// path.
		super.prepareFinish(appModel, wrappers);
		for( AssociationWrapper wrapper : wrappers ) {
			IPath path =  wrapper.getArchivePath();
			if( path != null && !path.isEmpty() )
				appModel.setComponentArtifactName(wrapper.getApplicatioName(), path.lastSegment());
			else
				appModel.setComponentArtifactName(wrapper.getApplicatioName(), "");
		}
	}
	
	/**
	 * Get the current server instance.
	 * 
	 * @return The current server instance.
	 */
	public IServer getServerInstance() {
		return server_;
	}
	
	/**
	 * Set the current server instance.
	 * 
	 * @param newServer The new server instance.  
	 */
	public void setServerInstance(final IServer newServer) {
		server_ = newServer;
	}

	/**
	 * Returning true makes CloudApplicationNewFilePage.getNextPage jump straight to the
	 * associations page.
	 */
	@Override
	protected boolean skipSignaturePage() {
		return true;
	}

	protected IWDSignature getSignatureInstance() {
		return null;
	}

	/**
	 * Job that imports the component archives, generates the application files and updates the server.
	 * 
	 *
	 */
	private class IWDAcquireJob extends Job {

		private ApplicationModel appModel_;
		private List<AssociationWrapper> wrappers_;
		/**
		 * Passed to the archive import together with wrappers_.
		 */
		private List<ArtifactProjectWrapper> artifactWrappers_;
		// Files imported into the workspace; they are deleted when the job ends.
		private List<IPath> importedFiles_;
		
		/**
		 * Constructor.
		 * 
		 * @param name The job name.
		 * @param model The application model instance.
		 * @param theWrappers The associations to be created.
		 * @param artifactWrappers The artifact associations to import.
		 * @param importedFiles The imported files to delete when the job ends.
		 */
		public IWDAcquireJob(String name, ApplicationModel model, List<AssociationWrapper> theWrappers, List<ArtifactProjectWrapper> artifactWrappers, List<IPath> importedFiles) {
			super(name);
			appModel_ = model;
			wrappers_ = theWrappers;
			artifactWrappers_ = artifactWrappers;
			importedFiles_ = importedFiles;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
		 */
		@Override
		protected IStatus run(IProgressMonitor theMonitor) {
			// A null monitor is replaced so the steps below can report progress without null
			// checks.
			IProgressMonitor monitor = theMonitor == null ? new NullProgressMonitor() : theMonitor;
			monitor.beginTask("", 6); //$NON-NLS-1$
			monitor.worked(1);
			try {
				boolean status = false;
				String errMsg = null;
				// The loop runs exactly once; it exists so that break can skip the remaining steps
				// and jump to the error reporting.
				for (int i=0; i < 1; i++) {
					monitor.subTask(Messages.ACQUIRE_APP_WIZARD_INSTALLING_PROJECT_FACET);
					addProjectFacet();
					if (monitor.isCanceled()) {
						monitor.done();
						break;
					}
					monitor.worked(1);
					monitor.subTask(Messages.ACQUIRE_APP_WIZARD_IMPORTING_ARCHIVE_FILES);
					// Import progress goes to a child monitor that claims no ticks of the parent.
					IProgressMonitor subPM = new SubProgressMonitor(monitor, 0, 4);
					status = IWDUIUtil.getDefault().importArchiveFile( wrappers_, artifactWrappers_, true, subPM);
					// A cancel without a failure leaves errMsg null, so no dialog is shown.
					if (!status || monitor.isCanceled()) {
						monitor.done();
						errMsg = !status ? Messages.FAILED_TO_IMPORT_COMPONENT_ARCHIVE : null;
						break;
					}
					monitor.worked(1);
					// Component artifact names must be in the model before the model file is
					// generated in the next step.
					prepareFinish(appModel_, wrappers_);
					monitor.subTask(Messages.ACQUIRE_APP_WIZARD_GENERATING_APP_FILE);
					status = finishApplicationModel(appModel_);
					if (!status || monitor.isCanceled()) {
						monitor.done();
						errMsg = !status ? Messages.FAILED_TO_GENERATE_APPLICATION_MODEL_FILE : null;
						break;
					}
					monitor.worked(1);
					monitor.subTask(Messages.ACQUIRE_APP_WIZARD_GENERATING_META_FILE);
					status = finishApplicationModelMetadata(appModel_);
					if (!status || monitor.isCanceled()) {
						monitor.done();
						errMsg = !status ? Messages.FAILED_TO_GENERATE_ASSOCIATION_METADATA_FILE : null;
						break;
					}
					monitor.worked(1);
					monitor.subTask(Messages.ACQUIRE_APP_WIZARD_GENERATING_LAYOUT_FILE);
					status = finishApplicationModelLayout(appModel_);
					if (!status || monitor.isCanceled()) {
						monitor.done();
						errMsg = !status ? Messages.FAILED_TO_GENERATE_APPLICATION_LAYOUT_FILE : null;
						break;
					}
					monitor.worked(1);
					monitor.subTask(Messages.ACQUIRE_APP_WIZARD_UPDATING_SERVER);
					// Unlike the earlier steps, this one does not check for cancellation.
					status = performUpdateServerInstance(wrappers_, new SubProgressMonitor(monitor, 1));
					if (!status) {
						monitor.done();
						errMsg = !status ? Messages.FAILED_TO_UPDATE_IWD_SERVER_INSTANCE : null;
						break;
					}
					monitor.worked(1);
				}			
				// The job thread blocks on syncExec because dialogs must be opened on the UI
				// thread.
				if (errMsg != null && !errMsg.isEmpty()) {
					final String message = errMsg;
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							ErrorDialog.openError(Display.getDefault().getActiveShell(), Messages.ERROR_TITLE, message, new Status(IStatus.ERROR, "com.ibm.etools.iwd.ui", message, null)); //$NON-NLS-1$
						}});
				}
			} catch (final Exception e) {
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run() {					
						IWDUIUtil.getDefault().showExceptionMessage( "com.ibm.etools.iwd.ui", e, Display.getDefault().getActiveShell(), Messages.ERROR_TITLE, null); //$NON-NLS-1$
					}});
			} finally {
				// Runs after success, failure, cancel or an exception; only files that still exist
				// are deleted.
				for (IPath path : importedFiles_) {
					File importedFile = path.toFile();
					if (importedFile.exists())
						importedFile.delete();
				}	
			}
			// The job always reports OK; failures reach the user only through the dialogs above.
			return Status.OK_STATUS;
		}
	}
	
}
