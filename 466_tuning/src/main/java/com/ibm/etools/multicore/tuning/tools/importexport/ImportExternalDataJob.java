package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.model.util.ModelUtil;
import com.ibm.etools.multicore.tuning.model.util.PropertyAdapter;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.remote.ServiceManager;
import com.ibm.etools.multicore.tuning.remote.importexport.IImportExportService;
import com.ibm.etools.multicore.tuning.tools.IToolCollector;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * The job to import External Data
 */
public class ImportExternalDataJob extends Job {

	/**
	 * The tool name for external data import
	 */
	public final static String IMPORT_TOOL_NAME = "Import"; //$NON-NLS-1$

	/**
	 * The zip directory name 
	 */
	public final static String ZIP_DIR_NAME = "externalZip"; //$NON-NLS-1$

	private final IProject _project;

	private final IHost _host;

	private final String _filePath;

	private final String _fileName;

	private final Map<String,String> _envVars;

	/**
	 * Create a job for importing External Data.
	 * 
	 * @param name The name of the job
	 * @param project The project to add the hotspot session to
	 * @param host The host containing the external data (.ptz) file
	 * @param hostFilePath The location (path) of the external data files on the host
	 */
	public ImportExternalDataJob(String name, IProject project, IHost host, String hostFilePath) {
		super(name);
		_project = project;
		_host = host;
		_filePath = hostFilePath;
		// A random UUID is used as the remote file name so concurrent imports of the same .ptz
		// file into the same temp directory cannot collide.
		_fileName = UUID.randomUUID().toString();
		// Filled in run() just before collection; the collector receives this same map, so entries
		// must be added before collectToolData.
		_envVars = new HashMap<String,String>();
	}

	/**
	 * A convenience method similar to {@link IProgressMonitor#checkCanceled()}
	 * but accepts a sub monitor a throws {@link UserCancelledException} if
	 * canceled.
	 * @param progress
	 * @throws UserCancelledException
	 */
	private void checkCancel(IProgressMonitor progress)
			throws UserCancelledException {
		if (progress.isCanceled())
			throw new UserCancelledException();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected IStatus run(IProgressMonitor progress) {

		progress.beginTask(Messages.NL_ImportExternalDataJob_TaskName, 100);
		// Progress budget of 100: 5 for session creation, 5 for resolving the data directory, 85
		// for collection; the remaining 5 is only consumed by done().
		SubMonitor monitor = SubMonitor.convert(progress, 100);

		try {

			// ---------------------------------------------------------------------
			// Create the context and connection for the profiling.
			// ---------------------------------------------------------------------
			IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin.getRemoteProjectManager(_project);
			IRemoteContext remoteContext = remoteProjectManager.getRemoteContext(_project);

			// ---------------------------------------------------------------------
			// Connect to the tool host
			// ---------------------------------------------------------------------
			ToolConnection toolRemoteContext = null;
			// Any connection failure, not only checked ones, is logged and turned into an error
			// status so the job never ends with an unhandled exception.
			try{
				toolRemoteContext = new ToolConnection(remoteContext.getHost());
				toolRemoteContext.checkIsConnected(null);
			} catch (Exception e){
				Activator.logError(Messages.NL_ImportExternalDataJob_Error_ToolConnection, e);
				return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityImportWizardPage_error2); //$NON-NLS-1$
			}
			
			// ---------------------------------------------------------------------
			// Get the location to work in on the tool host
			// ---------------------------------------------------------------------
			String strDataDirectory = RemoteUtils.getAndCreateDefaultTempDir(toolRemoteContext.getHost(), null);
			// Without a temp directory there is nowhere to stage the .ptz file, so the job stops
			// before creating a session.
			if (strDataDirectory == null) { // Only null on failure
				Activator.logError(Messages.NL_TempDataDirectory_Error);
				return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityImportWizardPage_error2); //$NON-NLS-1$
			}

			// ---------------------------------------------------------------------------------
			// Create the session in which to store the results of the profiling activity
			// ---------------------------------------------------------------------------------
			Session session = null;
			try {
				session = TuningManager.instance()
					.getSessionRoot().createSession(Messages.NL_ImportExternalDataJob_SessionName, _project, remoteContext,
														null, strDataDirectory, true, monitor.newChild(5));
				// Checked after session creation so a cancel during it stops work before the
				// activity folder is made.
				checkCancel(monitor);
			} catch (CoreException e) {
				Activator.logError(Messages.NL_ImportExternalDataJob_Error_CreatingSession, e);
				return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityImportWizardPage_error2); //$NON-NLS-1$
			}			

			// ---------------------------------------------------------------------------------
			// Abort if we can't profile on the remote system for some reason
			// ---------------------------------------------------------------------------------
			UUID dataContextId = UUID.randomUUID();
			File sessionFolder = session.getResource().getLocation().toFile();
			// The activity folder is named by the data context id; refreshParFolder later stores
			// this name as the dataContextId property, so the two must match.
			File activityFolder = new File(sessionFolder,dataContextId.toString());
			activityFolder.mkdir();
			
			IRemoteFile dataDirectory = toolRemoteContext.getFileSubSystem().getRemoteFileObject(strDataDirectory, monitor.newChild(5));
			checkCancel(monitor);
			if (dataDirectory == null) { // Error
				// Only the activity folder is removed on failure; the session created above is
				// kept.
				ModelUtil.delete(activityFolder);
				return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityImportWizardPage_error2); //$NON-NLS-1$
			}
			
			// These variables tell the collector which staged file to read and which subdirectory
			// to write; the directory name must equal the one refreshParFolder compresses.
			_envVars.put("IBM_RDPPA_PTZ_FILE_NAME", _fileName); //$NON-NLS-1$
			_envVars.put("IBM_RDPPA_EXTERNAL_DATA_ZIP_DIR", ZIP_DIR_NAME); //$NON-NLS-1$
			List<CollectionMessage> messages = new ArrayList<CollectionMessage>();
			boolean success = collectToolData(toolRemoteContext,dataDirectory,session, activityFolder,monitor.newChild(85), messages);
			checkCancel(monitor);

			// ---------------------------------------------------------------------------------
			// If activity collection failed, then fail the job
			// ---------------------------------------------------------------------------------
			if (!success) {
				ModelUtil.delete(activityFolder);
				MultiStatus multiStatus = statusFromMessages(messages);
				return multiStatus;
			}
		} catch (SystemMessageException e) {
			// A remote failure while the monitor is cancelled is reported as a cancel rather than
			// an error.
			if (monitor.isCanceled())
				return Status.CANCEL_STATUS;

			return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityImportWizardPage_error2); //$NON-NLS-1$

		} catch (UserCancelledException e) {
			return Status.CANCEL_STATUS;
		} catch (OperationCanceledException e) {
			return Status.CANCEL_STATUS;
		}

		monitor.done();
		return Status.OK_STATUS;
	}

	/**
	 * Always returns ERROR severity, even when the list is empty, because it is only called after
	 * a failed collection.
	 */
	static private MultiStatus statusFromMessages(List<CollectionMessage> collectionMessages) {
		MultiStatus multiStatus =
			new MultiStatus("com.ibm.etools.multicore.tuning.views", IStatus.ERROR,  //$NON-NLS-1$
				Messages.NL_ActivityImportWizardPage_error2, null);
		for (CollectionMessage collectionMessage : collectionMessages) {
			IStatus status = collectionMessage.toStatus("com.ibm.etools.multicore.tuning.views"); //$NON-NLS-1$
			multiStatus.add(status);
		}
		return multiStatus;
	}
	
	/**
	 * Collect profiling data via the specified tool
	 * 
	 * @param toolRemoteContext
	 * @param dataDirectory
	 * @param session
	 * @param activityFolder
	 * @param progress
	 * @param messages
	 * @return <code>true</code> if the activity collection was successfully
	 * collected and refreshed, or <code>false</code> otherwise
	 * @throws UserCancelledException
	 * @throws SystemMessageException
	 */
	private boolean collectToolData(ToolConnection toolRemoteContext, IRemoteFile dataDirectory,
			Session session, File activityFolder, IProgressMonitor progress, List<CollectionMessage> messages)
			throws UserCancelledException, SystemMessageException {

		SubMonitor monitor = SubMonitor.convert(progress, 100);
		ImportExternalDataCollector collector = new  ImportExternalDataCollector(
			IMPORT_TOOL_NAME, toolRemoteContext, dataDirectory, _envVars);

		boolean status = false;
		try {
			// Progress split of 100: 20 prepare, 30 transfer, 30 collect, 20 refresh.
			if(!collector.prepare(monitor.newChild(20)))
				return false; // Preparation failed
			
			// The .ptz file is staged only after prepare, since it goes into the collector's temp
			// directory.
			if (!transferPtzFile(collector, toolRemoteContext, monitor.newChild(30)))
				return false;
			
			status = collector.collect(monitor.newChild(30));
			if (status)
				status = refreshParFolder(collector, toolRemoteContext, session, activityFolder, monitor.newChild(20));
			else
				messages.addAll(collector.getMessages());
		} finally {
			// ---------------------------------------------------------------------------------
			// Ensure the profiling data gets cleaned up even if an error occurs
			// ---------------------------------------------------------------------------------
			 collector.cleanup();
		}
		monitor.done();
		return status;
	}

	/**
	 * Refresh the Activity folder to include the data collected via profiling
	 * 
	 * @param collector
	 * @param toolRemoteContext
	 * @param session
	 * @param activityFolder
	 * @param progress
	 * @return {@code false} if there were problems while loading the activity,
	 *            {@code true} otherwise
	 * @throws SystemMessageException
	 * @throws UserCancelledException
	 */
	private boolean refreshParFolder(IToolCollector collector, ToolConnection toolRemoteContext, Session session, 
			 File activityFolder, IProgressMonitor progress)
			throws SystemMessageException, UserCancelledException {
	
		SubMonitor monitor = SubMonitor.convert(progress, 100);

		// Compress the external data on the tool host and download it
		IPath externalZipDir = new Path(collector.getTmpDirectoryPath());
		// Must match the IBM_RDPPA_EXTERNAL_DATA_ZIP_DIR value given to the collector, e.g.
		// "<tmp>/externalZip".
		externalZipDir = externalZipDir.addTrailingSeparator().append(ZIP_DIR_NAME);
		IImportExportService service = (IImportExportService) ServiceManager.getInstance().getService(
				IImportExportService.class, toolRemoteContext.getHost());
		service.compressExternalDataCollection(externalZipDir.toString());

		// The zipped data is downloaded into the local activity folder, where
		// activity.props.original is then expected.
		RemoteUtils.downloadRemoteFolder(toolRemoteContext.getHost(), activityFolder.getAbsolutePath(), externalZipDir.toString(), true);

		// Setup the activity file properties
		monitor.worked(80);
		try {
			// The properties are read from the downloaded original, edited and saved as
			// activity.props, so the original file stays unchanged.
			Properties properties = TuningManager.getProperties(activityFolder, "activity.props.original"); //$NON-NLS-1$
			PropertyAdapter propertyAdapter = new PropertyAdapter(properties);
			propertyAdapter.saveProperty("com.ibm.etools.multicore.tuning.model.dataContextId", //$NON-NLS-1$
					activityFolder.getName());
			propertyAdapter.saveProperty("com.ibm.etools.multicore.tuning.model.activityName", Messages.NL_ImportExternalDataJob_HotspotDetection_ActivityName); //$NON-NLS-1$
			TuningManager.saveProperties(properties, activityFolder, "activity.props"); //$NON-NLS-1$
			// Loading happens only after activity.props is written, so the session sees the new id
			// and name.
			// The files were downloaded and written outside the workspace API.
			IFolder sessionResource = session.getResource();
			sessionResource.refreshLocal(IResource.DEPTH_INFINITE, null);
			session.loadActivity(sessionResource.getFolder(activityFolder.getName()), monitor);
		} catch (CoreException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return false;
		}
		monitor.done();
		return true;
	}
	
	private boolean transferPtzFile(IToolCollector collector, ToolConnection toolRemoteContext, IProgressMonitor monitor) {
		IRemoteFileSubSystem rfss = toolRemoteContext.getFileSubSystem();
		
		String tmpDirPath = collector.getTmpDirectoryPath();
		// Appending the separator lets the upload target below be built by plain concatenation.
		if(!tmpDirPath.endsWith(rfss.getSeparator()))
			tmpDirPath = tmpDirPath + rfss.getSeparator();
		
		IHost toolHost = toolRemoteContext.getHost();
		// When the file already sits on the tool host it is copied remotely, avoiding a local
		// round trip.
		if (toolHost.equals(_host)) {
			try {
				IRemoteFile ptzFile = rfss.getRemoteFileObject(_filePath, monitor);
				IRemoteFile tmpDir = rfss.getRemoteFileObject(tmpDirPath, monitor);
				rfss.copy(ptzFile, tmpDir, _fileName, monitor);
				return true;
			} catch (SystemMessageException e) {
				return false;
			}
		}
		// Otherwise the file is downloaded into the plugin state location and uploaded to the tool
		// host under the UUID name.
		String tempLocation = Activator.getDefault().getStateLocation().addTrailingSeparator().append(_fileName).toOSString();
		File file = RemoteUtils.downloadRemoteFile(_host, tempLocation, _filePath, false);
		if(file == null)
			return false;
		// The local copy is kept until the JVM exits rather than deleted once the upload finishes.
		file.deleteOnExit();
		try {
			// The same encoding on both sides keeps the bytes unchanged in transfer.
			rfss.upload(file.getAbsolutePath(), "UTF-8", tmpDirPath + _fileName, "UTF-8", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (SystemMessageException e) {
			return false;
		}
		return true;
	}
}
