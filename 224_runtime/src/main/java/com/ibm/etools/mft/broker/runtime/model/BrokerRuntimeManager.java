/*
 * Keeps one workbench-wide model of local and remote brokers and drives deployment to them. A
 * lazily created singleton reads remote broker connection files from the plugin state location and
 * merges them with locally discovered brokers into one sorted list. That list is rebuilt whenever
 * proxy listener callbacks or explicit refreshes report a change, and the changed model object is
 * then passed on to registered listeners. Deployment builds or reuses a generated BAR in a
 * dedicated workspace project, checks for empty archives, runs the deploy and records the outcome
 * in an in-memory log mirrored to a delimited text file. It also matches debug launch
 * configurations to engine signatures and picks compatible runtime install locations by version.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.AdministeredObjectListener;
import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyRequestFailureException;
import com.ibm.broker.config.proxy.ConfigurableService;
import com.ibm.broker.config.proxy.DeployResult;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.LocalBrokerUtilities;
import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.broker.config.proxy.MQPropertyFileBrokerConnectionParameters;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.handler.BARModelHandlerManager;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.BAMessageSetUtil;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.broker.runtime.FileUtils;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.runtime.preferences.BrokerRuntimePreferencePage;
import com.ibm.etools.mft.broker.runtime.wizards.ReferencedProjectsSelectionDialogWrapper;
import com.ibm.etools.mft.broker.runtime.wizards.steps.DeployStep;
import com.ibm.etools.mft.broker.runtime.wizards.steps.ImportConfigurableServiceStep;
import com.ibm.etools.mft.broker.runtime.wizards.steps.StepEngine;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.utils.MBStorageUtils;
import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.wizards.defaultcfgwiz.DefaultCfgWizPgThree;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.utils.DotNETUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.ServerSocket;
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
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.XMLMemento;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Receives administered-object callbacks (processActionResponse, processDelete, processModify) and
 * the default configuration wizard's observable; each route ends in notifyModelChange or a broker
 * refresh. Apart from getInstance and setRuntimeToUse, no method here is synchronized, so the
 * lists and maps below have no locking of their own.
 */
public class BrokerRuntimeManager implements AdministeredObjectListener, Observer{
	
	/**
	 * Launch configuration type id used by getLaunchConfiguration both to find existing debug
	 * configurations and to create new ones.
	 */
	private static final String LAUNCH_DELEGATE="com.ibm.etools.mft.debug.internal.mbLaunchConfigurationDelegate";
	
	/**
	 * Prefix for new launch configuration names; host and port of the signature are appended, e.g.
	 * host h1 and port 4000 give "Integration Bus Launch Configuration_h1_4000_".
	 */
	private static final String CONFIGURATION_NAME = "Integration Bus Launch Configuration"; //$NON-NLS-1$
	/**
	 * Suffix appended to every generated BAR name; see getGenBarFile for the full naming rule.
	 */
	private static final String GEN_BAR_FILE = "generated.bar"; //$NON-NLS-1$
	/**
	 * Workspace project that holds generated BARs; getGenProject creates and opens it on first
	 * use.
	 */
	private static final String GEN_PROJECT = "GeneratedBarFiles"; //$NON-NLS-1$
	/**
	 * Name of the deployment log file kept directly inside the plugin state location.
	 */
	private static final String LOGFILE = "deployment.log";
	private static BrokerRuntimeManager instance;
	/**
	 * Separates the five fields of a deployment header line in the log file; readLogEntry tells
	 * header lines from event lines by splitting on it and counting exactly five parts.
	 */
	public static final String LOGENTRY_DEPLOY_DELIMITER = ">>";
	/**
	 * Separates the fields of a serialized event line: message number, source, formatted
	 * timestamp, then one field per insert.
	 */
	public static final String LOGENTRY_EVENT_DELIMITER = "<<";
	public static final String LOGENTRY_NEWLINE = System.getProperty("line.separator");
	/**
	 * Name of the preference child node under this plugin's configuration scope that maps broker
	 * names to runtime location strings.
	 */
	private static final String RUNTIME_TO_USE = "RuntimeToUse";
	public static final String CONFIGURABLE_SERVICE_FILE = ".configurableservice";
	public static final String CONFIGURABLE_SERVICE_FILE_NO_DOT = "configurableservice";
	/**
	 * Preference key; when true, deployBarFile skips the empty-BAR confirmation. The confirmation
	 * dialog writes its toggle state under this key each time it is shown.
	 */
	public static final String DONT_CONFIRM_DEPLOY_EMPTY_BAR = "CONFIRM_DEPLOY_EMPTY_BAR";
	/**
	 * The BAR editor bundle, class and method below are resolved reflectively in generateBarFile;
	 * when the bundle is not installed the preference is not read and no compile flag comes from
	 * it.
	 */
	private static final String BAR_EDITOR_PLUGIN_NAME = "com.ibm.etools.mft.bar.editor.ext";
	private static final String BAR_PREF_CLASS_NAME = "com.ibm.etools.mft.bar.editor.ext.preference.BARPreferenceInitializer";
	private static final String BAR_PREF_METHOD_NAME ="isDefaultDndDeployStyle";
	private static final Version CURRENT_TOOLKIT_VERSION = new Version("9.0.0.1");
	/**
	 * Background refresher created and started once by getInstance; held statically so
	 * getRefresher can return it.
	 */
	static Refresher refresher= null;
	/**
	 * Broker name to runtime location string, filled from preferences by loadBrokerToRuntime and
	 * read by getRuntimeToUse.
	 */
	private Hashtable<String, String> brokerToRuntime = new Hashtable<String, String>();
	
	/**
	 * Written by the source-deploy error dialog in generateBarFile; it is an instance field shared
	 * across calls, so it holds the answer from the most recent prompt.
	 */
	public boolean changeDeployStyle = false;
	/**
	 * Builds the key as dir + "/" + templateName and tests list membership, e.g. ("Timer",
	 * "Template") gives "Timer/Template", which is listed. The match is exact and case-sensitive.
	 */
	public static boolean isIBMPredef(String dir, String templateName) {
		String propertyName = dir + "/" + templateName;
		if(IBMPredef.contains(propertyName)) {			
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Filled once by the static initializer below and not changed anywhere else in this class.
	 */
	static ArrayList<String> IBMPredef = new ArrayList<String>();
	
	// IBM-supplied configurable services, as "type/name"
	static {
		IBMPredef.add("Aggregation/Template");
		IBMPredef.add("Collector/Template");
		IBMPredef.add("JavaClassLoader/Template");
		IBMPredef.add("Resequence/Template");
		IBMPredef.add("Timer/Template");
		IBMPredef.add("EISProviders/PeopleSoft");
		IBMPredef.add("EISProviders/SAP");
		IBMPredef.add("EISProviders/Siebel");
		IBMPredef.add("EISProviders/Twineball");
		IBMPredef.add("EISProviders/JDEdwards");
		IBMPredef.add("JDBCProviders/DB2");
		IBMPredef.add("JDBCProviders/Informix");
		IBMPredef.add("JDBCProviders/Informix_With_Date_Format");
		IBMPredef.add("JDBCProviders/Microsoft_SQL_Server");
		IBMPredef.add("JDBCProviders/Oracle");
		IBMPredef.add("JDBCProviders/Sybase_JConnect6_05");
		IBMPredef.add("JMSProviders/ActiveMQ");
		IBMPredef.add("JMSProviders/BEA_Weblogic");
		IBMPredef.add("JMSProviders/FioranoMQ");
		IBMPredef.add("JMSProviders/Generic_File");
		IBMPredef.add("JMSProviders/Generic_LDAP");
		IBMPredef.add("JMSProviders/JBoss");
		IBMPredef.add("JMSProviders/JOnAS");
		IBMPredef.add("JMSProviders/Joram");
		IBMPredef.add("JMSProviders/OpenJMS");
		IBMPredef.add("JMSProviders/Oracle_OEMS");
		IBMPredef.add("JMSProviders/Oracle_AQ");
		IBMPredef.add("JMSProviders/SeeBeyond");
		IBMPredef.add("JMSProviders/SonicMQ");
		IBMPredef.add("JMSProviders/SwiftMQ");
		IBMPredef.add("JMSProviders/Tibco_EMS");
		IBMPredef.add("JMSProviders/WebSphere_MQ");
		IBMPredef.add("JMSProviders/WebSphere_WAS_Client");
		IBMPredef.add("MonitoringProfiles/DefaultMonitoringProfile");
		IBMPredef.add("ServiceRegistries/DefaultWSRR");
		IBMPredef.add("TCPIPClient/Default");
		IBMPredef.add("TCPIPServer/Default");
		IBMPredef.add("CICSConnection/CICSConnectionTemplate");
		IBMPredef.add("FTEAgent/Template");
		IBMPredef.add("JDBCProviders/Teradata");
		IBMPredef.add("JDBCProviders/solidDB");
		IBMPredef.add("SAPConnection/Template");
		IBMPredef.add("CORBA/CORBATemplate");
		IBMPredef.add("JDEdwardsConnection/JDEdwardsConnectionTemplate");
		IBMPredef.add("EmailServer/EmailTemplate");
		IBMPredef.add("ActivityLog/ActivityLogTemplate");
		IBMPredef.add("DataCaptureSource/DataCaptureSourceTemplate");
		IBMPredef.add("DotNetAppDomain/AppDomainTemplate");
		IBMPredef.add("CDServer/Default");
		IBMPredef.add("ConnectorProviders/ConnectorProviderTemplate");
		IBMPredef.add("DataCaptureStore/DefaultCaptureStore");
		IBMPredef.add("WXSServer/Default");
		IBMPredef.add("DataDestination/WMQDestinationTemplate");
	}
	
	/**
	 * Singleton
	 * @return The BrokerRuntimeManager for this workbench
	 */
	public static synchronized BrokerRuntimeManager getInstance() {
		if(instance == null) {
			instance = new BrokerRuntimeManager();
			instance.refreshBrokers(true, true);
			refresher = new Refresher(instance);
			refresher.start();
		}
		return instance;
	}
	
	/**
	 * Deployment log entries, newest at index 0; readLogEntry replaces the whole list when the
	 * file holds entries.
	 */
	private List<DeploymentLogEntry> logs = new ArrayList<DeploymentLogEntry>();
	/**
	 * Viewers told through notifyViewer whenever an entry is added via the four-argument addLog or
	 * the log is cleared.
	 */
	private List<ILogNotifier> logNotifiers = new ArrayList<ILogNotifier>();
	/**
	 * Combined view: sorted local brokers followed by sorted remote brokers, cleared and rebuilt
	 * by each refreshBrokers call.
	 */
	private List<BrokerModel> brokers = new ArrayList<BrokerModel>();
	/**
	 * Remote brokers keyed by BrokerModel.getConnectionInfo; importRemoteBroker rejects a second
	 * file with the same key.
	 */
	private HashMap<String,BrokerModel> remoteBrokers = new HashMap<String,BrokerModel>();
	private List<IModelChangeListener> modelChangeListeners = new ArrayList<IModelChangeListener>();
	/**
	 * Local brokers keyed by name; kept across refreshes so a known broker's model is reconnected
	 * rather than recreated.
	 */
	private HashMap<String,BrokerModel> localBrokers = new HashMap<String,BrokerModel>();
	
	/**
	 * Loads remote brokers first, seeds the policy and binding sets with one default name each,
	 * and registers with the configuration wizard's refresher so update runs when that observable
	 * notifies.
	 */
	public BrokerRuntimeManager() {
		// load all the remote brokers from the plugin state location
		loadRemoteBrokers();
		policiesSet.add("WSS10Default");
		bindingsSet.add("WSS10Default");
		DefaultCfgWizPgThree.refreshers.addObserver(this);
	}
	
	/**
	 * Copies every key and value under the RuntimeToUse node into brokerToRuntime. keys() is the
	 * only call that can throw the backing store error, and it throws before the loop, so a
	 * failure leaves the map unchanged.
	 */
	private void loadBrokerToRuntime() {
		Preferences compat = new ConfigurationScope().getNode(
		        BrokerRuntimePlugin.getDefault().getBundle().getSymbolicName()).node(RUNTIME_TO_USE);
		
		try {
			String[] keys = compat.keys();			
			for (String key : keys) {
				String value = compat.get(key, "");
				this.brokerToRuntime.put(key, value);
			}
		} catch (BackingStoreException e) {
		}		
	}
	
	/**
	 * Returns the live list, not a copy; callers see it cleared and refilled by later
	 * refreshBrokers calls.
	 */
	public List<BrokerModel> getBrokerRuntimes() {
		int total = brokers.size();
		return brokers;
	}
	
	/**
	 * Rebuilds brokers in two phases. Local names are fetched; known models are reconnected, new
	 * ones built and refreshed, and any previously known name not reported again is disconnected
	 * and dropped. Example: known {A,B}, reported {B,C} gives B reconnected, C created and A
	 * removed. Remote models are then each refreshed and appended after the sorted locals, so
	 * locals always come first. force only decides whether a failed local lookup is shown.
	 */
	public void refreshBrokers(boolean force, boolean refreshChildren) {
		brokers.clear();
		
		
		// Starts with every known local name; each name still reported is removed in the loop
		// below, so whatever remains afterwards is stale.
		List<String> invalidBrokers = new ArrayList<String>();
		invalidBrokers.addAll(localBrokers.keySet());
		
		// Add local brokers
		String[] localBrokerNames = getLocalBrokerNames(force);
		for (String localBrokerName : localBrokerNames) {
			BrokerModel brokerModel = localBrokers.get(localBrokerName);
			if (brokerModel != null) {
				// An existing local model is only reconnected here; a full refresh with
				// refreshChildren happens only for a newly created model.
				brokerModel.connect();
			} else {
				brokerModel = new BrokerModel(localBrokerName);
				brokerModel.refresh(true, refreshChildren);
			}
			
			localBrokers.put(localBrokerName, brokerModel);
			brokers.add(brokerModel);
			invalidBrokers.remove(localBrokerName);
		}
		
		if (!invalidBrokers.isEmpty()) {
			for (String invalidBroker : invalidBrokers) {
				BrokerModel invalidBrokerModel = localBrokers.get(invalidBroker);
				// Stale models are disconnected before removal so no connection stays open for a
				// broker that is no longer in the map.
				if (invalidBrokerModel.isConnected()) {
					invalidBrokerModel.disconnect();
				}
				localBrokers.remove(invalidBroker);
			}
		}
		// Sorting before the remote brokers are appended keeps the two groups apart, each in its
		// own order.
		Collections.sort(brokers);
		// Add remote brokers
		
		List remoteBrokers2 = new ArrayList();
		Iterator<BrokerModel> iterator = remoteBrokers.values().iterator();
		while(iterator.hasNext()) {
			BrokerModel remoteBroker = iterator.next();
			remoteBrokers2.add(remoteBroker);
			remoteBroker.refresh(true, refreshChildren);
		}
		Collections.sort(remoteBrokers2);
		brokers.addAll(remoteBrokers2);
	}

	/**
	 * Never returns null.
	 * @return Names of the local brokers. The array can be empty, so calling classes
	 * will have to deal with this scenario.
	 */
	
	public String[] getLocalBrokerNames(boolean force) {
		String[] localBrokerNames = new String[0];
		
		try {
			localBrokerNames = LocalBrokerUtilities.getLocalBrokerNames(7, 7);
		} catch (Exception ex) {
			// refreshBrokers passes true both from getInstance and when notifyModelChange receives
			// the manager, so those paths return an empty array silently on failure.
			if (!force) {
				BrokerRuntimeManager.getInstance().showError(ex);
			}
		}
		
		return localBrokerNames;
	}
	
	/**
	 * Starts the deploy on the execution group and join blocks the calling thread until it
	 * finishes, then returns the DeployResult's responses. Returns null when the operation
	 * finished without a result.
	 */
	public Enumeration<LogEntry> deployTo(String resourceName, ExecutionGroupModel executionGroup, String barFilePath) {
		LongOperation deployAction = executionGroup.deploy(resourceName, barFilePath, true, 600000);
		deployAction.join();

		if (deployAction.result != null) {
			return ((DeployResult)deployAction.result).getDeployResponses();
		}

		return null;
	}
	
	/**
	 * Copies the result's responses into a list, builds one entry with the broker and group names
	 * taken from the model, stores and writes it through the one-argument addLog, then notifies
	 * log viewers. The one-argument overload itself does not notify.
	 */
	public void addLog(String resourceName, ExecutionGroupModel executionGroup, DeployResult deployResult, Date date) {
		List<LogEntry> logEntries = new ArrayList<LogEntry>();
		Enumeration<LogEntry> eu = deployResult.getDeployResponses();
		while (eu.hasMoreElements()) {
			logEntries.add((LogEntry) eu.nextElement());
		}
		addLog(new DeploymentLogEntry(resourceName, executionGroup.getBroker().getName(), executionGroup.getName(),
				logEntries, deployResult.getCompletionCode(), date));
		logNotify();
	}
	
	/**
	 * Adds to the list of deployment log entries and writes it to disk.
	 * Entries with lower indexes in the list are more recent
	 * than those with higher indexes
	 * @param deployLogEntry
	 */
	public void addLog(DeploymentLogEntry deployLogEntry) {
		// Inserting at 0 keeps newest first in memory, while writeLogEntry appends to the end of
		// the file; readLogEntry reverses file order back to newest first.
		logs.add(0,deployLogEntry);
		commitLog(deployLogEntry);
	}
	
	/**
	 * Commits a single deployment log entry to disk
	 * @param deployLogEntry
	 */
	protected void commitLog(DeploymentLogEntry deployLogEntry) {
		// create=true makes the state directory and file if missing; when getLogFile still returns
		// null, writeLogEntry writes nothing.
		writeLogEntry(getLogFile(true), deployLogEntry);
	}
	
	// Empties the log file rather than deleting it
	private void removeLogs(File logFile) {
		try {
			if (logFile != null && logFile.exists()) {
				// Opening with FileOutputStream truncates the file to zero bytes; the empty write
				// adds nothing. IO failures are silently ignored.
				FileOutputStream out = new FileOutputStream(logFile);
				out.write("".getBytes());
				out.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
	
	/**
	 * Appends one header line followed by one line per event, each ended by the platform line
	 * separator. It writes only when the file already exists, and seeking to the current length
	 * keeps all earlier entries.
	 */
	private void writeLogEntry(File logFile, DeploymentLogEntry deployLogEntry) {
		try {
			if (logFile != null && logFile.exists()) {
				RandomAccessFile out = new RandomAccessFile(logFile,"rw");
				out.seek(out.length());

				out.writeBytes(serializeDeployLogEntry(deployLogEntry) + LOGENTRY_NEWLINE);
				List<LogEntry> events = deployLogEntry.getEvents();
				if (events != null && !events.isEmpty()) {
					Iterator<LogEntry> iterator = events.iterator();
					while(iterator.hasNext()) {
						LogEntry event = iterator.next();
						out.writeBytes(serializeLogEntry(event) + LOGENTRY_NEWLINE);
					}
				}
				
				out.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
	
	/**
	 * Serializes a deployment log entry into one delimited line
	 * @param deployLogEntry
	 * @return
	 */
	private String serializeDeployLogEntry(DeploymentLogEntry deployLogEntry) {
		// Fields in order: resource, broker, group, completion code as int, timestamp in
		// milliseconds; e.g. resource a.bar, broker B1, group default give "a.bar>>B1>>default>>"
		// followed by the code and the millis. Field values must not contain ">>" for the line to
		// split back into exactly five parts.
		return	deployLogEntry.getResourceName() + LOGENTRY_DEPLOY_DELIMITER + 
			deployLogEntry.getBrokerName() + LOGENTRY_DEPLOY_DELIMITER + 
			deployLogEntry.getEgName() + LOGENTRY_DEPLOY_DELIMITER +
			deployLogEntry.getCompletionCode().intValue() + LOGENTRY_DEPLOY_DELIMITER +
			deployLogEntry.getTimeStamp().getTime();
	}
	
	private String serializeLogEntry(LogEntry logEntry) {
		// Produces number<<source<<formatted time, then one <<insert per insert; e.g. two inserts
		// x and y give "n<<src<<time<<x<<y". A missing timestamp is replaced by the current time
		// so every line has a time field. LogEntry.getLogEntryFromString reads the line back.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z"); //$NON-NLS-1$
		Date time = logEntry.getTimestamp();
		if (time == null) {
			time = new Date();
		}
		String val =  logEntry.getMessageNumber() + LOGENTRY_EVENT_DELIMITER + 
						logEntry.getSource() + LOGENTRY_EVENT_DELIMITER +
						sdf.format(time);
		int size = logEntry.getInsertsSize();
		if (logEntry.getInsertsSize() > 0) {
			for (int index = 0; index < size; index++) {
				val += LOGENTRY_EVENT_DELIMITER;
				val += logEntry.getInsert(index);
			}
		}
		return val.toString();
	}
	
	/**
	 * Accepts only an array of exactly five parts, as produced by splitting a header line;
	 * anything else gives null. The five strings go unparsed to the DeploymentLogEntry string
	 * constructor.
	 */
	private DeploymentLogEntry deserializeDeployLogEntry(String[] values) {
		if (values != null && values.length == 5) {
			return new DeploymentLogEntry(values[0], values[1], values[2], values[3], values[4]);

		}
		return null;
	}
	
	private LogEntry deserializeLogEntry(String line) {
		return LogEntry.getLogEntryFromString(line);
	}
	
	/**
	 * Read in all the logs from the log file and create deployment log entries.
	 */
	private void readLogEntry(File logFile) {
		List<DeploymentLogEntry> deployLogEntries = null;
		try {
			if (logFile != null && logFile.exists()) {
				deployLogEntries = new ArrayList<DeploymentLogEntry>();
				RandomAccessFile in = new RandomAccessFile(logFile, "r");
				DeploymentLogEntry logEntry = null;
				String line = null;
				while((line = in.readLine()) != null) {
					// The split pattern ">>" contains no regex metacharacters, so it splits
					// literally; five parts mark a header, any other count an event line.
					String[] values = line.split(LOGENTRY_DEPLOY_DELIMITER);
					if (values.length == 5) {
						// This is a deploy line, so create the result
						// But first, if this isn't the first line, save 
						// the previous log
						if (logEntry != null ) {
							// Each completed entry goes to index 0, so the entry written last in
							// the file ends up first in the list, matching the in-memory order
							// addLog keeps.
							deployLogEntries.add(0,logEntry);
						}
						logEntry = deserializeDeployLogEntry(values);
					} else {
						// This is a deploy response line, so add it
						// to the current deployment entry
						if (logEntry != null) {
							LogEntry logEntry2 = deserializeLogEntry(line);
							logEntry.addEvent(logEntry2);
						}
					}
				}
				
				// Add the last logEntry
				if (logEntry != null ) {
					deployLogEntries.add(0,logEntry);
				}
				in.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		
		// Only clear the logs once we have logs to replace them with
		if (deployLogEntries != null && !deployLogEntries.isEmpty()) {
			// The new list replaces the field rather than being copied into it; an unreadable or
			// empty file leaves logs as they were.
			logs.clear();
			logs = deployLogEntries;
		}
	}
	
	/**
	 * Get path to the file on disk that contains all the deployments
	 */
	protected File getLogFile(boolean create) {
		try {
			File stateLoc = BrokerRuntimePlugin.getDefault().getStateLocation().toFile();
			if (!stateLoc.exists() && create) {
				FileUtils.createDirs(stateLoc.getAbsolutePath());
			}
			// If the stateLoc still doesn't exist, don't create the file to log to
			if (!stateLoc.exists()) {
				return null;
			}
			File logFile = BrokerRuntimePlugin.getDefault().getStateLocation().append(LOGFILE).toFile();
			if(!logFile.exists() && create) {
				logFile.createNewFile();
			}
			return logFile;
		} catch (IllegalStateException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * Load deployment logs
	 */
	public void loadLogs() {
		// Clearing first means that when the file holds no entries, logs stays empty rather than
		// keeping older in-memory entries.
		logs.clear();
		readLogEntry(getLogFile(false));
	}
	
	/**
	 * Will return the generated bar file for the resource
	 */
	
	public IFile getGenBarFile(IResource resource) {
		try {
			IProject proj = this.getGenProject();
			//append the project name and the "project string" to the file name
			StringBuffer genFileName = new StringBuffer(resource.getProject().getName());
			genFileName.append(resource instanceof IProject ? "project" : "/"+resource.getProjectRelativePath());
			genFileName.append(".").append(GEN_BAR_FILE);
			IFile fil = proj.getFile(genFileName.toString());
			return fil;
		} catch (Exception e) {
			showError(e);
			return null;
		}
	}
	
	/**
	 * Creates and opens the project on first use with no progress reporting; a CoreException is
	 * shown and null returned.
	 */
	private IProject getGenProject() {
		try {
			IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(GEN_PROJECT);
			if (!proj.exists()) {
				proj.create(new NullProgressMonitor());
			}
			if (!proj.isOpen()) {
				proj.open(new NullProgressMonitor());
			}
			return proj;
		} catch (CoreException e) {
			showError(e);
			return null;
		}
	}
	
	public MultiStatus generateBarFile(IFile barFile,  IResource resource, String version) throws Exception {
		if ( barFile.exists() ) {
			if ( !BARModelHandlerManager.getInstance().getActiveHandler().isBrokerArchiveStale(barFile) ) 
				return new MultiStatus(BrokerRuntimePlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, new IStatus[]{new Status(IStatus.OK, BrokerRuntimePlugin.getDefault().getBundle().getSymbolicName(), null)}, "", null);
			else {
				try {
					CoreException ex = null;
					//try to remove the stale file up to 3 times,
					//waiting a bit after each failure
					for (int loopcount = 0; loopcount < 3; loopcount++) {
						// ex is reset on each pass, so only the outcome of the last attempt
						// decides whether an error is shown below.
						ex = null;
						try {
							barFile.delete(true, new NullProgressMonitor());
						} catch (CoreException e) {
							ex = e;
							try {
								this.wait(1000);
							} catch (Throwable th) {
								
							}
						}
					}
					if ( ex != null )
						throw ex;
				} catch (CoreException e) {
					// The delete failure is shown, but generation still goes on with a new
					// BrokerArchiveFile on the same path.
					showError(e);
				}
			}
		} 

		BrokerArchiveFile bar = new BrokerArchiveFile(barFile);
		Properties compileFlag = new Properties();
		
		// A set, so a dependency equal to the resource itself, or listed twice, is added once.
		Set<IResource> resources = new HashSet<IResource>();
		resources.add(resource);
		// Only message flows pull in referenced message set files and, for broker projects,
		// referenced library projects.
		if(resource.getName().endsWith(".msgflow")) {
			resources.addAll(getFlowDependentResources(resource));
		}
		
		// get dependent .NET projects for resolved references
		Set<IProject> dotNETProjects = DotNETUtils.getAllResolvedDotNETDependencies(resource.getProject());
		
		// show dialog selection dialog with the flow resource and get confirmation
		
		if(!dotNETProjects.isEmpty()){
			final ReferencedProjectsSelectionDialogWrapper d = new ReferencedProjectsSelectionDialogWrapper(dotNETProjects);
			Display.getDefault().syncExec(new Runnable() {				
				@Override
				public void run() {
					d.open();
				}
			});
			boolean deployDotNET = d.isOK();
			if(deployDotNET){
				resources.addAll(d.getCheckedProjects());
			}
		}

		List<Deployable> deployables = new ArrayList<Deployable>();
		for (IResource res : resources) {
			// Only the first deployable returned for each resource is used; a null list skips that
			// resource entirely.
			List manifestDeployableBundles = bar.getBrokerArchiveDeployModel().getOrCreateDeployableFromWorkspaceResource(res);
			Deployable mainDeployable = null;
			if(manifestDeployableBundles!=null) {
				mainDeployable = (Deployable) bar.getBrokerArchiveDeployModel().getOrCreateDeployableFromWorkspaceResource(res).get(0);		
			}
			if(mainDeployable!=null) {
				// Application/library and .NET projects point at their .project file, broker
				// projects at the project path, and other projects are added with no workspace
				// resource set; non-project resources use their own full path.
				if (res instanceof IProject) {
					if(ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject)res)) {
						mainDeployable.setWorkspaceResource(res.getFullPath().append(".project").toString());
					} else if( WorkspaceHelper.isMessageBrokerProject((IProject)res) ) {						
						mainDeployable.setWorkspaceResource(res.getFullPath().toString());
					} else if(WorkspaceHelper.isDotNETProject((IProject)res)){
						mainDeployable.setWorkspaceResource(res.getFullPath().append(".project").toString());
					}
				} else {
					mainDeployable.setWorkspaceResource(res.getFullPath().toString());
				}
				
				deployables.add(mainDeployable);
			}	
		}
	
		if (version.equals("8.0.0.0")) {
			if (resource.getName().endsWith(".msgflow")) {
				compileFlag.put("COMPILE_SOURCE", "COMPILE_SOURCE");
			}
		} else {
			Object bsource = null;
			
			// ask the BAR editor preference for the default deploy style
			Bundle bundle = Platform.getBundle(BAR_EDITOR_PLUGIN_NAME);
			if (bundle != null) {
				Class clazz = bundle.loadClass(BAR_PREF_CLASS_NAME);
				Method method;
				method = clazz.getMethod(BAR_PREF_METHOD_NAME);
				bsource = method.invoke(method);
			}
			
			
			if (bsource != null && bsource instanceof Boolean && !(Boolean)bsource) {
				compileFlag.put("COMPILE_SOURCE", "COMPILE_SOURCE");
			}
		}
		IStatus[] genResult = bar.addEntry(new NullProgressMonitor(), null, deployables, compileFlag, Collections.EMPTY_MAP, false);
		boolean error = false; 
		// If any status text contains the message id BIP0841E, the user is asked on the UI thread
		// whether to change the deploy style; a yes reruns addEntry with COMPILE_SOURCE set, and
		// the new statuses replace the first ones.
		for(IStatus status : genResult ){
			if (status.toString() != null && status.toString().indexOf("BIP0841E") >= 0) {
				error = true;
			}
		}
		if(error) {
			this.changeDeployStyle = false;
			PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() { //schedule popup dialog in display thread.
				public void run() {
					changeDeployStyle = MessageDialog.openQuestion(null, BrokerRuntimeMessages.BARSourceDeployErrorDialogTitle, BrokerRuntimeMessages.BARSourceDeployErrorDialogText);
				}
			});
			//run deploy again if we are changing the deployment style
			if(changeDeployStyle) {
				compileFlag.put("COMPILE_SOURCE", "COMPILE_SOURCE");
				genResult = bar.addEntry(new NullProgressMonitor(), null, deployables, compileFlag, Collections.EMPTY_MAP, false);	
			} 
		} 
		// The BAR is saved even when statuses report errors. MultiStatus takes the highest child
		// severity, which deployFlowFile and deployAppOrLib test for ERROR.
		bar.save(new NullProgressMonitor());
		return new MultiStatus(BrokerRuntimePlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, genResult, "", null);
	}
	
	/**
	 * Starts from the message set files referenced by the flow; for a flow in a broker project it
	 * also adds the project of every library that project references. The returned set is the one
	 * from BAMessageSetUtil, extended in place.
	 */
	public static Collection<? extends IResource> getFlowDependentResources(IResource flow) throws CoreException {
		// get all message set and/or referenced set ids that have been referenced in the flow
		Set  msgSetFiles = BAMessageSetUtil.getReferencedMessageSetFiles(flow);
		if(WorkspaceHelper.isMessageBrokerProject(flow.getProject())){
			Set<IMBLibrary> dependentLibraries = (Set) ApplicationLibraryHelper.getAllLibrariesReferencedByProject(flow.getProject());
			for(IMBLibrary library : dependentLibraries) {
				IProject lib = library.getProject();
				msgSetFiles.add(lib);
			}
			return msgSetFiles;			
		}
		return msgSetFiles;
	}
	
	/**
	 * Computes the transitive closure of broker projects referenced from broker and adds each to
	 * resources; the empty-bodied loop repeats findAllReferecedBrokerProjects until a pass adds
	 * nothing.
	 */
	private static void addAssetInBrokerProject(Set resources, IProject broker) throws CoreException {
		Set<IProject> res = new HashSet<IProject>();
		res.add(broker);
		while(findAllReferecedBrokerProjects(res)){}
		for(IProject ioe: res){
			resources.add(ioe);
		}
	}
	
	/**
	 * One expansion step: adds every directly referenced broker project not yet in res and returns
	 * true if any were added. Example: A refs B, B refs C; pass one adds B, pass two adds C, pass
	 * three adds nothing and returns false. Cycles end because projects already in res are
	 * skipped.
	 */
	private static boolean findAllReferecedBrokerProjects(Set<IProject> res) throws CoreException {
		Set<IProject> refProjBrokers = new HashSet<IProject>();
		for (IProject proj: res) {
			IProject[] originalRefProjBrokers = proj.getDescription().getReferencedProjects();
			for (IProject refProj: originalRefProjBrokers) {
				if(!res.contains(refProj) && WorkspaceHelper.isMessageBrokerProject(refProj)){
					refProjBrokers.add(refProj);
				}
			}
		}
		res.addAll(refProjBrokers);
		if (refProjBrokers.size() > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * A resource inside an application or library project needs user confirmation, asked
	 * synchronously on the display thread, and the whole project then replaces it. The generated
	 * BAR is built for the broker's version; errors throw BrokerRuntimeException listing child
	 * messages, otherwise the BAR is deployed and its responses returned.
	 */
	public Enumeration<LogEntry> deployFlowFile(IResource file,
			ExecutionGroupModel model) throws Exception{
		if(ApplicationLibraryHelper.isApplicationOrLibraryProject(file.getProject())){
			// The list carries the dialog's answer out of the Runnable; left empty, it means the
			// user cancelled or closed the dialog.
			final List result = new ArrayList();
			final IResource r = file;
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					
					boolean confirmed = MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), BrokerRuntimeMessages.confirmTitle, NLS.bind(BrokerRuntimeMessages.confirmDeployAsAppLib, r.getName()));
					if(confirmed){
						result.add("OK"); //$NON-NLS-1$
					}
				}
			});
			if(result.size()==0){
				throw new Exception(BrokerRuntimeMessages.cancelDeployment);
			}
			file = file.getProject();
		}

		IFile msgFile = getGenBarFile(file);
		MultiStatus barGenResult = generateBarFile(msgFile, file, model.getBroker().getVersion());
		if (barGenResult.getSeverity() == IStatus.ERROR ) {
			if (barGenResult.isMultiStatus()) {
				// Child messages are appended after the heading with no separator between them.
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				PrintStream ps = new PrintStream(stream);
				ps.append(BrokerRuntimeMessages.deployCannotBuildBAR);
				for (IStatus status : barGenResult.getChildren()) {
					ps.append(status.getMessage());
				}
				ps.close();
				throw new BrokerRuntimeException(new String(stream.toByteArray()));
			} else {
				throw new BrokerRuntimeException(barGenResult.getMessage());
			}
		}
		
		Enumeration<LogEntry> result = deployBarFile(file.getName(), msgFile, model);
		
		return result;
	}
	
	/**
	 * Accepts a workspace resource, whose file system location is used, or a path string; any
	 * other type returns null without deploying.
	 */
	public Enumeration<LogEntry> deployBarFile(String displayName,
			Object barFileResource, ExecutionGroupModel model) throws Exception {
		String barFile = null;
		// Get the path. if it's an IResource, get its path, otherwise
		// it's already been provided as a string
		if (barFileResource instanceof IResource) {
			barFile = ((IResource)barFileResource).getLocation().toString();
		} else if (barFileResource instanceof String) {
			barFile = (String)barFileResource;
		}
		if(barFile!=null) {
			// handle empty bar files here
			if(isEmptyBAR(barFile) && !BrokerRuntimePlugin.getDefault().getPreferenceStore().getBoolean(DONT_CONFIRM_DEPLOY_EMPTY_BAR)) {
				final List result = new ArrayList();
				final String barPath = barFile;
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						MessageDialogWithToggle showSettingsDialog = new MessageDialogWithToggle(Display
								.getDefault().getActiveShell(), BrokerRuntimeMessages.confirmDeployEmptyBARTitle,
								null, NLS.bind(BrokerRuntimeMessages.confirmDeployEmptyBARMessage, barPath),
								MessageDialog.WARNING, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL}, 0, 
								BrokerRuntimeMessages.confirmDeployEmptyBARSettingMessage, false);								
						int result2 = showSettingsDialog.open();
						BrokerRuntimePlugin.getDefault().getPreferenceStore().setValue(DONT_CONFIRM_DEPLOY_EMPTY_BAR, showSettingsDialog.getToggleState());
						// Only a return value equal to NO_ID cancels; any other value lets the
						// deploy go ahead.
						if (result2 == IDialogConstants.NO_ID) {
							result.add(false);
							return;
						}					
					}
				});	
				if(result.size()>0) {
					throw new Exception(BrokerRuntimeMessages.cancelDeployment);
				}									
			}
			String resourceType = displayName;
			return deployTo(resourceType, model, barFile);
		} else {
			return null;
		}
	}
	
	/**
	 * Any failure to open or read the archive counts as not empty, so no prompt is shown for it.
	 * Only the outer file stream is closed here.
	 */
	private boolean isEmptyBAR(String barFile) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(barFile);
			ZipInputStream zis = new ZipInputStream(fis);	
			return isEmptyBAR(zis);					
		} catch (Exception e){
			return false;
		} finally {
			if(fis != null)
				try {
					fis.close();
				} catch (IOException exp) {					
				}
		}		
	}
	
	/**
	 * Chunk size in bytes for copying a nested archive into memory.
	 */
	final int BUFFER = 2048;
	
	// A BAR is empty when it holds nothing but META-INF entries and empty nested .appzip/.libzip archives
	private boolean isEmptyBAR(ZipInputStream zis) throws IOException {
		ZipEntry ze = null;		
		while((ze = zis.getNextEntry()) != null) {						
			if(ze.getName().startsWith("META-INF")) {				
				continue;		
			} else if (ze.getName().endsWith(".appzip") || ze.getName().endsWith(".libzip")) {
				// Each nested archive is read fully into memory and inspected recursively, so
				// nesting at any depth is handled.
				ByteArrayOutputStream memStream = new ByteArrayOutputStream();
				int count;
				byte data[] = new byte[BUFFER];				
				while ((count = zis.read(data, 0, BUFFER)) != -1) {
					 memStream.write(data, 0, count);
				}					
				ZipInputStream nestedZis = new ZipInputStream(new ByteArrayInputStream(memStream.toByteArray()));			
				if(!isEmptyBAR(nestedZis)) {
					return false;
				}				
			} else {
				return false;
			}
		}
		// A zip with no entries, or with only META-INF entries and empty nested archives, counts
		// as empty.
		return true;
	}

	
	/**
	 * Saves dirty editors first, and a cancelled save aborts. Every item is then validated against
	 * the target before any step is created, so one bad item stops the whole batch with an error
	 * dialog. Valid items become DeployStep or ImportConfigurableServiceStep entries run in order
	 * by a StepEngine on the current display, so this must be called on the UI thread.
	 */
	public void deployFiles(Object[] files, Object target) {
		
		List dirtyParts = Arrays.asList(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getDirtyEditors());
		if (!dirtyParts.isEmpty()) {
			if (!PlatformUI.getWorkbench().saveAll(PlatformUI.getWorkbench().getActiveWorkbenchWindow(), PlatformUI.getWorkbench().getActiveWorkbenchWindow(), null, true)) {
				return;
			}
		}

		for (int i = 0; i < files.length; i++) {
			Object file = files[i];
			if(target instanceof ExecutionGroupModel){
				if( file instanceof IFile ) {
					String fileExt = ((IFile)file).getFileExtension();
					// Workspace files must be .bar, .msgflow or .subflow, matched
					// case-insensitively; a message flow also needs a passing checkInputtness and
					// no error markers, a subflow just no error markers.
					if ("bar".equalsIgnoreCase(fileExt) || "msgflow".equalsIgnoreCase(fileExt) || "subflow".equalsIgnoreCase(fileExt)) { //$NON-NLS-1$ //$NON-NLS-2$
						if ("msgflow".equalsIgnoreCase(fileExt)) { //$NON-NLS-1$
							if(!checkInputtness((IResource)file)){
								MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
										BrokerRuntimeMessages.errorDialogTitle, NLS.bind(BrokerRuntimeMessages.errorFlowCanNotBeDeployed, ((IFile)file).getFullPath().toString()));	
								return;
							}
							if (hasErrorMarkers((IResource)file)) {
								MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
										BrokerRuntimeMessages.errorDialogTitle, NLS.bind(BrokerRuntimeMessages.errorFlowContainsError, ((IFile)file).getFullPath().toString()));
								return;
							}
						} else if ("subflow".equalsIgnoreCase(fileExt)) { //$NON-NLS-1$
							if (hasErrorMarkers((IResource)file)) {
								MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
										BrokerRuntimeMessages.errorDialogTitle, NLS.bind(BrokerRuntimeMessages.errorSubflowContainsError, ((IFile)file).getFullPath().toString()));
								return;
							}
						}
					} else {
						MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
								BrokerRuntimeMessages.errorDialogTitle, NLS.bind(BrokerRuntimeMessages.errorFileCanNotBeDeployed, ((IFile)file).getFullPath().toString()));
						return;
					}
				} else if(file instanceof IProject){
					IProject aaProject = (IProject)file;
					// Projects must be application/library or .NET; errors in any referenced
					// project prompt the user, and answering no aborts the whole batch.
					if(!ApplicationLibraryHelper.isApplicationOrLibraryProject(aaProject) && !WorkspaceHelper.isDotNETProject(aaProject)){
						MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
								BrokerRuntimeMessages.errorDialogTitle, NLS.bind(BrokerRuntimeMessages.errorFileCanNotBeDeployed, ((IProject)file).getFullPath().toString()));
						return;
					}
					Collection<IProject> referencedProjects = WorkspaceHelper.getAllReferencedProjects(((IProject)file), false);
					for(IProject project : referencedProjects){
						if(hasErrorMarkers(project)){
							boolean result = MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
									BrokerRuntimeMessages.question, NLS.bind(BrokerRuntimeMessages.questionAppLibHasError, ((IProject)file).getName()));
							if (!result)
								return;
						}
					}
				} else if(file instanceof String){
					// File system paths must name an existing regular file whose name ends in
					// ".bar", checked case-sensitively here.
					File f = new File((String)file);
					if (!f.isFile() || !f.getName().endsWith(".bar")) {
						MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
								BrokerRuntimeMessages.errorDialogTitle, NLS.bind(BrokerRuntimeMessages.errorFileFromFileSystemCanNotBeDeployed, f.getAbsolutePath()));
						return;
					}
				}
			}else if(target instanceof ConfigurableServicesModel){
				if( file instanceof IFile ) {
					String fileExt = ((IFile)file).getFileExtension();
					if (!"configurableservice".equalsIgnoreCase(fileExt)) { //$NON-NLS-1$
						MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
								BrokerRuntimeMessages.errorDialogTitle, NLS.bind(BrokerRuntimeMessages.errorCSFileCanNotBeDeployed, ((IFile)file).getFullPath().toString()));
						return;
					}
				} else if(file instanceof String){
					File f = new File((String)file);
					if (!f.isFile() || !f.getName().endsWith(CONFIGURABLE_SERVICE_FILE)) {
						MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
								BrokerRuntimeMessages.errorDialogTitle, NLS.bind(BrokerRuntimeMessages.errorCSFileFromFileSystemCanNotBeDeployed, f.getAbsolutePath()));
						return;
					}
				}
				
			}
		}
		
		// Items for a target of any other type produce no step.
		List steps = new ArrayList();
		for (Object file : files) {
			if(target instanceof ExecutionGroupModel){
				steps.add(new DeployStep(file, (ExecutionGroupModel) target));
			}else if (target instanceof ConfigurableServicesModel){
				steps.add(new ImportConfigurableServiceStep(file, (ConfigurableServicesModel) target));
			}
		}
		
		StepEngine se = new StepEngine(steps,true,Display.getCurrent(),false);
		se.setCancelMessage(BrokerRuntimeMessages.cancelDeployment);
		se.setFailureMessage(BrokerRuntimeMessages.failDeployment);
		se.start();
	}
	
	/** MessageFlowCompiler (154_etools) is left out: its checkInputtness rule - exactly one input marker with inputNodeCount above 0. */
	public static boolean checkInputtness(IResource flow) {
		try {
			// Looks only at markers on the flow itself, without subtypes and at depth zero; a
			// missing inputNodeCount defaults to 0 and fails the check, as does any marker lookup
			// error.
			IMarker[] markers = flow.findMarkers("com.ibm.etools.mft.flow.inputtablemarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
			return markers.length == 1 && markers[0].getAttribute("inputNodeCount", 0) > 0; //$NON-NLS-1$
		} catch (CoreException e) {
			return false;
		}
	}

	/**
	 * Searches markers of every type, subtypes included, on the resource and all its descendants,
	 * returning true at the first whose severity attribute equals the error level. A lookup
	 * failure also returns true, which blocks the item in deployFiles.
	 */
	public static boolean hasErrorMarkers(IResource resource){
		try {
			for(IMarker tempMarker:  resource.findMarkers(null, true, IResource.DEPTH_INFINITE)){
				Object attribute = tempMarker.getAttribute(IMarker.SEVERITY);
				if(attribute instanceof Integer && ((Integer)attribute).intValue() == IMarker.SEVERITY_ERROR){
					return true;
				}
			}
		} catch (CoreException e) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reloads from disk whenever the in-memory list is empty, so after clearLog each call rereads
	 * the truncated file.
	 */
	public List<DeploymentLogEntry> getLogs() {
		if(logs==null || logs.isEmpty()) {
			loadLogs();
		}
		return logs;
	}
	
	public void addLogNotifier(ILogNotifier notifier) {
		// A notifier already registered, by equals, is not added a second time.
		if(!logNotifiers.contains(notifier)){
			logNotifiers.add(notifier);
		}
	}
	
	public void removeLogNotifier(ILogNotifier notifier) {
		logNotifiers.remove(notifier);
	}
	
	/**
	 * Notifies in registration order on the calling thread.
	 */
	protected void logNotify() {
		Iterator<ILogNotifier> iterator = logNotifiers.iterator();
		while(iterator.hasNext()) {
			final ILogNotifier notifiee = iterator.next();
			notifiee.notifyViewer();
		}
	}
	
	/**
	 * Returns the first configuration of the debug type whose stored signature equals signature.
	 * Otherwise it creates one named from host and port, lets the signature write its attributes,
	 * and saves it. After showing a launch manager failure it returns null.
	 */
	public ILaunchConfiguration getLaunchConfiguration(EngineSignature signature) {
		
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        ILaunchConfigurationType type = manager.getLaunchConfigurationType(LAUNCH_DELEGATE);
		
        try {
			ILaunchConfiguration[] configurations = manager.getLaunchConfigurations(type);
			for (int i = 0; i < configurations.length; i++) {
				if (isMatchingLaunchConfiguration(configurations[i],signature)) {
					return configurations[i];
				}
			}
			ILaunchConfigurationWorkingCopy newInstance = type.newInstance(null, CONFIGURATION_NAME + "_" + signature.getHost() + "_" + signature.getPort() + "_" ); //$NON-NLS-1$
			
			signature.save(newInstance);
			
			newInstance.doSave();
			return newInstance;
		} catch (CoreException e) {
			showError(e);
		}
		
		return null;
	}
	
	/**
	 * Will attempt to find the EngineID for the specified signature
	 * @param signature
	 * @return EngineID that can be used to debug that EG
	 */
	public EngineID findEngine(EngineSignature signature) {
		EngineID[] engines = MBStorageUtils.getInstance().getEngineIDs();
		for (int i = 0; i < engines.length; i++) {
			EngineID engine = engines[i];
			if (engine != null && isMatchingLaunchConfiguration(engine.getLaunch().getLaunchConfiguration(),signature)) {
				return engine;
			}
		}
		return null;
	}
	
	/**
	 * Rebuilds an EngineSignature from the configuration and relies on EngineSignature.equals for
	 * the comparison.
	 */
	private boolean isMatchingLaunchConfiguration(ILaunchConfiguration launchConfiguration, EngineSignature signature) {
		EngineSignature bzEngineSignature = EngineSignature.getEngineSignature(launchConfiguration);
		return bzEngineSignature.equals(signature);
	}
	
	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<String, BrokerModel> getRemoteBrokers() {
		return remoteBrokers;
	}
	
	/**
	 * A connected broker is disconnected; only one that was already disconnected gets its own
	 * change notification at the end. The entry is removed by connection info, the model deleted,
	 * and the manager notified, which rebuilds the broker list.
	 */
	public void removeRemoteBroker(BrokerModel brokerModel) {
		boolean notifyBroker = false;
		if (brokerModel.isConnected()) { 
			brokerModel.disconnect();
		} else {
			notifyBroker = true;
		}
		remoteBrokers.remove(brokerModel.getConnectionInfo());
		brokerModel.delete();
		notifyModelChange(this);
		if (notifyBroker) {
			notifyModelChange(brokerModel);
		}
	}
	
	public void importRemoteBroker(String fileName, boolean flush, boolean connect) {
		importRemoteBroker(fileName, flush, connect, null, null);
	}
	
	/**
	 * Builds a model from a connection file, applying credentials only when a non-empty user id is
	 * given. A connection already known is rejected, and flush decides whether an error dialog
	 * appears. A new broker is stored, the list rebuilt when flush is set, the file copied into
	 * the state location under a free name if it came from elsewhere, and connect asks for an
	 * immediate connection. Any throwable is shown.
	 */
	public void importRemoteBroker(String fileName, boolean flush, boolean connect, String userId, String password) {
		try {
			File f = null;
			f = new File(fileName);
			BrokerModel brokerModel = new BrokerModel(f);
			
			if (userId != null && !userId.isEmpty()) {
				// use the supplied credentials for this broker
				brokerModel.setUserId(userId);
				brokerModel.setPassword(password);
			}
			
			String baseName = brokerModel.getConnectionInfo();
			File stateLoc = BrokerRuntimePlugin.getDefault().getStateLocation().toFile();
			if (remoteBrokers.containsKey(baseName)) {
				// A duplicate file is deleted only when it lies inside the state location, so an
				// outside file chosen for import is left in place.
				if (f.getAbsolutePath().startsWith(stateLoc.getAbsolutePath())) {					
					f.delete();						
				}
				if (flush) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), 
					BrokerRuntimeMessages.errorDialogTitle, BrokerRuntimeMessages.errorRemoteBrokerExistsDialogMessage);
				}
				return;
			}
			
			remoteBrokers.put(baseName, brokerModel);
			if (flush) {
				notifyModelChange(this);
			}
			
			// Files inside the state location with a .broker suffix are what loadRemoteBrokers
			// reads back.
			if (!f.getAbsolutePath().startsWith(stateLoc.getAbsolutePath())) {
				File newFileName = getNewFile((stateLoc.getAbsolutePath() + "/" + f.getName())); 
				FileUtils.copyFile(f,newFileName);
				brokerModel.setFile(newFileName);
			}
			if (connect) {
				brokerModel.connect();
			}
			
		} catch (Throwable e) {
			showError(e);
		}
	}
	
	/**
	 * Returns the given path if it is free, otherwise prefixes the name with c0, c1 and so on in
	 * the same folder until one is free; e.g. a taken x.broker gives c0x.broker, then c1x.broker.
	 * The file itself is not created.
	 */
	private File getNewFile(String prefixName) {
		File newFileName = new File(prefixName);
		String prefix = newFileName.getParentFile().getAbsolutePath();
		String fileName = newFileName.getName();
		int counter = 0;
		while (newFileName.exists()) {
			newFileName = new File(prefix + "/c" + counter + fileName);
			counter++;
		}
		return newFileName;
	}
	
	/**
	 * Forms "queueManager@host:port", e.g. QM1@host1:2000.
	 */
	private String getIdFromConnectionParam(MQPropertyFileBrokerConnectionParameters p) {
		return (p.getQueueManager() +
				"@" +
				p.getHostname() +
				":" +
				p.getPort());
	}
	
	/**
	 * Clears the map and re-imports every .broker file in the state location with no dialogs and
	 * no connection, creating the directory if missing. listFiles returns null on an IO error,
	 * which leaves the map empty.
	 */
	private void loadRemoteBrokers() {
		remoteBrokers.clear();
		
		File stateLoc = BrokerRuntimePlugin.getDefault().getStateLocation().toFile();
		if (!stateLoc.exists()) {
			FileUtils.createDirs(stateLoc.getAbsolutePath());
		}
		File[] files = stateLoc.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".broker");
			}
		});
		if (files == null) {
			return;
		}
		for (File file : files) {
			importRemoteBroker(file.getAbsolutePath(),false,false);
		}
	}

	/**
	 * Proxy callback after an action completes: a failure shows the serialized response messages,
	 * then every outcome is passed on as a model change for the proxy object.
	 */
	@Override
	public void processActionResponse(AdministeredObject obj, CompletionCodeType arg1,
			List arg2, Properties arg3) {
		
		if (arg1 == CompletionCodeType.failure) {
			BrokerRuntimeManager.getInstance().showError(new BrokerRuntimeException(BrokerModel.serialize(arg2)));
		}
		notifyModelChange(obj);
	}
	
	/**
	 * Maps a proxy to its model before telling listeners. The manager itself triggers a full
	 * broker rebuild. A broker proxy no longer running on a remote broker disconnects it and
	 * listeners get the proxy; otherwise the broker model is refreshed and sent. Execution group
	 * and message flow proxies are resolved through getEGModelFromProxy, and a flow falls back to
	 * its proxy when no model of that name exists. Listeners get the resolved object even when a
	 * proxy call failed.
	 */
	public void notifyModelChange(Object object) {
		if (object == this) {
			refreshBrokers(true, false);
		} else {
			try {
				if (object instanceof BrokerProxy) {
					Iterator<BrokerModel> iterator = brokers.iterator();
					while(iterator.hasNext()) {
						BrokerModel brokerModel = iterator.next();
						// Identity comparison: a model matches only when it holds this exact proxy
						// instance.
						if (brokerModel.getProxy() == (BrokerProxy) object) {
							if (!brokerModel.getProxy().isRunning() && brokerModel.isRemote()) {
								brokerModel.disconnect();
							} else {
								object = brokerModel;
								brokerModel.refresh(false,false);
							}
							break;
						}
					}
				} else if (object instanceof ExecutionGroupProxy) {
					object = getEGModelFromProxy(object);
				} else if (object instanceof MessageFlowProxy) {
					MessageFlowProxy message = ((MessageFlowProxy) object);
					object = getEGModelFromProxy(message.getParent());
					if (object instanceof ExecutionGroupModel) {
						ExecutionGroupModel model = (ExecutionGroupModel) object;
						object = model.getMessageFlowByName(message.getName());
					}
					if (object == null) {
						object = message;
					}
				}
			} catch (ConfigManagerProxyLoggedException e) {
				showError(e);
			} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				showError(e);
			}
		}
		for (IModelChangeListener listener: modelChangeListeners) {
			listener.notifyChange(object);
		}
	}

	/**
	 * Walks up parents to the execution group proxy, finds the broker model holding that group's
	 * parent proxy, then the group model holding that exact proxy, refreshing it before returning
	 * it. When no group model matches, the execution group proxy itself is returned. The input
	 * must have an execution group ancestor for the walk to end.
	 */
	private Object getEGModelFromProxy(Object object)
			throws ConfigManagerProxyLoggedException {
		while(!(object instanceof ExecutionGroupProxy)) {
			object = ((AdministeredObject)object).getParent();
		}
		BrokerProxy proxy = (BrokerProxy) ((ExecutionGroupProxy)object).getParent(); 
		Iterator<BrokerModel> iterator = brokers.iterator();
		while(iterator.hasNext()) {
			BrokerModel brokerModel = iterator.next();
			if (brokerModel.getProxy() == proxy) {
				Iterator<ExecutionGroupModel> iterator2 = brokerModel.getExecGroups().iterator();
				while(iterator2.hasNext()) {
					ExecutionGroupModel model = iterator2.next();
					if (model.getProxy() == (ExecutionGroupProxy)object) {
						object = model;
						model.refresh(true);
						return object;
					}
				}
				return object;
			}
		}
		return object;
	}
	
	/**
	 * Notifies about the parent of the deleted object when it has one; if getParent throws, the
	 * deleted object itself is passed on.
	 */
	public void processDelete(AdministeredObject deletedObject) {
		try {
			if(deletedObject.getParent()!=null) {
				deletedObject = deletedObject.getParent();
			}
		} catch(Exception e) { // stand-in getParent() declares no ConfigManagerProxyLoggedException
			// Ignore this exception as we are only interested in refreshing the 
			// object
		}
		notifyModelChange(deletedObject);
	}
	
	/**
	 * Every modification becomes a model change on the object, whatever the three lists hold.
	 */
	@Override
	public void processModify(AdministeredObject deletedObject, List arg1,
			List arg2, List arg3) {	
		notifyModelChange(deletedObject);
	}
	
	public void removeModelChangeListener(IModelChangeListener listener) {
		modelChangeListeners.remove(listener);
	}

	public void addModelChangeListener(IModelChangeListener listener) {
		if (!modelChangeListeners.contains(listener)) {
			modelChangeListeners.add(listener);
		}
	}

	public HashMap<String, BrokerModel> getLocalBrokers() {
		return localBrokers;
	}

	/**
	 * Saves the parameters to a new .broker file named after the queue in the state location, with
	 * getNewFile picking a free name. The path is returned even when saving failed.
	 */
	public String exportBroker(CMProxyConnectionParameters params) {
		File newFile = getNewFile(BrokerRuntimePlugin.getDefault().getStateLocation().toFile().toString() + "/" + params.getQueueName() + ".broker");
		try {
			params.save(newFile,new NullProgressMonitor());
		} catch (IOException e) {
			showError(e);
		}
		return newFile.getAbsolutePath();
	}

	/**
	 * Prints the trace, then opens the dialog asynchronously on the display thread, so it may be
	 * called from any thread and returns before the dialog shows. Types are tested in the order
	 * below and the first match picks the message; a request failure also lists its response
	 * messages, and a CoreException shows its status message.
	 */
	public void showError(final Throwable e) {
		e.printStackTrace();
		
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				
				if (e instanceof ConfigManagerProxyRequestFailureException) {
					UIUtils.openErrorDialog(NLS.bind(BrokerRuntimeMessages.errorProxyRequestFailureException,
						UIUtils.getExceptionMessage(e), serialize(((ConfigManagerProxyRequestFailureException)e).getResponseMessages())));
				} else if (e instanceof ConfigManagerProxyPropertyNotInitializedException) {
					UIUtils.openErrorDialog(NLS.bind(BrokerRuntimeMessages.errorProxyLoggedMQException,
						UIUtils.getExceptionMessage(e)));
				} else if (e instanceof ConfigManagerProxyLoggedException) {
					UIUtils.openErrorDialog(NLS.bind(BrokerRuntimeMessages.errorProxyLoggedMQException,
						UIUtils.getExceptionMessage(e)));
				} else if (e instanceof DebugException) {
					UIUtils.openErrorDialog(NLS.bind(BrokerRuntimeMessages.errorDebugException,
						UIUtils.getExceptionMessage(e)));
				} else if (e instanceof BrokerRuntimeException) {
					UIUtils.openErrorDialog(NLS.bind(BrokerRuntimeMessages.errorBrokerRuntimeException,
						UIUtils.getExceptionMessage(e)));
				} else if (e instanceof CoreException) {
					UIUtils.openErrorDialog(NLS.bind(BrokerRuntimeMessages.errorCoreException,
						((CoreException)e).getStatus().getMessage()));
				} else {
					UIUtils.openErrorDialog(NLS.bind(BrokerRuntimeMessages.errorException,
							UIUtils.getExceptionMessage(e)));
				}
				
			}
		});
	}
	
	/**
	 * Appends each entry's detail text followed by a newline; an empty list gives an empty string.
	 */
	protected String serialize(List<LogEntry> responseMessages) {
		StringBuffer buffer = new StringBuffer();
		for (LogEntry entry: responseMessages) {
			buffer.append(entry.getDetail());
			buffer.append("\n");
		}
		return buffer.toString();
	}

	/**
	 * Clears memory, truncates the file if it exists, then notifies viewers.
	 */
	public void clearLog() {
		logs.clear();
		removeLogs(getLogFile(false));
		logNotify();
	}

	/**
	 * Replaces every remote model with a fresh one read from the state location's .broker files,
	 * then rebuilds the combined list.
	 */
	public void resetRemoteBrokers() {
		loadRemoteBrokers();
		notifyModelChange(this);
	}
	
	public Refresher getRefresher() {
		return refresher;
	}

	/**
	 * Refreshes only the named brokers found among local brokers; unknown names are skipped. The
	 * parameter hides the brokers field.
	 */
	public void refreshBrokers(List<String> brokers) {
		for (String brokerName : brokers) {
			BrokerModel broker = getLocalBrokers().get(brokerName);
			if (broker != null) {
				broker.refresh(false,true);
			}
		}
	}
	
	/**
	 * Policy set and binding names; each holds one default name added by the constructor, and the
	 * getters below return them as arrays.
	 */
	public HashSet<String> policiesSet = new HashSet<String>();
	public HashSet<String> bindingsSet = new HashSet<String>();

	public String[] getAllPolicySetsInDomain() {
		return policiesSet.toArray(new String[policiesSet.size()]);
	}
	
	public String[] getAllPolicyBindingsInDomain() {
		return bindingsSet.toArray(new String[bindingsSet.size()]);
	}

	public String getLatestRuntimeInstallLocation() {
		String bestRuntime = null;
		try {
			HashMap<String, String> installLocations = LocalBrokerUtilities.getLocalBrokerInstallLocations();
			String bestpath = null;
			for (String path : installLocations.keySet()) {
				if (CURRENT_TOOLKIT_VERSION.getMajor() == Version.parseVersion(path).getMajor() && 
						CURRENT_TOOLKIT_VERSION.compareTo(Version.parseVersion(path)) <= 0 ) {
					if ((bestpath == null) || (compareVersion(bestpath, path) < 0)) {
						bestRuntime = installLocations.get(path);
						bestpath = path;
					}
				}		
			}				
		} catch (IOException e) {
			// do nothing...
		}	
			
		return bestRuntime;
	}
	
	/**
	 * True once two compatible install keys differ. HashMap keys are already distinct, so any two
	 * compatible installs make it true.
	 */
	public boolean hasMoreThanOneLevelOfCompatibleRuntime() {
		boolean hasMoreThanOneLevel = false;
		try {
			HashMap<String, String> installLocations = LocalBrokerUtilities.getLocalBrokerInstallLocations();
			String previousLevel = null;
			for (String path : installLocations.keySet()) {
				if (CURRENT_TOOLKIT_VERSION.getMajor() == Version.parseVersion(path).getMajor() && 
						CURRENT_TOOLKIT_VERSION.compareTo(Version.parseVersion(path)) <= 0 ) {
					if( previousLevel==null ) {
						previousLevel = path;
					} else {
						if( !previousLevel.equals(path) ) {
							hasMoreThanOneLevel = true;
							break;
						}
					}
				}		
			}				
		} catch (IOException e) {
			// do nothing...
		}	
			
		return hasMoreThanOneLevel;
	}

	/**
	 * Returns the highest compatible version key; null when installs are readable but none
	 * qualify, and the empty string only when reading them fails.
	 */
	public String getLatestCompatibleRuntimeInstallVersion() {
		String latestVersion = "";
		try {
			HashMap<String, String> installLocations = LocalBrokerUtilities.getLocalBrokerInstallLocations();
			String bestversion = null;
			for (String path : installLocations.keySet()) {
				if (CURRENT_TOOLKIT_VERSION.getMajor() == Version.parseVersion(path).getMajor() && 
						CURRENT_TOOLKIT_VERSION.compareTo(Version.parseVersion(path)) <= 0 ) {
					if( bestversion==null ) {
						bestversion = path;
					} else {
						if( compareVersion(bestversion, path)<0 ) {
							bestversion = path;
						} 
					}
				}		
				
			}	
			
			return bestversion;
			
		} catch (IOException e) {
			// do nothing...
		}
		
		return latestVersion;
	} 
	
	/**
	 * Negative, zero or positive as ver1 is lower, equal or higher in Version order; any input
	 * that does not parse gives 0, so it compares as equal. The int result is widened to long.
	 */
	public static long compareVersion(String ver1, String ver2) {
		try {
			Version v1, v2;
			v1 = new Version(ver1);
			v2 = new Version(ver2);
			
			return v1.compareTo(v2);
		} catch (Throwable th) {
					
		}
		
		// bad or wrong versions should be ignored.
		return 0;
	}
	
    public boolean isBrokerRuntimePriorTo7001(String location) {
    	boolean isPriorTo7001 = false;
    	
		try {
			Version ver = Version.parseVersion(location);
			if( ver.compareTo(new Version("7.0.0.1"))<0 ) {
				isPriorTo7001 = true;
			}	
		} catch (Throwable th) {	
		}
		
		return isPriorTo7001;
    }
    
    /**
     * Checks for any running EGs using the specified debug port
     */
    public ExecutionGroupModel whoIsUsingDebugPort(ExecutionGroupModel egModel, int port) {
		// Local groups are checked across all local brokers; remote groups only on remote brokers
		// with the same host.
		if (egModel.getBroker().isLocal()) {
			return whoIsUsingLocalDebugPort(egModel,port);
		} else {
			return whoIsUsingRemoteDebugPort(egModel,port);
		}
		
	}
	
	/**
	 * Returns the first other running group, on a running remote broker with the same host, whose
	 * debug port equals port. getJVMDebugPort must parse as an int for each running group checked,
	 * or NumberFormatException propagates.
	 */
	private ExecutionGroupModel whoIsUsingRemoteDebugPort(ExecutionGroupModel egModel, int port) {
		String host = egModel.getBroker().getHost();
		for (BrokerModel brokerModel : getRemoteBrokers().values()) {
			if (brokerModel.isRunning() && brokerModel.getHost().equals(host)) {
				for (ExecutionGroupModel model : brokerModel.getExecGroups()) {
					if (model.isRunning()) {
						if (Integer.parseInt(model.getJVMDebugPort()) == port) {
							if (model == egModel) {
								// The current one doesn't count
								continue;
							}
							return model;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Same search as the remote case but over every running local broker, with no host filter.
	 */
	private ExecutionGroupModel whoIsUsingLocalDebugPort(ExecutionGroupModel egModel, int port) {
		for (BrokerModel brokerModel : getLocalBrokers().values()) {
			if (brokerModel.isRunning()) {
				for (ExecutionGroupModel model : brokerModel.getExecGroups()) {
					if (model.isRunning()) {
						if (Integer.parseInt(model.getJVMDebugPort()) == port) {
							if (model == egModel) {
								// The current one doesn't count
								continue;
							}
							return model;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Checks if debug port is being used by another application
	 */
	
	public boolean isDebugPortBeingUsed(ExecutionGroupModel egModel, int port) {
		
		// For a local broker, binding a server socket to the port and closing it at once means the
		// port is free; any IOException counts as in use.
		if (egModel.getBroker().isLocal()) {
			ServerSocket socket;
			try {
				socket = new ServerSocket(port);
				socket.close();
				return false;
			} catch (IOException e) {
				return true;
			}	
		} else {
			// We can't determine if it's being used in a remote server...
			return false;
		}
		
	}

	/**
	 * Looks up the stored string for the broker and hands it to InstallLocation.parse; an unknown
	 * broker passes null.
	 */
	public Object getRuntimeToUse(String brokerName) {		
		Object obj = InstallLocation.parse(brokerToRuntime.get(brokerName));
		return obj;
	}
	
	/**
	 * Lists installs with a compatible version key, plus any whose key throws while being parsed
	 * or compared, sorted by InstallLocation's natural order. A missing installation is reported
	 * with its own message and other IO errors are shown as they are; in both cases the returned
	 * list can be empty.
	 */
	public List<InstallLocation> getInstallLocations() {
		List<InstallLocation> location = new ArrayList<InstallLocation>();
		try {
			HashMap<String, String> installLocations = LocalBrokerUtilities.getLocalBrokerInstallLocations();
			for (String key : installLocations.keySet()) {
				try {
					if ((CURRENT_TOOLKIT_VERSION.getMajor() == Version.parseVersion(key).getMajor())
							&& CURRENT_TOOLKIT_VERSION.compareTo(Version.parseVersion(key)) <= 0) {
						location.add(new InstallLocation(key, installLocations.get(key)));
					}
				} catch (Throwable th) {
					// versions that cannot be parsed are added as well
					location.add(new InstallLocation(key, installLocations.get(key)));
				}
			}
		} catch (FileNotFoundException e) {
			BrokerRuntimeManager.getInstance().showError(new BrokerRuntimeException(NLS.bind(BrokerRuntimeMessages.errorMQSINotInstalled, e.getLocalizedMessage())));
		} catch (IOException e) {
			BrokerRuntimeManager.getInstance().showError(e);
		}
		
		Collections.sort(location);
		return location;
	}
	
	synchronized public void setRuntimeToUse(String brokerName, Object installLocation) {
	}
	
	/**
	 * Writes every entry of brokerToRuntime to the RuntimeToUse node and flushes; keys absent from
	 * the map are left on the node, and flush errors are ignored.
	 */
	private void saveBrokerToRuntime() {
		Preferences compat = new ConfigurationScope().getNode(
		        BrokerRuntimePlugin.getDefault().getBundle().getSymbolicName()).node(RUNTIME_TO_USE);
	
			for (String key : brokerToRuntime.keySet()) {
				compat.put(key, brokerToRuntime.get(key));
			}
						
		try {
			compat.flush();			
		} catch (BackingStoreException e) {
		}
	}
	
	/**
	 * Reads the ENABLE_CONFIGURABLE_SERVICE boolean from the broker runtime preference store.
	 */
	public boolean isConfigurableServiceEnabled(){
		return BrokerRuntimePreferencePage.getPreference().getBoolean("ENABLE_CONFIGURABLE_SERVICE");
	}
	
	/**
	 * Reads an XML memento from a File or IFile whose root attributes csName and csType select the
	 * service, gets or creates it on the parent's broker, and sends every other root attribute as
	 * a property. Any other source type, or a failed open, ends with an error naming the file.
	 * Exceptions are shown, not thrown.
	 */
	public void importConfigurableServices(String name, Object bSource, ConfigurableServicesModel parent){
		try {
			InputStream resourceContentStream = null;
			try {
				if(bSource instanceof File){
					resourceContentStream = new FileInputStream((File)bSource);
				} else if(bSource instanceof IFile){
					resourceContentStream = ((IFile)bSource).getContents();
				}
			} catch (FileNotFoundException e) {
				showError(e);
			}
	
			
			if (resourceContentStream == null) {
				getInstance().showError(new Exception(NLS.bind(BrokerRuntimeMessages.errorOpeningFileStream, name)));
				return;
			}
	
			InputStreamReader reader = new InputStreamReader(resourceContentStream);

			XMLMemento memento = XMLMemento.createReadRoot(reader);
			if (memento != null) {
				String csName = memento.getString("csName");
				String csType = memento.getString("csType");
				BrokerModel broker = parent.getBroker();
				ConfigurableService cs = broker.getOrCreateConfigurableService(csType,csName);
				if (cs == null) {
					getInstance().showError(new Exception(NLS.bind(BrokerRuntimeMessages.errorGetOrCreateConfigurableService, csType, csName)));
					return;
				}
				
				Properties props = new Properties();
				// Example: root attributes csName=T1, csType=Timer and x=1 fetch or create Timer
				// T1 and update it with the single property x=1.
				for (String key : memento.getAttributeKeys()) {
					if (!key.equals("csName") && 
							!key.equals("csType")) {
						props.setProperty(key, memento.getString(key));
					}
				}
				broker.updateConfigurableService(cs,props);
			}
			reader.close();
		}  catch (Exception e) {
			showError(e);
			return;
		}
	}
	

	/**
	 * Same save, validate, then run pattern as deployFiles for a configurable services target, but
	 * every item becomes an import step. The dirty-editor save is skipped when there is no active
	 * window.
	 */
	public void importConfigurableServices(Object[] csFiles, ConfigurableServicesModel parent){
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
			List dirtyParts = Arrays.asList(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getDirtyEditors());
			if (!dirtyParts.isEmpty()) {
				if (!PlatformUI.getWorkbench().saveAll(PlatformUI.getWorkbench().getActiveWorkbenchWindow(), PlatformUI.getWorkbench().getActiveWorkbenchWindow(), null, true)) {
					return;
				}
			}
		}
			// check if all selected file are configurableservice extension 
			for (Object file : csFiles) {
				if(file instanceof IFile){
					String fileExt = ((IFile)file).getFileExtension();
					if (!CONFIGURABLE_SERVICE_FILE_NO_DOT.equalsIgnoreCase(fileExt)) {
						MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								BrokerRuntimeMessages.errorDialogTitle, NLS.bind(BrokerRuntimeMessages.errorCSFileCanNotBeDeployed, ((IFile)file).getFullPath().toString()));
						return ;
					}
				} else if(file instanceof String){
					File f = new File((String)file);
					if (!f.isFile() || !f.getName().endsWith(CONFIGURABLE_SERVICE_FILE)) {
						MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
									BrokerRuntimeMessages.errorDialogTitle, NLS.bind(BrokerRuntimeMessages.errorCSFileFromFileSystemCanNotBeDeployed, f.getAbsolutePath()));
							return ;
					}
				}
			}
		
		List steps = new ArrayList();
		for (Object file : csFiles) {
			steps.add(new ImportConfigurableServiceStep(file, parent));
		}
		
		StepEngine se = new StepEngine(steps,true,Display.getCurrent(),false);
		se.setCancelMessage(BrokerRuntimeMessages.cancelImportCS);
		se.setFailureMessage(BrokerRuntimeMessages.failImportCS);
		se.start();
	}
	/**
	 * Same build, check and deploy sequence as deployFlowFile, without the application/library
	 * confirmation, for a project deployed as a whole.
	 */
	public Enumeration<LogEntry> deployAppOrLib(IProject resource,
			ExecutionGroupModel model) throws Exception {
	
		IFile genBarFile = getGenBarFile(resource);

		MultiStatus barGenResult = generateBarFile(genBarFile, resource, model.getBroker().getVersion());
		if (barGenResult.getSeverity() == IStatus.ERROR ) {
			if (barGenResult.isMultiStatus()) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				PrintStream ps = new PrintStream(stream);
				ps.append(BrokerRuntimeMessages.deployCannotBuildBAR);
				for (IStatus status : barGenResult.getChildren()) {
					ps.append(status.getMessage());
				}
				ps.close();
				throw new BrokerRuntimeException(new String(stream.toByteArray()));
			} else {
				throw new BrokerRuntimeException(barGenResult.getMessage());
			}
		}
		
		return deployBarFile(resource.getName(), genBarFile, model);
	}
	
	/**
	 * Called by the configuration wizard's observable; ignores both arguments and refreshes, with
	 * children, the first broker whose name equals the wizard's localized broker label.
	 */
	@Override
	public void update(Observable arg0, Object arg1) {		 
		String primaryBrokerLabel = EouPlugin.getEouInstance().getResourceString("DefaultCfgWizPgThree.broker");
		Iterator<BrokerModel> it = brokers.iterator();
		while (it.hasNext()) {
			BrokerModel model = it.next();
			if (primaryBrokerLabel.equals(model.getName())){
				model.refresh(true, true);
				break;
			}
		}		
	}
}
