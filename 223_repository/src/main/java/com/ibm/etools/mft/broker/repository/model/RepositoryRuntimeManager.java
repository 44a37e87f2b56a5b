/*
 * Keeps the list of broker runtimes, keeps a deployment log, and starts deploy and import jobs for
 * .service files. getInstance builds a single instance, which loads the remote brokers from saved
 * .broker files and then the local brokers reported by LocalBrokerUtilities. It then starts a
 * Refresher. The shared brokers list is rebuilt so that the sorted local models come first and the
 * sorted remote models follow. Deployment log entries are held newest first in memory and appended
 * to a text file, one header line followed by its event lines. Broker events from the config proxy
 * and changes in the connections all pass through notifyModelChange to the registered
 * IModelChangeListeners.
 */
package com.ibm.etools.mft.broker.repository.model;

import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.AdministeredObjectListener;
import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyRequestFailureException;
import com.ibm.broker.config.proxy.ConfigurableService;
import com.ibm.broker.config.proxy.LocalBrokerUtilities;
import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.etools.mft.broker.repository.FileUtils;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.RepositoryPlugin;
import com.ibm.etools.mft.broker.repository.wizards.steps.DeployStep;
import com.ibm.etools.mft.broker.repository.wizards.steps.ImportConfigurableServiceStep;
import com.ibm.etools.mft.broker.repository.wizards.steps.StepEngine;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.runtime.model.CMProxyConnectionParameters;
import com.ibm.etools.mft.broker.runtime.model.DeploymentLogEntry;
import com.ibm.etools.mft.broker.runtime.model.ILogNotifier;
import com.ibm.etools.mft.broker.runtime.model.InstallLocation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.debug.core.DebugException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.XMLMemento;
import org.osgi.framework.Version;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * The three AdministeredObjectListener callbacks all end in notifyModelChange, so listeners see a
 * delete, a modify or an action response the same way.
 */
public class RepositoryRuntimeManager implements AdministeredObjectListener {

	/**
	 * Resolved under the RepositoryPlugin state location by getLogFile.
	 */
	private static final String LOGFILE = "deployment.log"; //$NON-NLS-1$

	private static RepositoryRuntimeManager instance;

	/**
	 * Separates the five fields of a deployment header line; readLogEntry treats a line that
	 * splits into exactly five pieces on this marker as a header.
	 */
	public static final String LOGENTRY_DEPLOY_DELIMITER = ">>"; //$NON-NLS-1$
	/**
	 * Separates the fields of a deployment event line written after its header.
	 */
	public static final String LOGENTRY_EVENT_DELIMITER = "<<"; //$NON-NLS-1$
	/**
	 * Appended after every header and event line, so the file uses the platform's line ending.
	 */
	public static final String LOGENTRY_NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$

	/**
	 * Name of the preference child node that saveBrokerToRuntime fills with broker-to-runtime
	 * pairs.
	 */
	private static final String RUNTIME_TO_USE = "RuntimeToUse"; //$NON-NLS-1$

	/**
	 * File-system paths are checked with endsWith against this dotted form, which is
	 * case-sensitive.
	 */
	public static final String SERVICE_FILE = ".service"; //$NON-NLS-1$
	/**
	 * Workspace files are checked against this undotted form with equalsIgnoreCase on the
	 * extension.
	 */
	public static final String SERVICE_FILE_NO_DOT = "service"; //$NON-NLS-1$

	/**
	 * A runtime counts as compatible only when its major number equals this one and it is not
	 * newer than this version.
	 */
	private static final Version CURRENT_VERSION = new Version("9.0.0.0"); // //$NON-NLS-1$

	/**
	 * Created and started once, by the first getInstance call, after the initial broker refresh.
	 */
	static Refresher refresher = null;

	/**
	 * Synchronized so concurrent first calls build one instance; the silent deep refresh runs
	 * before the Refresher starts, so the refresher begins with a populated broker list.
	 */
	public synchronized static RepositoryRuntimeManager getInstance() {
		if (instance == null) {
			instance = new RepositoryRuntimeManager();
			instance.refreshBrokers(true, true);
			refresher = new Refresher(instance);
			refresher.start();
		}
		return instance;
	}

	/**
	 * Maps a broker name to a stored install location string; getRuntimeToUse parses entries and
	 * saveBrokerToRuntime writes them to preferences.
	 */
	private Hashtable<String, String> brokerToRuntime = new Hashtable<String, String>();
	public boolean changeDeployStyle = false;

	/**
	 * Newest entry at index 0: addLog inserts at the front and readLogEntry builds its list the
	 * same way.
	 */
	private List<DeploymentLogEntry> logs = new ArrayList<DeploymentLogEntry>();
	private List<ILogNotifier> logNotifiers = new ArrayList<ILogNotifier>();
	/**
	 * Combined view handed out by getBrokerRuntimes; every refreshBrokers overload keeps locals
	 * sorted first and remotes sorted after them.
	 */
	private List<RepositoryModel> brokers = new ArrayList<RepositoryModel>();
	/**
	 * Keyed by RepositoryModel.getConnectionInfo(), which is how importRemoteBroker spots a
	 * connection that is already known.
	 */
	private HashMap<String, RepositoryModel> remoteBrokers = new HashMap<String, RepositoryModel>();
	private List<IModelChangeListener> modelChangeListeners = new ArrayList<IModelChangeListener>();
	/**
	 * Keyed by local broker name; models are kept across refreshes so an existing connection is
	 * reused rather than rebuilt.
	 */
	private HashMap<String, RepositoryModel> localBrokers = new HashMap<String, RepositoryModel>();

	/*
	 * structures to hold all policy sets and bindings in the domain
	 */
	public HashSet<String> policiesSet = new HashSet<String>();
	public HashSet<String> bindingsSet = new HashSet<String>();

	/**
	 * Only remote brokers are loaded here; the local ones arrive when getInstance calls
	 * refreshBrokers.
	 */
	public RepositoryRuntimeManager() {
		// load in remote brokers
		this.loadRemoteBrokers();
	}

	/**
	 * Returns the list of runtimes currently known to this repository.
	 *
	 * @return List<RepositoryModel>
	 */
	public List<RepositoryModel> getBrokerRuntimes() {
		return brokers;
	}

	/**
	 * Uses the model's refresh method (useRefreshMethod true) for brokers not seen before.
	 */
	public void refreshBrokers(boolean silent, boolean deep) {
		this.refreshBrokers(silent, deep, true);
	}

	/**
	 * Rebuilds brokers from scratch. For example, if localBrokers holds A and B and the reported
	 * names are B and C, then B is reconnected, C is created and refreshed, and A is disconnected
	 * and dropped; the list becomes [B, C] followed by the sorted remotes.
	 */
	public void refreshBrokers(boolean silent, boolean deep,
			boolean useRefreshMethod) {
		// first clear out each of the old brokers
		brokers.clear();

		// now load up each of the local brokers
		List<String> staleBrokerNames = new ArrayList(localBrokers.keySet());
		for (String name : this.getLocalBrokerNames(silent)) {
			RepositoryModel broker = localBrokers.get(name);
			if (broker != null) {
				broker.connect();
			} else {
				broker = new RepositoryModel(name);
				// New models are refreshed with the first argument true whatever silent is; the
				// flag picks between refresh and _doRefresh.
				if (useRefreshMethod) {
					broker.refresh(true, deep);
				} else {
					broker._doRefresh(true, deep);
				}
			}
			localBrokers.put(name, broker);
			brokers.add(broker);
			staleBrokerNames.remove(name);
		}

		if (!staleBrokerNames.isEmpty()) {
			for (String staleBrokerName : staleBrokerNames) {
				RepositoryModel model = localBrokers.get(staleBrokerName);
				// Never null here, because every stale name was taken from the keys of
				// localBrokers.
				if (model.isConnected())
					model.disconnect();
				localBrokers.remove(staleBrokerName);
			}
		}

		// Sorting before the remotes are appended keeps the local brokers ahead in the list.
		Collections.sort(brokers);

		// now load up each of the remote brokers we know about
		List<RepositoryModel> tempBrokers = new ArrayList<RepositoryModel>();
		for (RepositoryModel broker : remoteBrokers.values()) {
			if (broker != null) {
				// Only remotes that are already connected are reconnected; a disconnected remote
				// stays disconnected but still appears in the list.
				if (broker.isConnected()) {
					broker.connect();
				}
				tempBrokers.add(broker);
			}
		}

		Collections.sort(tempBrokers);
		// now add the remote brokers to the list too
		brokers.addAll(tempBrokers);
	}

	/**
	 * Refreshes the named local brokers only (with their contents), adding a model for a name not
	 * known yet; the brokers list stays sorted with the local brokers first.
	 */
	public void refreshBrokers(List<String> brokerNames, boolean silent) {
		// Names not known yet get a new model that is registered in localBrokers and brokers
		// before its deep refresh.
		for (String name : brokerNames) {
			RepositoryModel broker = localBrokers.get(name);
			if (broker == null) {
				broker = new RepositoryModel(name);
				localBrokers.put(name, broker);
				brokers.add(broker);
			}
			broker.refresh(silent, true);
		}
		List<RepositoryModel> remotes = new ArrayList<RepositoryModel>();
		for (RepositoryModel remote : remoteBrokers.values()) {
			if (remote != null) {
				remotes.add(remote);
			}
		}
		// The remotes are pulled out and appended again after sorting, so newly added locals do
		// not end up behind the remote models.
		brokers.removeAll(remotes);
		Collections.sort(brokers);
		Collections.sort(remotes);
		brokers.addAll(remotes);
	}

	/**
	 * Fetches the names of all local brokers.
	 *
	 * @return String array of broker names.
	 */
	public String[] getLocalBrokerNames(boolean silent) {
		// Defaults to an empty array, so a failed lookup reports no local brokers and
		// refreshBrokers then treats every cached local model as stale and disconnects it.
		String[] brokers = new String[0];
		try {
			brokers = LocalBrokerUtilities.getLocalBrokerNames(7, 7);
		} catch (Exception e) {
			if (!silent) {
				// The error dialog is only shown when the caller asked for a non-silent lookup; it
				// is posted asynchronously by showError.
				RepositoryRuntimeManager.getInstance().showError(e);
			}
		}
		return brokers;
	}

	/**
	 * Deployment entry point; currently performs no deployment and returns
	 * null.
	 *
	 * @param remoteResourceName
	 * @param server
	 * @param localResourceName
	 * @return always null
	 */
	public Enumeration<LogEntry> deployTo(String remoteResourceName,
			RepositoryModel server, String localResourceName) {
		Enumeration<LogEntry> logEntries = null;
		return logEntries;
	}

	/**
	 * Add a log entry.
	 *
	 * @param entry
	 *            the entry to add to the log.
	 */
	public void addLog(DeploymentLogEntry entry) {
		// The file is appended at its end, so it holds the oldest entry first while the memory
		// list holds the newest first.
		logs.add(0, entry);
		commitLog(entry);
	}

	/**
	 * Asks getLogFile to create the state folder and the log file if needed, so the first entry is
	 * not lost.
	 */
	protected void commitLog(DeploymentLogEntry entry) {
		writeLogEntry(getLogFile(true), entry);
	}

	/**
	 * Truncates the log: a non-appending FileOutputStream empties the file and zero bytes are
	 * written. A missing file is left alone and I/O errors are ignored.
	 */
	private void removeLogs(File f) {
		try {
			if ((f != null) && f.exists()) {
				FileOutputStream fos = new FileOutputStream(f);
				byte[] bytes = "".getBytes(); //$NON-NLS-1$
				fos.write(bytes);
				fos.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Writes nothing when the file is null or absent; I/O errors are swallowed. writeBytes keeps
	 * only the low byte of each char, so text outside that range is not stored as typed.
	 */
	private void writeLogEntry(File f, DeploymentLogEntry entry) {
		try {
			if ((f != null) && f.exists()) {
				RandomAccessFile raf = new RandomAccessFile(f, "rw"); //$NON-NLS-1$
				// Seeks to the end so each entry is appended after the existing ones.
				raf.seek(raf.length());
				raf.writeBytes(serializeDeployLogEntry(entry)
						+ LOGENTRY_NEWLINE);
				List<LogEntry> events = entry.getEvents();
				if (events != null && !events.isEmpty()) {
					for (LogEntry eventEntry : events) {
						raf.writeBytes(serializeLogEntry(eventEntry)
								+ LOGENTRY_NEWLINE);
					}
				}
				raf.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Produces resource, broker, execution group, completion code as an int and timestamp in
	 * milliseconds, joined by ">>", for example "r>>b>>e>>0>>123".
	 */
	private String serializeDeployLogEntry(DeploymentLogEntry entry) {
		return entry.getResourceName() + LOGENTRY_DEPLOY_DELIMITER
				+ entry.getBrokerName() + LOGENTRY_DEPLOY_DELIMITER
				+ entry.getEgName() + LOGENTRY_DEPLOY_DELIMITER
				+ entry.getCompletionCode().intValue() + LOGENTRY_DEPLOY_DELIMITER
				+ entry.getTimeStamp().getTime();
	}

	/**
	 * Produces the message number, the source, the formatted timestamp and then each insert in
	 * order, joined by "<<". A message with two inserts gives five fields. A missing timestamp is
	 * replaced by the current time.
	 */
	private String serializeLogEntry(LogEntry entry) {
		SimpleDateFormat f = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSS z"); //$NON-NLS-1$
		Date date = entry.getTimestamp();
		if (date == null) {
			date = new Date();
		}
		String retVal = entry.getMessageNumber() + LOGENTRY_EVENT_DELIMITER
				+ entry.getSource() + LOGENTRY_EVENT_DELIMITER
				+ f.format(date);
		int size = entry.getInsertsSize();
		if (entry.getInsertsSize() > 0) {
			for (int i = 0; i < size; i++) {
				retVal += LOGENTRY_EVENT_DELIMITER;
				retVal += entry.getInsert(i);
			}
		}
		return retVal.toString();
	}

	/**
	 * Returns null unless there are exactly five fields; the field strings go to
	 * DeploymentLogEntry unconverted.
	 */
	private DeploymentLogEntry deserializeDeployLogEntry(String[] entryStrings) {
		if ((entryStrings != null) && (entryStrings.length == 5)) {
			return new DeploymentLogEntry(entryStrings[0], entryStrings[1],
					entryStrings[2], entryStrings[3], entryStrings[4]);
		}
		return null;
	}

	/**
	 * Parsing the event line is left to LogEntry.getLogEntryFromString.
	 */
	private LogEntry deserializeLogEntry(String entryString) {
		return LogEntry.getLogEntryFromString(entryString);
	}

	/**
	 * Rebuilds the log one line at a time. A five-field line starts a new parent and pushes the
	 * previous parent to the front. Any other line becomes an event of the current parent. Event
	 * lines that come before any header are dropped.
	 */
	private void readLogEntry(File f) {
		List<DeploymentLogEntry> tempLogs = null;
		try {
			if ((f != null) && f.exists()) {
				tempLogs = new ArrayList<DeploymentLogEntry>();
				RandomAccessFile raf = new RandomAccessFile(f, "r"); //$NON-NLS-1$
				String line = null;
				String[] split = null;
				DeploymentLogEntry parent = null;
				DeploymentLogEntry newEntry = null;
				LogEntry eventEntry = null;
				while ((line = raf.readLine()) != null) {
					// The parentheses only group the delimiter, and split drops it, so a header
					// yields its five bare fields.
					split = line.split("(" + LOGENTRY_DEPLOY_DELIMITER + ")"); //$NON-NLS-1$ //$NON-NLS-2$
					// if first in chain
					if (split.length == 5) {
						// set this as the parent
						if (parent != null) {
							tempLogs.add(0, parent);
						}
						newEntry = deserializeDeployLogEntry(split);
						parent = newEntry;
					}
					// next level of chaining. always needs to have a parent
					// which is the last deploylogentry deserialized.
					else {
						// log a chained deployment event
						if (parent != null) {
							eventEntry = deserializeLogEntry(line);
							parent.addEvent(eventEntry);
						}
					}
				}
				if (parent != null) {
					// The last parent is only pushed here, because pushes otherwise happen when
					// the next header is met.
					tempLogs.add(0, parent);
				}
				raf.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// The in-memory log is replaced only when at least one entry was parsed; a missing or
		// empty file leaves it untouched.
		if (tempLogs != null && !tempLogs.isEmpty()) {
			logs.clear();
			logs = tempLogs;
		}
	}

	/**
	 * Returns null when the plugin state location cannot be resolved or its folder is missing.
	 * With create false, the File returned may not exist, so callers check exists().
	 */
	protected File getLogFile(boolean create) {
		try {
			File dir = RepositoryPlugin.getDefault().getStateLocation()
					.toFile();
			if (!dir.exists() && create) {
				FileUtils.createDirs(dir.getAbsolutePath());
			}
			if (!dir.exists())
				return null;

			File f = RepositoryPlugin.getDefault().getStateLocation()
					.append(LOGFILE).toFile();
			if (!f.exists() && create) {
				f.createNewFile();
			}
			return f;
		} catch (IllegalStateException e) {
			return null;
		} catch (IOException e) {
			return null;
		}

	}

	public void loadLogs() {
		logs.clear();
		// The log is cleared first, so a missing file leaves an empty log instead of stale
		// entries.
		readLogEntry(getLogFile(false));
	}

	public static Collection<? extends IResource> getServiceDependentResources(
			IResource serviceFile) throws CoreException {
		return null;
	}

	/**
	 * Only an IResource is deployed, by passing its file-system location to deployTo; any other
	 * object gives a null result.
	 */
	public Enumeration<LogEntry> deployServiceFile(String serviceFileName,
			Object fileToDeploy, RepositoryModel runtime) throws Exception {
		Enumeration<LogEntry> entry = null;
		if (fileToDeploy instanceof IResource) {
			String path = ((IResource) fileToDeploy).getLocation().toString();
			entry = deployTo(serviceFileName, runtime, path);
		}
		return entry;
	}

	private boolean isEmptyService(String serviceQn) {
		return false;
	}

	/**
	 * A few pre-flight checks are done on the selected files before they are
	 * handed to the target via a step engine.
	 *
	 * @param files
	 * @param target
	 */
	public void deployFiles(Object[] files, final Object target) {

		// Dirty editors are saved first with confirmation; if the user cancels the save, nothing
		// is deployed.
		List<IEditorPart> dirtyEditors = Arrays.asList(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getDirtyEditors());
		if (!dirtyEditors.isEmpty()) {
			if (!PlatformUI.getWorkbench().saveAll(PlatformUI.getWorkbench().getActiveWorkbenchWindow(),
					PlatformUI.getWorkbench().getActiveWorkbenchWindow(), null, true)) {
				return;
			}
		}

		// Check to ensure that the selection is of valid type and structure
		for (int i = 0; i < files.length; i++) {
			Object object = files[i];
			// The checks only apply when deploying to a RepositoryModel; ServicesModel targets
			// skip straight to building steps.
			if (!(target instanceof RepositoryModel)) {
				continue;
			}
			// A workspace file must have the service extension, in any case, and no error markers.
			// The first file that fails shows a dialog and stops the whole batch, so no file is
			// deployed.
			if (object instanceof IFile) {
				String ext = ((IFile) object).getFileExtension();

				// Only .service files can be deployed
				if (!SERVICE_FILE_NO_DOT.equalsIgnoreCase(ext)) {
					MessageDialog
					.openError(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(),
							RepositoryMessages.errorDialogTitle,
							NLS.bind(
									RepositoryMessages.errorFileCanNotBeDeployed,
									((IFile) object).getFullPath().toString()));
					return;
				}
				// Check the file has no error markers.

				if (SERVICE_FILE_NO_DOT.equalsIgnoreCase(ext)
						&& hasErrorMarkers((IResource) object)) {
					MessageDialog
					.openError(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(),
							RepositoryMessages.errorDialogTitle,
							NLS.bind(
									RepositoryMessages.errorFlowContainsError,
									((IFile) object).getFullPath().toString()));
					return;
				}

			} else if (object instanceof String) {
				// A path from the file system must be an existing regular file whose name ends in
				// ".service", with a case-sensitive match.
				File file = new File((String) object);
				if (!file.isFile()
						|| !file.getName().endsWith(SERVICE_FILE)) {
					MessageDialog.openError(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(),
							RepositoryMessages.errorDialogTitle, NLS.bind(
									RepositoryMessages.errorFileFromFileSystemCanNotBeDeployed, file
									.getAbsolutePath()));
					return;
				}
			}
		}

		// One step per file, chosen by the target type; a target of any other type adds no step.
		List steps = new ArrayList();
		for (final Object object : files) {
			// Fire the action here
			if (target instanceof RepositoryModel) {
				steps.add(new DeployStep(object, (RepositoryModel) target));
			} else if (target instanceof ServicesModel) {
				steps.add(new ImportConfigurableServiceStep(object,
						(ServicesModel) target));
			}
		}
		// Display.getCurrent() is null unless this runs on the UI thread.
		StepEngine engine = new StepEngine(steps, true, Display.getCurrent(),
				false);
		engine.setCancelMessage(RepositoryMessages.cancelDeployment);
		engine.setFailureMessage(RepositoryMessages.failDeployment);
		engine.start();

	}

	/**
	 * findMarkers with a null type and DEPTH_INFINITE looks at every marker on the resource and
	 * its children. Any marker whose severity is SEVERITY_ERROR counts. A CoreException also
	 * answers true, which blocks deployment.
	 */
	public static boolean hasErrorMarkers(IResource input) {
		try {
			IMarker[] markers = input.findMarkers(null, true,
					IResource.DEPTH_INFINITE);
			for (IMarker marker : markers) {
				Object s = marker.getAttribute(IMarker.SEVERITY);
				if (s instanceof Integer
						&& ((Integer) s) == IMarker.SEVERITY_ERROR)
					return true;
			}
		} catch (CoreException e) {
			return true; // If we can't tell, lets say there is an error
		}
		return false;
	}

	/**
	 * Loads lazily from the log file when the list is empty, so after clearLog the next call reads
	 * the now-empty file again.
	 */
	public List<DeploymentLogEntry> getLogs() {
		if (logs == null || logs.isEmpty()) {
			this.loadLogs();
		}
		return logs;
	}

	public void addLogNotifier(ILogNotifier listener) {
		// A listener already registered is not added twice, so it is notified once per event.
		if (!logNotifiers.contains(listener)) {
			logNotifiers.add(listener);
		}
	}

	public void removeLogNotifier(ILogNotifier listener) {
		logNotifiers.remove(listener);
	}

	/**
	 * Called by clearLog; addLog does not call it.
	 */
	protected void logNotify() {
		for (ILogNotifier listener : logNotifiers) {
			listener.notifyViewer();
		}
	}

	/**
	 * The live map is returned, so callers changing it change this manager's state.
	 */
	public HashMap<String, RepositoryModel> getRemoteBrokers() {
		return remoteBrokers;
	}

	/**
	 * Disconnects before the entry is removed by its connection key; notifying with this manager
	 * makes notifyModelChange rebuild the broker list.
	 */
	public void removeRemoteBroker(RepositoryModel remoteBroker) {
		remoteBroker.disconnect();

		remoteBrokers.remove(remoteBroker.getConnectionInfo());
		this.notifyModelChange(this);
	}


	/**
	 * Builds a model from a .broker file. A connection already known is rejected: the file is
	 * deleted if it lies in the RepositoryPlugin state folder, and a dialog is shown when notify
	 * is set. Otherwise the model is registered, and a file from elsewhere is copied into the
	 * state folder under a free name. The model is then pointed at the copy. Any Throwable is
	 * reported through showError.
	 */
	public void importRemoteBroker(String name, boolean notify,
			boolean connectToBroker) {

		try {
			File brokerFile = new File(name);
			RepositoryModel broker = new RepositoryModel(brokerFile);
			String connectionName = broker.getConnectionInfo();
			File stateFolder = RepositoryPlugin.getDefault()
					.getStateLocation().toFile();
			// already known connection: skip it
			if (remoteBrokers.containsKey(connectionName)) {
				// check if file is stored in state location, then delete it
				if (brokerFile.getAbsolutePath().startsWith(
						stateFolder.getAbsolutePath()))
					brokerFile.delete();

				if (notify)
					MessageDialog
					.openError(Display.getDefault().getActiveShell(),
							RepositoryMessages.errorDialogTitle,
							RepositoryMessages.errorRemoteBrokerExistsDialogMessage);
				return;
			}
			// add this in
			remoteBrokers.put(connectionName, broker);
			// Listeners are notified before the copy and the optional connect, so the new entry is
			// visible even if a later step fails.
			if (notify)
				this.notifyModelChange(this);

			// copy the broker file into the state folder if it is not there yet
			if (!brokerFile.getAbsolutePath().startsWith(
					stateFolder.getAbsolutePath())) {
				File newFile = getNewFile(stateFolder.getAbsolutePath()
						+ "/" + brokerFile.getName()); //$NON-NLS-1$
				FileUtils.copyFile(brokerFile, newFile);
				broker.setFile(newFile);
			}

			if (connectToBroker)
				broker.connect();

		} catch (Throwable e) {
			showError(e);
		}
	}

	/**
	 * Picks a free name without creating the file. If "x.broker" exists, it tries "c0x.broker",
	 * then "c1x.broker", and so on until a name is not taken.
	 */
	private File getNewFile(String filename) {
		File f = new File(filename);
		String parent = f.getParentFile().getAbsolutePath();
		String name = f.getName();
		int index = 0;
		while (f.exists()) {
			f = new File(parent + "/c" + index + name); //$NON-NLS-1$
			index++;
		}
		return f;
	}

	/**
	 * Scans the BrokerRuntimePlugin state folder, creating it if missing, for files ending in
	 * ".broker". Each one is imported without a dialog and without connecting. listFiles returns
	 * null on an I/O error, and in that case nothing is loaded.
	 */
	private void loadRemoteBrokers() {
		remoteBrokers.clear();

		File broker_path = BrokerRuntimePlugin.getDefault().getStateLocation()
				.toFile();
		if (!broker_path.exists()) {
			FileUtils.createDirs(broker_path.getAbsolutePath());
		}

		File[] brokerFileList = broker_path.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".broker"); //$NON-NLS-1$
			}
		});

		if (brokerFileList != null) {
			for (File broker : brokerFileList) {
				importRemoteBroker(broker.getAbsolutePath(), false, false);
			}
		}
	}

	/**
	 * The completion code and log entries are not used; any action response just triggers a model
	 * notification.
	 */
	public void processActionResponse(AdministeredObject ao,
			CompletionCodeType cct, List logEntries, Properties action) {
		notifyModelChange(ao);
	}

	/**
	 * Passing this manager forces a silent shallow rebuild of the broker list. For a BrokerProxy,
	 * the model holding that same proxy instance is found. A stopped remote broker is disconnected
	 * and listeners get the proxy; otherwise the model is refreshed and listeners get the model
	 * instead.
	 */
	public void notifyModelChange(final Object ao) {
		Object obj = ao;
		if (ao == this) {
			// force a re-fetch of the brokers because we have changed
			// connections
			this.refreshBrokers(true, false);
		}

		try {
			if (obj instanceof BrokerProxy) {
				for (RepositoryModel m : brokers) {
					if (m.getProxy() == obj) {
						// isRunning can throw ConfigManagerProxyPropertyNotInitializedException;
						// the error is shown and listeners are still notified with the original
						// object.
						if (!m.getProxy().isRunning() && m.isRemote()) {
							m.disconnect();
						} else {
							obj = m;
							m.refresh(false, false);
						}
						break;
					}
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			showError(e);
		}

		for (IModelChangeListener listener : modelChangeListeners) {
			listener.notifyChange(obj);
		}
	}

	public void processDelete(AdministeredObject ao) {
		// notify on the parent of the deleted object when there is one
		AdministeredObject currentTarget = null;
		// If getParent fails, ao keeps the deleted object and listeners are notified with it.
		try {
			currentTarget = ao.getParent();
			if (currentTarget != null) {
				ao = currentTarget;
			}
		} catch (Exception e) { // stand-in getParent() declares no ConfigManagerProxyLoggedException
		}
		this.notifyModelChange(ao);
	}

	public void processModify(AdministeredObject ao, List properties,
			List addedProperties, List deletedProperties) {
		this.notifyModelChange(ao);
	}

	public void removeModelChangeListener(IModelChangeListener listener) {
		modelChangeListeners.remove(listener);
	}

	public void addModelChangeListener(IModelChangeListener listener) {
		// Duplicates are ignored, so each listener gets one notifyChange per event.
		if (!modelChangeListeners.contains(listener)) {
			modelChangeListeners.add(listener);
		}
	}

	public HashMap<String, RepositoryModel> getLocalBrokers() {
		return localBrokers;
	}

	/**
	 * Saves the parameters to a free "<queue name>.broker" name in the BrokerRuntimePlugin state
	 * folder, which loadRemoteBrokers scans. The path is returned even when saving failed and an
	 * error was shown.
	 */
	public String exportBroker(CMProxyConnectionParameters parms) {
		File file = this.getNewFile(BrokerRuntimePlugin.getDefault()
				.getStateLocation().toFile()
				+ "/" + parms.getQueueName() + ".broker"); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			parms.save(file, new NullProgressMonitor());
		} catch (IOException e) {
			this.showError(e);
		}
		return file.getAbsolutePath();
	}

	/**
	 * The stack trace is printed at once and the dialog is posted with asyncExec, so this can be
	 * called from any thread. The first matching instanceof branch picks the message, and only
	 * request failures add the broker's response details through serialize.
	 */
	public void showError(final Throwable e) {
		e.printStackTrace();
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (e instanceof ConfigManagerProxyRequestFailureException) {
					UIUtils
							.openErrorDialog(NLS
									.bind(
											RepositoryMessages.errorProxyRequestFailureException,
											UIUtils.getExceptionMessage(e),
											RepositoryRuntimeManager.this
													.serialize(((ConfigManagerProxyRequestFailureException) e)
															.getResponseMessages())));
				} else if (e instanceof ConfigManagerProxyPropertyNotInitializedException) {
					UIUtils
							.openErrorDialog(NLS
									.bind(
											RepositoryMessages.errorProxyLoggedMQException,
											UIUtils.getExceptionMessage(e)));
				} else if (e instanceof ConfigManagerProxyLoggedException) {
					UIUtils
							.openErrorDialog(NLS
									.bind(
											RepositoryMessages.errorProxyLoggedMQException,
											UIUtils.getExceptionMessage(e)));
				}
				else if (e instanceof DebugException ) {
					UIUtils.openErrorDialog(NLS
							.bind(RepositoryMessages.errorDebugException,
											UIUtils.getExceptionMessage(e)));
				}
				else if ( e instanceof BrokerRuntimeException ) {
					UIUtils.openErrorDialog(NLS
							.bind(RepositoryMessages.errorBrokerRuntimeException,
								UIUtils.getExceptionMessage(e)));
				}
				else if ( e instanceof CoreException ) {
					UIUtils.openErrorDialog(NLS
							.bind(RepositoryMessages.errorCoreException,
									((CoreException)e).getStatus().getMessage() )
							   );
				}
				else {
					UIUtils
							.openErrorDialog(NLS.bind(
									RepositoryMessages.errorException, UIUtils
											.getExceptionMessage(e)));
				}
			}
		});
	}

	/**
	 * Joins each entry's detail text with "\n" after every entry, including the last.
	 */
	protected String serialize(List<LogEntry> logEntries) {
		StringBuffer sb = new StringBuffer();
		for (LogEntry entry : logEntries) {
			sb.append(entry.getDetail());
			sb.append("\n"); //$NON-NLS-1$
		}
		return sb.toString();
	}

	/**
	 * Clears memory, truncates the file, then tells the log viewers to redraw.
	 */
	public void clearLog() {
		logs.clear();
		removeLogs(getLogFile(false));
		this.logNotify();
	}

	/**
	 * Reloads the .broker files from disk and rebuilds the broker list through notifyModelChange.
	 */
	public void resetRemoteBrokers() {
		loadRemoteBrokers();
		this.notifyModelChange(this);
	}

	public Refresher getRefresher() {
		return refresher;
	}

	/**
	 * @param refreshBrokerNames
	 */
	public void refreshBrokers(List<String> refreshBrokerNames) {
		for (String refreshName : refreshBrokerNames) {
			RepositoryModel localBroker = this.getLocalBrokers().get(
					refreshName);
			if (localBroker != null) {
				localBroker.refresh(false, true);
			}
		}
	}

	/**
	 * Snapshot copies of the sets; the order of the elements is not defined.
	 */
	public String[] getAllPolicySetsInDomain() {
		return policiesSet.toArray(new String[policiesSet.size()]);
	}

	public String[] getAllPolicyBindingsInDomain() {
		return bindingsSet.toArray(new String[bindingsSet.size()]);
	}

	public String getLatestRuntimeInstallLocation() {
		String latestLocStr = null;

		try {
			HashMap<String, String> brokers = LocalBrokerUtilities
					.getLocalBrokerInstallLocations();
			String latestVersion = null;
			for (String versionName : brokers.keySet()) {
				if (RepositoryRuntimeManager.CURRENT_VERSION.getMajor() == Version
						.parseVersion(versionName).getMajor()) {
					if (RepositoryRuntimeManager.CURRENT_VERSION
							.compareTo(Version.parseVersion(versionName)) >= 0) {
						if (latestVersion == null) {
							latestVersion = versionName;
							latestLocStr = brokers.get(versionName);
						} else {

							if (compareVersion(latestVersion, versionName) < 0) {
								latestVersion = versionName;
								latestLocStr = brokers.get(versionName);
							}
						}
					}
				}
			}
		} catch (IOException e) {
			// ignore this exception
		}
		return latestLocStr;
	}

	/**
	 * Map keys are distinct, so this is true as soon as two compatible version keys are found; the
	 * loop stops at the second one.
	 */
	public boolean hasMoreThanOneLevelOfCompatibleRuntime() {
		boolean hasMoreThanOneLevelOfCompatibleRuntime = false;

		String previousVersion = null;
		try {
			HashMap<String, String> brokers = LocalBrokerUtilities
					.getLocalBrokerInstallLocations();
			for (String versionName : brokers.keySet()) {
				if (RepositoryRuntimeManager.CURRENT_VERSION.getMajor() == Version
						.parseVersion(versionName).getMajor()) {
					if (RepositoryRuntimeManager.CURRENT_VERSION
							.compareTo(Version.parseVersion(versionName)) >= 0) {
						if (previousVersion == null) {
							previousVersion = versionName;
						} else {

							if (!previousVersion.equals(versionName)) {
								hasMoreThanOneLevelOfCompatibleRuntime = true;
								break;
							}
						}
					}
				}
			}
		} catch (IOException e) {
			// ignore this exception
		}
		return hasMoreThanOneLevelOfCompatibleRuntime;
	}

	/**
	 * Same filter and choice as getLatestRuntimeInstallLocation, but returns the version string.
	 * The result is null when no key qualifies and "" when the install locations cannot be read.
	 */
	public String getLatestCompatibleRuntimeInstallVersion() {

		try {
			HashMap<String, String> brokers = LocalBrokerUtilities
					.getLocalBrokerInstallLocations();
			String latestVersion = null;
			for (String versionName : brokers.keySet()) {
				if (RepositoryRuntimeManager.CURRENT_VERSION.getMajor() == Version
						.parseVersion(versionName).getMajor()) {
					if (RepositoryRuntimeManager.CURRENT_VERSION
							.compareTo(Version.parseVersion(versionName)) >= 0) {
						if (latestVersion == null) {
							latestVersion = versionName;
						} else {

							if (compareVersion(latestVersion, versionName) < 0) {
								latestVersion = versionName;
							}
						}
					}
				}
			}
			return latestVersion;
		} catch (IOException e) {
			// ignore this exception
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Any version that fails to parse makes the result 0, so callers treat the pair as equal and
	 * keep the version they already picked.
	 */
	public static long compareVersion(String version1, String version2) {
		long retVal = 0;
		try {
			retVal = new Version(version1).compareTo(new Version(version2));
		} catch (Throwable e) {
			retVal = 0;
		}
		return retVal;
	}

	public boolean isBrokerRuntimePriorTo7001(String version) {
		boolean returnVal = false;
		try {
			Version thisVersion = Version.parseVersion(version);
			if (thisVersion.compareTo(new Version("7.0.0.1")) < 0)
				returnVal = true;
		} catch (Throwable e) {
			returnVal = false; // if any throwables occur, ignore it
		}
		return returnVal;

	}

	/**
	 * Parses the install location string stored for the broker name.
	 */
	public Object getRuntimeToUse(String brokerName) {
		return InstallLocation.parse((String) brokerToRuntime.get(brokerName));
	}

	/**
	 * Get the install locations for the appropriate broker
	 *
	 * @return
	 */
	public List<InstallLocation> getInstallLocations() {
		// Lists install locations that pass the major-number and not-newer filter. A version name
		// that cannot be parsed is added anyway. A FileNotFoundException is shown as a
		// not-installed error, and the result is sorted in InstallLocation's natural order.
		List<InstallLocation> installLocations = new ArrayList<InstallLocation>();

		try {
			HashMap<String, String> brokers = LocalBrokerUtilities
					.getLocalBrokerInstallLocations();

			for (String versionName : brokers.keySet()) {
				try {

					if (RepositoryRuntimeManager.CURRENT_VERSION.getMajor() == Version
							.parseVersion(versionName).getMajor()) {
						if (RepositoryRuntimeManager.CURRENT_VERSION
								.compareTo(Version.parseVersion(versionName)) >= 0)
							installLocations.add(new InstallLocation(
									versionName, brokers.get(versionName)));
					}
				} catch (Throwable t) {
					// if the name cannot be translated into a version
					// then add it anyway.
					installLocations.add(new InstallLocation(versionName,
							brokers.get(versionName)));
				}
			}
		} catch (FileNotFoundException e) {
			// the broker is not installed, so will never have any runtimes.
			RepositoryRuntimeManager.getInstance()
					.showError(new BrokerRuntimeException(
							NLS
									.bind(
											RepositoryMessages.errorMQSINotInstalled,
											e.getLocalizedMessage())));
		} catch (IOException e) {
			RepositoryRuntimeManager.getInstance().showError(e);
		}

		Collections.sort(installLocations);

		return installLocations;
	}

	public synchronized void setRuntimeToUse( final String brokerName, final Object obj ) {
	}

	/**
	 * Writes each pair into the RuntimeToUse child of the plugin's configuration-scope node. Keys
	 * not in the map are left as they were. flush persists the node, and a BackingStoreException
	 * is ignored.
	 */
	private void saveBrokerToRuntime() {
		Enumeration entries;
		IEclipsePreferences ibnodeDefaults = new ConfigurationScope()
		.getNode(RepositoryPlugin.getDefault().getBundle()
				.getSymbolicName());
		Preferences defaults = ibnodeDefaults.node(RUNTIME_TO_USE);

		entries = brokerToRuntime.keys();
		while (entries.hasMoreElements()) {
			String key = (String) entries.nextElement();
			defaults.put(key, (String) brokerToRuntime.get(key));
		}

		try {
			defaults.flush();
		} catch (BackingStoreException e) {
		}
	}

	/**
	 * Import the service properties into the configurable service on the
	 * broker of the given model.
	 *
	 * @param name
	 * @param source
	 * @param model
	 */
	public void importConfigurableServices( final String name, final Object source, final ServicesModel model) {
		// Reads the service definition as an XML memento. Its csName and csType attributes
		// identify the configurable service on the target broker, which is fetched or created.
		// Every other attribute becomes a property written to that service. Any exception is
		// reported through showError.
		try {
			// Produce the stream appropriately depending upon the parameter
			// type
			InputStream is = null;
			try {
				if (source instanceof File) {
					is = new FileInputStream((File) source);
				} else if (source instanceof IFile) {
					is = ((IFile) source).getContents();
				}
			} catch (FileNotFoundException e) {
				this.showError(e);
			}

			// A source that is neither File nor IFile gets here. So does a missing file, in which
			// case the user sees the FileNotFoundException and then this error.
			if (is == null) {
				// source is neither IFile, nor File.
				this.getInstance().showError(
						new Exception(NLS.bind(RepositoryMessages.errorOpeningFileStream, name)));
				return;
			}

			//Use an InputReader over XML memento to restore properties
			InputStreamReader reader = new InputStreamReader(is);
			// Malformed XML makes createReadRoot throw, which the outer catch reports.
			XMLMemento memento = XMLMemento.createReadRoot(reader);

			if (memento != null) {
				String confServiceName = memento.getString("csName"); //$NON-NLS-1$
				String csType = memento.getString("csType"); //$NON-NLS-1$
				RepositoryModel brokerModel = model.getBroker();
				ConfigurableService service = brokerModel
						.getOrCreateConfigurableService(csType, confServiceName);
				if (service == null) {
					// we couldn't create the service
					this
					.getInstance()
					.showError(
							new Exception(
									NLS
									.bind(
											RepositoryMessages.errorGetOrCreateConfigurableService,
											csType,
											confServiceName)));
					return;
				}
				Properties props = new Properties();
				// The two identity attributes are skipped so they are not written as service
				// properties.
				for (String key : memento.getAttributeKeys()) {
					if (key.equals("csName") || key.equals("csType")) { //$NON-NLS-1$ //$NON-NLS-2$
						continue;
					}
					props.setProperty(key, memento.getString(key));
				}

				// Now write the properties to the target broker
				brokerModel.updateConfigurableService(service,props);
			}
			reader.close();
		} catch (Exception e) {
			showError(e);
		}
		return;
	}

	/**
	 * A few pre-flight checks are done on the selected service files before
	 * they are imported into the target via a step engine.
	 *
	 * @param files
	 * @param target
	 */
	public void importServices(Object[] files, final ServicesModel target) {
		// Ask if there are any dirty editors--if there are save them
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
			List<IEditorPart> dirtyEditors = Arrays.asList(PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getDirtyEditors());
			if (!dirtyEditors.isEmpty()) {
				if (!PlatformUI.getWorkbench().saveAll(PlatformUI.getWorkbench().getActiveWorkbenchWindow(),
						PlatformUI.getWorkbench().getActiveWorkbenchWindow(), null, true)) {
					return; // Some files have not been saved.
				}
			}
		}
		// Check to ensure that the selection is of valid type and structure
		for (Object object : files) {
			if (object instanceof IFile) {
				String ext = ((IFile) object).getFileExtension();

				if (!SERVICE_FILE_NO_DOT.equalsIgnoreCase(ext)) {
					MessageDialog
					.openError(
							PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow()
							.getShell(),
							RepositoryMessages.errorDialogTitle,
							NLS.bind(
									RepositoryMessages.errorServiceFileCanNotBeDeployed,
									((IFile) object).getFullPath().toString()));
					return;
				}

			} else if (object instanceof String) {
				File file = new File((String) object);
				if (!file.isFile()
						|| !file.getName().endsWith(SERVICE_FILE)) {
					MessageDialog
					.openError(
							PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow()
							.getShell(),
							RepositoryMessages.errorDialogTitle,
							NLS.bind(
									RepositoryMessages.errorServiceFileFromFileSystemCanNotBeDeployed,
									file.getAbsolutePath()));
					return;
				}
			}
		}



		// Every file gets a step of the same type, since the target here is a ServicesModel.
		List steps = new ArrayList();

		for (final Object object : files) {
			// Fire the action here
			steps.add(new ImportConfigurableServiceStep(object, target));
		}
		StepEngine engine = new StepEngine(steps, true, Display.getCurrent(),
				false);
		engine.setCancelMessage(RepositoryMessages.cancelImportService);
		engine.setFailureMessage(RepositoryMessages.failImportService);
		engine.start();
	}

}
