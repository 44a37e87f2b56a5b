package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.model.util.ModelUtil;
import com.ibm.etools.multicore.tuning.model.util.PropertyAdapter;
import com.ibm.etools.multicore.tuning.model.util.PropertyConverter;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingUtil;
import com.ibm.etools.multicore.tuning.remote.miner.tools.UnzipUtil;
import com.ibm.etools.multicore.tuning.tools.AbstractToolCommand;
import com.ibm.etools.multicore.tuning.tools.CommonEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.CreateEnvVarsToolCommand;
import com.ibm.etools.multicore.tuning.tools.CreateFilesToolCommand;
import com.ibm.etools.multicore.tuning.tools.ExecuteCollectionToolCommand;
import com.ibm.etools.multicore.tuning.tools.IToolCommand;
import com.ibm.etools.multicore.tuning.tools.IToolCommandMessageListener;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.IToolParHandler;
import com.ibm.etools.multicore.tuning.tools.IToolParHandler.Role;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.tools.ToolException;
import com.ibm.etools.multicore.tuning.tools.ToolParHandlerFactory;
import com.ibm.etools.multicore.tuning.tools.ToolStatus;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.utils.CommandsUtil;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Handle importing the contents of an external par file.
 */
public class ImportActivityParFiles {
	/**
	 * Status of the import process.
	 */
	public enum Status {
		ACTIVITY_SUCCESS, 
		ACTIVITY_FAILED,
		IMPORT_ERROR, 
		CANCEL, 
		PENDING;
	}
	
	private static final String CONVERT_SCRIPT = "task-rebundle.sh";  //$NON-NLS-1$
	
	private static final String SUBDIR = "import_"; //$NON-NLS-1$
	
	private final IProject _project;
	private final IRemoteContext _buildContext;

	private final Set<IToolParHandler.Role> _activityRoles = new HashSet<IToolParHandler.Role>();
	private final Set<IToolParHandler.Role> _contentRoles = new HashSet<IToolParHandler.Role>();
	private final Properties _activityProperties = new Properties();
	private final Properties _sessionProperties = new Properties();
	
	private Status _status;
	private Session _session;
	private String _activityType;
	private UUID _uuid;
	private File _activityFolder;
	private int _seqno = 1;
	private File _snapshot;
	private IToolCommandMessageListener _listener;
	
	/**
	 * Create a new importer.
	 * @param project the Eclipse project (used to create the session)
	 * @param buildContext the build context (used to create the session)
	 */
	public ImportActivityParFiles(IProject project, IRemoteContext buildContext, IToolCommandMessageListener listener) {
		_project = project;
		_buildContext = buildContext;
		_status = Status.PENDING;
		_listener = listener;
	}
	
	
	/**
	 * Attempt to import the contents of a par file.  
	 * The file may be another par file, or it may need to be converted.
	 * The outcome depends on the completeness of the data and the success 
	 * of the collection.
	 * 
	 * @param parFile file containing par data
	 * @param progress progress monitor
	 * @return the current status
	 */
	public Status importFile(File parFile, IProgressMonitor progress) {
		// An importer serves one import sequence: once any call has moved the status off PENDING,
		// every later call reports IMPORT_ERROR without touching the stored state.
		if (_status != Status.PENDING) {
			return Status.IMPORT_ERROR;
		}
		SubMonitor monitor = SubMonitor.convert(progress, 100);
		File tmpFile = null;
		try {
			if (!isZipFile(parFile)) {
				if (isConvertCandidate(parFile)) {
					// Conversion adds a second 100-unit phase, so the remaining work is raised to
					// 200 before the conversion child takes its 100.
					monitor.setWorkRemaining(200);
					tmpFile = convertPar(parFile, _listener, monitor.newChild(100));
					parFile = tmpFile;
					if (monitor.isCanceled()) {
						_status = Status.CANCEL;
					} else if (_status == Status.IMPORT_ERROR) {
						Activator.logError("Import par file conversion failed");
					}
				} else {
					Activator.logError("Import par file is not convertible");
					_status = Status.IMPORT_ERROR;
				}
			}
			// convertPar returns null on cancel or failure, and it has then already set the
			// status, so this check skips the zip import.
			if ((parFile != null) && (_status == Status.PENDING)) {
				importZip(parFile, _listener, monitor.newChild(90));
			}
		} catch (IOException e) {
			Activator.logError("I/O error importing par file", e);
			_status = Status.IMPORT_ERROR;
		} catch (SystemMessageException e) {
			Activator.logError("System error importing par file", e);
			_status = Status.IMPORT_ERROR;
		} catch (ToolException e) {
			Activator.logError("Tool error importing par file", e);
			_status = Status.IMPORT_ERROR;
		} catch (CoreException e) {
			Activator.logError("Eclipse core error importing par file", e);
			_status = Status.IMPORT_ERROR;
		} finally {
			// The converted temporary zip is deleted on every path, but the caller's own file is
			// never deleted.
			if (tmpFile != null) {
				tmpFile.delete();
			}
		}
		// update runs even after errors: it either records the activity or deletes the partial
		// session and folders.
		update(monitor.newChild(10));
		return _status;
	}

	/**
	 * Get the new activity created this par import if any.
	 * @return new activity or null
	 */
	public Activity getActivity() {
		// Only a finished import has an activity, and it is looked up by the UUID used to name the
		// activity folder.
		Activity activity = null;
		if (((_status == Status.ACTIVITY_SUCCESS) || (_status == Status.ACTIVITY_FAILED))
			 && (_session != null) && (_uuid != null)) {
			activity = _session.getActivityByID(_uuid);
		}
		return activity;
	}
	
	/** 
	 * Get the message listener for this import.
	 * @return message listener
	 */
	public IToolCommandMessageListener getListener() {
		return _listener;
	}
	
	/**
	 * Check if imported data is still waiting for build-side data.
	 * @return true if waiting for build data
	 */
	public boolean isPendingBuildData() {
		// Still PENDING means the parts imported so far have not yet covered every role the
		// activity declares, so the caller may import another par into the same importer.
		if ((_status == Status.PENDING) && _activityRoles.contains(Role.PAR_ROLE_BUILD_SIDE) 
				&& !_contentRoles.contains(Role.PAR_ROLE_BUILD_SIDE)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Check if imported data is still waiting for runtime data.
	 * @return true if waiting for runtime data
	 */
	public boolean isPendingRuntimeData() {
		if ((_status == Status.PENDING) && _activityRoles.contains(Role.PAR_ROLE_RUNTIME_SIDE)
				&& !_contentRoles.contains(Role.PAR_ROLE_RUNTIME_SIDE)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Delete all internal data associated with this import.
	 */
	public void deleteData() {
		if (_session != null) {
			File parDir = _session.getParFolder().getLocation().toFile();
			try {
				// A failure to delete the session model is ignored so that the folders below are
				// still removed.
				_session.delete(null);
			} catch (CoreException e) {
			}
			_session = null;
			if (_activityFolder != null) {
				ModelUtil.delete(_activityFolder);
				_activityFolder = null;
			}
			ModelUtil.delete(parDir);
		}
		// PENDING is left as it is, so a partial import that is abandoned this way can still take
		// further files.
		if ((_status != Status.IMPORT_ERROR) && (_status != Status.PENDING)) {
			_status = Status.IMPORT_ERROR;
		}
	}
	
	/**
	 * Check if a file is a zip file.
	 * @param parFile a file
	 * @return true if it's a zip-format file
	 */
	private boolean isZipFile(File parFile) throws IOException {
		ZipFile zip = null;
		boolean isZip = false;
		try {
			zip = new ZipFile(parFile);
			// A readable archive with no entries is treated as not a zip, so it goes on to the
			// conversion check.
			if (zip.size() > 0) {
				isZip = true;
			}
		} catch (ZipException e) {
			// ignoring exception, will just return isZip as false
		} finally {
			if (zip != null) {
				zip.close();
			}
		}
		return isZip;
	}

	/**
	 * Check if a gzip or compressed file is a possible candidate for conversion.
	 * @param parFile file name
	 * @return true it leading bytes indicate a compressed file
	 */
	private boolean isConvertCandidate(File parFile) throws IOException {
		boolean isCandidate = false;
		byte[] magic = new byte[2];
		InputStream in = null;
		try {
			in = new FileInputStream(parFile);
			int n = in.read(magic);
			in.close();
			in = null;
			if (n == magic.length) {
				// The first two bytes are compared against fixed signature values for compressed
				// formats; files shorter than two bytes are never candidates.
				if ((magic[0] == 31) && ((magic[1] == -117) || (magic[1] == -99))) { 
					isCandidate = true;
				}
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignore) {	
				}
			}
		}
		return isCandidate;
	}

	/**
	 * Convert a non-zip, compressed pax file into a zipped par file.
	 * @param parFile compressed par file
	 * @param listener tool message listener
	 * @param monitor progress monitor
	 * @return file or null if conversion failed
	 */
	private File convertPar(File parFile, IToolCommandMessageListener listener, IProgressMonitor monitor) throws SystemMessageException, IOException, ToolException {
		SubMonitor progress = SubMonitor.convert(monitor);
		// The output path is created locally before the remote steps run, and the download step
		// writes into it.
		File zipFile = File.createTempFile("paconv", ".par");
		zipFile.deleteOnExit();
		List<IToolCommand> toolCommands = createRebundleCommands(parFile, zipFile);
		if (progress.isCanceled()) {
			_status = Status.CANCEL;
			zipFile.delete();
			return null;
		}
		// Each command gets an equal share of 10 units, for example 6 commands give 60.
		progress.setWorkRemaining(toolCommands.size() * 10);
		IToolCommand lastCommand = null;
		ToolStatus status = null;
		try {
			for (IToolCommand command : toolCommands) {
				lastCommand = command;
				status = command.runCommand(listener, progress.newChild(10));
				// The first failed or cancelled step stops the chain; the status records which of
				// the two happened and the partial output is deleted.
				if (!status.getStatus() || progress.isCanceled()) {
					_status = (progress.isCanceled() ? Status.CANCEL : Status.IMPORT_ERROR);
					zipFile.delete();
					return null;
				}
			}
		} finally {
			if (lastCommand != null) {
				// Only the last command that ran is asked for its temporary directory, because the
				// chained commands share the directory their predecessors set up.
				IToolFile tmpDir = lastCommand.getTmpDataDirectory();
				if (tmpDir != null) {
					tmpDir.deleteDirectory();
				}
			}
		}
		return zipFile;
	}
	
	/**
	 * Create a list of tool commands to convert a pax-format par.
	 * @param paxFile original compressed file
	 * @param zipFile new zip file 
	 * @return list of tool commands
	 * @throws SystemMessageException
	 * @throws ToolException
	 */
	private List<IToolCommand> createRebundleCommands(File paxFile, File zipFile) throws SystemMessageException, IOException, ToolException {
		List<IToolCommand> toolCommands = new LinkedList<IToolCommand>();
		IToolConnection buildConnection = new ToolConnection(_buildContext.getHost());
		// Each command is built on its predecessor so that environment variables and the remote
		// temp directory pass down the chain. Upload, for example, sets the input-file variable
		// that the script reads.
		IToolCommand previous = CommandsUtil.createEnvironmentCommand(buildConnection);
		toolCommands.add(previous);
		IToolCommand command = new CreateEnvVarsToolCommand(new CommonEnvVarCreator(buildConnection), previous);
		toolCommands.add(command);
		previous = command;
		command = new CreateFilesToolCommand(buildConnection, previous);
		toolCommands.add(command);
		previous = command;
		command = new UploadCommand(buildConnection, paxFile, previous);
		toolCommands.add(command);
		previous = command;
		command = new ExecuteCollectionToolCommand(buildConnection, previous, CONVERT_SCRIPT);
		toolCommands.add(command);
		// The download is chained to the upload, not to the script command, because previous was
		// not advanced after the script was added.
		command = new DownloadCommand(buildConnection, zipFile, previous);
		toolCommands.add(command);
		previous = command;
		return toolCommands;
	}

	/**
	 * Import a zip-format par file.
	 * @param parFile zip file
	 * @param listener tool message listener
	 * @param monitor progress monitor
	 */
	private void importZip(File parFile, IToolCommandMessageListener listener, IProgressMonitor monitor) throws CoreException, IOException {
		// Each call unpacks into a new numbered subfolder under one activity folder. The first
		// call also creates the session.
		File folder = getImportFolder(monitor);
		int unzipStatus = UnzipUtil.unzipFile(parFile, folder);
		if (unzipStatus != 0) {
			_status = Status.IMPORT_ERROR;
			return;
		}
		IToolParHandler handler = ToolParHandlerFactory.createHandler(folder);
		if (handler == null) {
			_status = Status.IMPORT_ERROR;
			return;
		}
		Set<Role> activityRoles = handler.getActivityRoles();
		// The first par fixes the set of activity roles, and every later par must declare the same
		// set.
		if (_activityRoles.isEmpty()) {
			_activityRoles.addAll(activityRoles);
		} else if (!_activityRoles.equals(activityRoles)) {
			_status =  Status.IMPORT_ERROR;
			return;
		}
		Set<Role> contentRoles = handler.getContentRoles();
		// Each content role may be supplied only once: a second par that repeats a role fails the
		// import.
		if (!_contentRoles.isEmpty()) {
			Set<Role> intersect = new HashSet<Role>(_contentRoles);
			intersect.retainAll(contentRoles);
			if (!intersect.isEmpty()) {
				_status = Status.IMPORT_ERROR;
				return;
			}
		}
		_contentRoles.addAll(contentRoles);
		
		Properties activityProperties = handler.getActivityProperties(); 
		if ((activityProperties != null) && !activityProperties.isEmpty()) {
			String type = activityProperties.getProperty("com.ibm.etools.multicore.tuning.model.type");
			// All parts must agree on the activity type, and a part with no activity properties is
			// not checked.
			if (_activityType == null) {
				_activityType = type;
			} else if (!_activityType.equals(type)) {
				_status = Status.IMPORT_ERROR;
				return;
			}
			_activityProperties.putAll(handler.getActivityProperties());
		}
		_sessionProperties.putAll(handler.getSessionProperties());
		for (CollectionMessage msg : handler.getMessages()) {
			listener.addCollectionMessage(msg);
		}
		// Only the first part that has a snapshot directory is kept.
		if (_snapshot == null) {
			File snapshot = handler.getSnapshotDirectory();
			if (snapshot.isDirectory()) {
				_snapshot = snapshot;
			}
		}
		// A failed collection in any part ends the import as a failed activity, which is still
		// recorded.
		if (!handler.isSuccessful()) {
			_status = Status.ACTIVITY_FAILED;
			return;
		}
		// Success needs every declared role to have been supplied; otherwise the status stays
		// PENDING.
		if (_activityRoles.equals(_contentRoles)) {
			_status = Status.ACTIVITY_SUCCESS;
		}
	}
	
	/**
	 * Get the par output folder for an unzip operation.
	 * @param progress progress monitor
	 * @return unzip folder
	 */
	private File getImportFolder(IProgressMonitor progress) throws CoreException {
		SubMonitor monitor = SubMonitor.convert(progress);
		if (_activityFolder == null) {
			// Creating the session here ties its lifetime to the first unpacked part. deleteData
			// later removes both the session and the folder.
			String dataDir = RemoteUtils.getAndCreateDefaultTempDir(_buildContext.getHost(), null);
			_session = TuningManager.instance()
					.getSessionRoot()
					.createSession(Messages.NL_ImportExternalDataJob_SessionName, _project, _buildContext, null, dataDir, true, monitor.newChild(5));
			_uuid = UUID.randomUUID();
			File sessionFolder = _session.getResource().getLocation().toFile();
			_activityFolder = new File(sessionFolder, _uuid.toString());
			_activityFolder.mkdir();
		}
		File importFolder = new File(_activityFolder, SUBDIR + _seqno);
		_seqno++;
		importFolder.mkdir();
		return importFolder;
	}

	/**
	 * Update the model to reflect the new activity if it was successfully imported,
	 * or delete any partial data associated with the import.
	 * @param progress progress monitor
	 */
	private void update(IProgressMonitor progress) {
		if ((_status == Status.ACTIVITY_SUCCESS) || (_status == Status.ACTIVITY_FAILED)) {
			// The work total grows with optional steps: 10 for loading, 10 more with a snapshot,
			// and 5 for each rename.
			int work = (_snapshot == null) ? 10 : 20;
			Properties properties = new Properties();
			properties.putAll(_activityProperties);
			PropertyAdapter propertyAdapter = new PropertyAdapter(properties);
			ActivityState state = 
				(_status == Status.ACTIVITY_SUCCESS) ? ActivityState.COMPLETE : ActivityState.FAILED;
			try {
				propertyAdapter.saveProperty(
					"com.ibm.etools.multicore.tuning.model.state", state, PropertyConverter.ACTIVITY_STATE);
				propertyAdapter.saveProperty("com.ibm.etools.multicore.tuning.model.dataContextId", _uuid.toString());
				// A default activity name is saved only when the imported properties give none.
				// After loading, the name is replaced with the tool's name if one is known.
				if (_activityProperties.getProperty("com.ibm.etools.multicore.tuning.model.activityName") == null) {
					propertyAdapter.saveProperty("com.ibm.etools.multicore.tuning.model.activityName", Messages.NL_ImportExternalDataJob_SessionName);
					work += 5;
				}
				TuningManager.saveProperties(propertyAdapter.getProperties(), _activityFolder, "activity.props");
				SubMonitor monitor = SubMonitor.convert(progress, work);
				if (!_sessionProperties.isEmpty()) {
					TuningManager.saveProperties(_sessionProperties, _activityFolder, "session.props");
					String sessionName = _sessionProperties.getProperty("com.ibm.etools.multicore.tuning.model.sessionName");
					if (sessionName != null) {
						monitor.setWorkRemaining(work + 5);
						_session.rename(sessionName, monitor.newChild(5));
					}
				}
				// The files were unpacked and written outside the workspace API.
				IFolder sessionResource = _session.getResource();
				sessionResource.refreshLocal(IResource.DEPTH_INFINITE, null);
				Activity activity = _session.loadActivity(sessionResource.getFolder(_activityFolder.getName()), monitor.newChild(10));
				if (_activityProperties.getProperty("com.ibm.etools.multicore.tuning.model.activityName") == null) {
					IToolExtension tool = activity.getToolExtension();
					if (tool != null) {
						String name = tool.getName();
						if (name != null) {
							activity.rename(name, monitor.newChild(5));
						}
					}
				}
				// Cached par data for this UUID is dropped so that readers see the newly imported
				// files.
				DataManager.instance().invalidateParData(_uuid);
				if ((_snapshot != null) && _snapshot.isDirectory()) {
					mergeSourceSnapshot(monitor.newChild(10));
					// The snapshot is deleted after the merge whether or not the merge succeeded.
					ModelUtil.delete(_snapshot);
				}
			} catch (CoreException e) {
				Activator.logError("Unable to create imported activity", e);
				_status = Status.IMPORT_ERROR;
			}
		}
		// A cancel or error, including one raised while building the activity above, removes all
		// data made by this import.
		if ((_status == Status.IMPORT_ERROR) || (_status == Status.CANCEL)) {
			deleteData();
		}
	}

	/**
	 * Merge a source snapshot into the project's source tracking repositories.
	 * @param progress progress monitor
	 */
	private void mergeSourceSnapshot(IProgressMonitor progress) {
		SubMonitor monitor = SubMonitor.convert(progress, 40);
		String snapshotPath = _snapshot.getAbsolutePath();
		Set<String> snapshots = SourceTrackingUtil.listSnapshots(snapshotPath, monitor.newChild(10));
		// Without any listed snapshot there is nothing to merge, so no temporary export file is
		// created.
		if ((snapshots == null) || (snapshots.size() == 0)) {
			return;
		}
		File export = null;
		try {
			export = File.createTempFile("pasrc", ".git");
			export.deleteOnExit();
			String exportPath = export.getAbsolutePath();
			if (!SourceTrackingUtil.exportSnapshots(snapshotPath, exportPath, snapshots, monitor.newChild(10))) {
				Activator.logError("Unable to export source bundle for par import");
				return;
			}
			if (!SourceTrackingUtil.initRepository(_project, monitor.newChild(10))) {
				Activator.logError("Unable to init source tracking repository for par import");
				return;
			}
			if (!SourceTrackingUtil.importSnapshots(_project, exportPath, snapshots, monitor.newChild(10))) {
				Activator.logError("Unable to import source for par import");
				return;
			}
		} catch (IOException e) {
			Activator.logError("I/O error in source tracking for par import", e);
		} finally {
			if (export != null) {
				export.delete();
			}
		}
	}
	
	/**
	 * Command to upload the source file to the build machine.
	 */
	private static class UploadCommand extends AbstractToolCommand {
		private final IToolConnection _connection;
		private final File _file;
		
		protected UploadCommand(IToolConnection connection, File file, IToolCommand env) {
			super(env);
			_connection = connection;
			_file = file;
		}

		@Override
		public ToolStatus runCommand(IToolCommandMessageListener listener, IProgressMonitor monitor) {
			String name = _file.getName();
			String localPath = _file.getAbsolutePath();
			String remotePath;
			try {
				 // The file is uploaded under its local name into the command's remote temp
				 // directory.
				 remotePath = getTmpDataDirectory().getChild(name).getAbsolutePath();
			} catch (IOException e) {
				Activator.logWarning(new StringBuilder(getClass().getName()).append(": unable to get remote file. ").toString(), e); //$NON-NLS-1$
				return new ToolStatus(false);
			}
			boolean status = RemoteUtils.uploadFile(_connection.getHost(), localPath, remotePath, monitor);
			if (status) {
				addEnvVar("IBM_RDPPA_INPUT_FILE", remotePath);
			}
			return new ToolStatus(status);
		}
	}
	
	 /**
	  * Command to download the rebundled par file from the build machine.
	  */
	private static class DownloadCommand extends AbstractToolCommand {
		private final IToolConnection _connection;
		private final File _localFile;
		
		protected DownloadCommand(IToolConnection connection, File localFile, IToolCommand env) {
			super(env);
			_connection = connection;
			_localFile = localFile;
		}

		@Override
		public ToolStatus runCommand(IToolCommandMessageListener listener, IProgressMonitor monitor) {
			File download = null;
			IToolFile outputFile = getOutputFile();
			// A missing remote output file counts as a failed download, and that failure stops the
			// conversion.
			if (outputFile.exists()) {
				String localPath = _localFile.getAbsolutePath();
				String remotePath = outputFile .getAbsolutePath();
				download = RemoteUtils.downloadRemoteFile(_connection.getHost(), localPath, remotePath, false, monitor);
			}
			
			if (download != null) {
				return new ToolStatus(true);
			}
			return new ToolStatus(false, "Unable to download converted par file");
		}
	}
}
