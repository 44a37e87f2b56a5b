package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModelJavaInfo;
import com.ibm.etools.multicore.tuning.data.util.Version;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ISessionInfo;
import com.ibm.etools.multicore.tuning.model.languageextensions.LanguageModel;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.remote.ServiceManager;
import com.ibm.etools.multicore.tuning.remote.datacollection.IDataCollectionService;
import com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService;
import com.ibm.etools.multicore.tuning.tools.CollectionCommunicationsListener;
import com.ibm.etools.multicore.tuning.tools.ICollectionJobListener;
import com.ibm.etools.multicore.tuning.tools.ScriptUtils;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.staticdata.StaticDataCollectionJob;
import com.ibm.etools.multicore.tuning.tools.staticdata.wizards.GetJavaPropertiesRunnable;
import com.ibm.etools.multicore.tuning.tools.staticdata.wizards.JavaOptions;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.recommendations.RecommendationsHotspotsJob;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * Class for collecting Hotspot profiling data.
 * 
 */
public class HotspotCollectionJob extends Job
{
	// Environment variables set by this class
	private static final String ENV_PROF_TIME = "IBM_RDPPA_PROF_TIME"; //$NON-NLS-1$

	// Profiling data file extensions
	private static final String SUFFIX_ETM = ".etm"; //$NON-NLS-1$
	private static final String SUFFIX_ETZ = ".etz"; //$NON-NLS-1$
	private static final String SUFFIX_PCS = ".pcs"; //$NON-NLS-1$
	private static final String SUFFIX_OPM_CG = "-cg.opm"; //$NON-NLS-1$
	private static final String SUFFIX_OPM_DETAIL = "-detail.opm"; //$NON-NLS-1$
	private static final String SUFFIX_OPZ = ".opz"; //$NON-NLS-1$

	private static final String HOTSPOT_TOOL_NAME = "Hotspot"; //$NON-NLS-1$
	private final Activity _activity;
	private final HotspotCollectionOptions _options;
	private final ToolConnection _runtimeToolContext;
	private final ILaunchConfiguration _launchConfig;
	private final Map<String, String> _envVars;
	private final ICollectionJobListener _listener;
	private final Set<String> _modules;
	private final List<String> _jreHomes;
	private IToolAppLaunchInfo _appLaunchInfo;
	private ActivityState _staticCollectionState;
	private boolean _runRecommendations = true;
	private Job _recommendationsJob = null;

	// 1 second in milliseconds
	private static final long MS = 1000L;

	/**
	 * Constructor for the data collection job
	 * 
	 * @param name the name of the job
	 * @param activity the activity for which the job is collecting data
	 * @param runtimeToolContext the connection to the hosts to be used during
	 *        the collection.
	 * @param launchConfig the launch configuration of the application
	 * @param appLaunchInfo the application launch info, or null
	 * @param listener the listener informed of state changes and messages
	 */
	public HotspotCollectionJob(String name, Activity activity, ToolConnection runtimeToolContext,
			ILaunchConfiguration launchConfig, IToolAppLaunchInfo appLaunchInfo, ICollectionJobListener listener)
	{
		super(name);

		_activity = activity;
		_runtimeToolContext = runtimeToolContext;
		_launchConfig = launchConfig;
		_appLaunchInfo = appLaunchInfo;
		_listener = listener;

		// Get the collection options specific to Hotspot data collection.
		_options = new HotspotCollectionOptions();
		_options.setPersistentData(_activity.getCollectionOptions());

		// Get the list of binaries from the build snapshot
		ISessionInfo session = activity.getSessionSnapshot();
		List<String> executables = session.getExecutables();
		List<String> sharedLibs = session.getSharedLibraries();
		// Sized so a HashSet with the default 0.75 load factor holds every module without
		// rehashing. For example, 3 executables and 2 shared libraries give (3 + 2 + 1) * 4 / 3 +
		// 1 = 9; the extra 1 inside the brackets leaves room for the application name.
		_modules = new HashSet<String>((executables.size() + sharedLibs.size() + 1) * 4 / 3 + 1);
		_modules.addAll(executables);
		_modules.addAll(sharedLibs);
		String appName = _activity.getToolApplicationContext().getProfiledApplicationName();
		if (appName != null)
		{
			_modules.add(appName);
		}
		// The session lists may contain null entries, so a null is removed here and the module set
		// never passes one on to the collectors.
		_modules.remove(null);

		// Get the Java options for the build snapshot
		Map<String, String> sessionOptions = session.getSessionOptions();
		JavaOptions javaOptions = new JavaOptions(sessionOptions);
		_jreHomes = javaOptions.getJavaPaths();

		// Built last because it reads the activity's collection options and the launch
		// configuration. The collection steps then add more entries to this same map.
		_envVars = getHotspotEnvironment(_activity, _launchConfig);
	}

	/**
	 * Set whether to run the recommendations job when the collection job
	 * completes. By default, the recommendations job runs.
	 * 
	 * @param runRecommendations Indicates whether to run the recommendations
	 *        job.
	 */
	public void setRunRecommendations(boolean runRecommendations)
	{
		_runRecommendations = runRecommendations;
	}

	/**
	 * Null until run() has saved the data with recommendations enabled. It stays null if
	 * setRunRecommendations(false) was called or the collection did not finish.
	 */
	public Job getRecommendationsJob()
	{
		return _recommendationsJob;
	}

	/**
	 * Turns a monitor cancellation into UserCancelledException, so every step can stop through the
	 * single cancel path in run().
	 */
	private void checkCancel(IProgressMonitor progress) throws UserCancelledException
	{
		if (progress.isCanceled())
		{
			throw new UserCancelledException();
		}
	}

	@Override
	protected IStatus run(IProgressMonitor progress)
	{
		progress.beginTask(ToolCollectionMessages.NL_Info_Collecting_Hotspot_data, 1000);
		// 1000 ticks in all: 700 go to the tool data and 100 to saving the par data. The source
		// and static steps receive the whole monitor rather than a child.
		final SubMonitor monitor = SubMonitor.convert(progress, 1000);
		Set<IConnectorService> connectorServices = new HashSet<IConnectorService>();
		CollectionCommunicationsListener ccListener = null;

		try
		{
			// Registered before any remote work so that a dropped connection during collection is
			// recorded. The finally block removes the listener from exactly the services collected
			// into this set.
			ccListener = registerConnectionListener(connectorServices, monitor);
			// User could have cancelled while we were doing the above
			checkCancel(monitor);

			boolean collected = true;
			collected = collectSource(monitor);
			checkCancel(monitor);

			// Static data is collected only after source capture, because collectSource sets the
			// snapshot id from the data context id.
			collected = collectStaticData(monitor);
			checkCancel(monitor);
			if (!collected)
			{
				// Go to the FAILED state if there was an error. The message
				// should appear on the activity console. No need to give the 
				// user another dialog.
				_listener.updateState(ActivityState.FAILED);
				return Status.OK_STATUS;
			}

			collected = collectToolData(monitor.newChild(700));
			checkCancel(monitor);
			if (!collected)
			{
				// Go to the FAILED state if there was an error. The message
				// should appear on the activity console. No need to give the 
				// user another dialog.
				_listener.updateState(ActivityState.FAILED);
				return Status.OK_STATUS;
			}

			UUID dataContextID = _activity.getDataContextId();

			boolean saved = false;
			try
			{
				// saved becomes true only if updateParData returns without a DataException. A
				// cancel raised after a successful save still goes down the cancel path.
				DataManager.instance().updateParData(dataContextID, monitor.newChild(100));
				saved = true;
				checkCancel(monitor);
			}
			catch (DataException e)
			{
				Activator.logError(e.getLocalizedMessage(), e);
				_listener.message(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
			}
			if (!saved)
			{
				_listener.updateState(ActivityState.FAILED);
				return Status.OK_STATUS;	
			}

			// Recommendations are scheduled only after the par data is saved, so the job reads
			// complete data.
			if (_runRecommendations)
			{
				_recommendationsJob = new RecommendationsHotspotsJob(dataContextID,
						_activity.getToolApplicationContext());
				_recommendationsJob.schedule();
			}
		}
		catch (UserCancelledException e)
		{
			cleanupUponCancel(ccListener);
			return Status.CANCEL_STATUS;
		}
		catch (OperationCanceledException e)
		{
			cleanupUponCancel(ccListener);
			return Status.CANCEL_STATUS;
		}
		catch (SystemMessageException e)
		{
			// A SystemMessageException raised while the monitor is cancelled counts as a
			// cancellation, not as a failure.
			if (monitor.isCanceled())
			{
				// Some system exceptions are thrown because the user
				// cancelled the operation. 
				cleanupUponCancel(ccListener);
				return Status.CANCEL_STATUS;
			}

			Activator.logError(ToolCollectionMessages.NL_Error_Unable_to_collect_data, e);
			_listener.message(CollectionMessage.error("NL_Error_Unable_to_collect_data")); //$NON-NLS-1$
			_listener.updateState(ActivityState.FAILED);
			// It's not really OK but it's not going to go anywhere since this 
			// was run as a background job
			return Status.OK_STATUS;
		}
		finally
		{
			// Runs on every exit, including the early FAILED returns, so no communications
			// listener stays attached to the connector services.
			if (ccListener != null)
			{
				for (IConnectorService service : connectorServices)
				{
					service.removeCommunicationsListener(ccListener);				
				}
			}
		}

		// We have reached the end of the collection operation. Everything went 
		// well. Inform the listener and return 
		_listener.updateState(ActivityState.COMPLETE);
		_listener.message(CollectionMessage.info("NL_Info_Hotspot_data_collection_complete")); //$NON-NLS-1$

		return Status.OK_STATUS;
	}

	private void cleanupUponCancel(CollectionCommunicationsListener ccListener)
	{
		// A disconnect means the cancel came from the connection. The activity goes to FAILED and
		// its data is left in place. Any other cancel deletes the par data and puts the activity
		// back to NEW.
		if (ccListener != null && ccListener.isDisconnected())
		{
			if (ccListener.isConnectionError())
			{
				_listener.message(CollectionMessage.error("NL_Error_Canceled_connection_error")); //$NON-NLS-1$
			}
			else
			{
				_listener.message(CollectionMessage.error("NL_Error_Canceled_user_disconnect")); //$NON-NLS-1$
			}
			_listener.updateState(ActivityState.FAILED);
		}
		else
		{
			// Delete the data at the par data location for this job and 
			// set the activity to the NEW state.
			_listener.message(CollectionMessage.error("NL_Error_User_requested_cancellation")); //$NON-NLS-1$
			try
			{
				// If the delete fails, the activity is marked FAILED rather than NEW, because
				// partial data may remain.
				DataManager.instance().deleteParData(_activity.getDataContextId(), null);
				_listener.updateState(ActivityState.NEW);
			}
			catch (DataException e)
			{
				Activator.logError("unable to delete par data", e); //$NON-NLS-1$
				_listener.updateState(ActivityState.FAILED);
			}
		}
	}

	private CollectionCommunicationsListener registerConnectionListener(Set<IConnectorService> cs,
			IProgressMonitor monitor)
	{
		CollectionCommunicationsListener listener = null;
		// With no runtime context, or no subsystem with a connector service, the set stays empty
		// and null is returned. Callers must allow for a null listener.
		if (_runtimeToolContext != null)
		{
			addServices(cs, _runtimeToolContext.getCmdSubSystem());
			addServices(cs, _runtimeToolContext.getFileServiceSubSystem());
			addServices(cs, _runtimeToolContext.getFileSubSystem());
			addServices(cs, _runtimeToolContext.getProcessSubSystem());
		}
		if (!cs.isEmpty())
		{
			// One listener is shared by all services. The set keeps a connector used by several
			// subsystems from being registered twice.
			listener = new CollectionCommunicationsListener(monitor);
			for (IConnectorService service : cs)
			{
				service.addCommunicationsListener(listener);				
			}
		}
		return listener;
	}

	private void addServices(final Set<IConnectorService> cs, final ISubSystem subSystem)
	{
		if (subSystem != null)
		{
			IConnectorService service = subSystem.getConnectorService();
			if (service != null)
			{
				cs.add(service);
			}
		}
	}

	/**
	 * Capture the source files
	 * @param monitor
	 * @return true if the source of the project was captured
	 */
	private boolean collectSource(IProgressMonitor monitor)
	{
		IProject project = _activity.getSession().getProject();
		IRemoteContext remoteContext = _activity.getSessionSnapshot().getBuildContext();
		if (remoteContext == null)
		{
			return false;
		}
		// Only the main project's capture decides the result. Failures on referenced projects are
		// ignored.
		if (!doCollectSource(project, remoteContext))
		{
			return false;
		}
		// The snapshotId is needed to retrieve the source archive
		// It is the dataContextId
		_activity.setSnapshotId(_activity.getDataContextId().toString());

		// collect source of referenced projects which exist on the same host
		IProject[] aProjects = null;
		try
		{
			// A CoreException leaves aProjects null, which skips the referenced projects but still
			// counts as success.
			aProjects = project.getReferencedProjects();
		}
		catch (CoreException e)
		{
			// don't worry about it
		}
		if (aProjects == null)
		{
			return true;
		}
		IHost host = remoteContext.getHost();
		for (IProject refProject : aProjects)
		{
			IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin.getRemoteProjectManager(refProject);
			if (remoteProjectManager != null)
			{
				IRemoteContext[] aRemoteContexts = remoteProjectManager.getRemoteContexts(refProject);
				for (IRemoteContext refRemoteContext : aRemoteContexts)
				{
					// Only the first remote context of a referenced project that is on the build
					// host is captured.
					if (refRemoteContext.getHost().equals(host))
					{
						doCollectSource(refProject, refRemoteContext);
						break;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Do actual collect of source
	 * 
	 * @param project project whose source we are snapshotting
	 * @param remoteContext context associated with the project
	 * @return true if operation succeeded
	 */
	private boolean doCollectSource(IProject project, IRemoteContext remoteContext)
	{
		// Having no source tracking service counts as a failure, the same as a failed init or
		// snapshot.
		ISourceTrackingService service = (ISourceTrackingService)ServiceManager.getInstance().getService(
				ISourceTrackingService.class, project, remoteContext);
		if (service != null)
		{
			if (!service.initRepository())
			{
				return false;
			}
			// The snapshot is keyed by the data context id, which is the same value later stored
			// as the snapshot id.
			if (!service.snapshot(LanguageModel.getInstance().getFileExtensionsToMatch(), LanguageModel.getInstance()
					.getFileNamesToMatch(), _activity.getDataContextId().toString(), true))
			{
				return false;
			}
		}
		else
		{
			return false;
		}
		return true;
	}

	/**
	 * Actual collecting of the static data
	 * @param monitor 
	 * @throws UserCancelledException 
	 */
	protected boolean collectStaticData(IProgressMonitor monitor) throws UserCancelledException
	{
		IHost buildHost = null;
		IRemoteContext buildContext = _activity.getSessionSnapshot().getBuildContext();
		if (buildContext != null)
		{
			buildHost = buildContext.getHost();
		}
		else
		{
			Activator.logError(Messages.NL_Unable_to_get_host);
			_listener.message(CollectionMessage.error("NL_Script_Error_Collect_static_failed")); //$NON-NLS-1$
			return false;
		}

		// Create the ToolConnection for collect static data. 
		// TODO: should try to reuse connections
		ToolConnection buildToolContext = null;
		try
		{
			buildToolContext = new ToolConnection(buildHost);
			buildToolContext.checkIsConnected(null);
		}
		catch (Exception e)
		{
			Activator.logError(Messages.NL_Unable_to_create_context, e);
			_listener
					.message(CollectionMessage.error("NL_Error_unable_to_create_connection_to_host", new String[] { buildHost.getAliasName() })); //$NON-NLS-1$
			return false;
		}

		boolean collected = false; 

		// Reset before the static job is scheduled. The callback below overwrites it from the
		// job's thread, and only COMPLETE counts as collected.
		_staticCollectionState = ActivityState.NEW;

		final String name = NLS.bind(Messages.NL_StaticDataCollectionJob_Name, _activity.getName());
		StaticDataCollectionJob job = new StaticDataCollectionJob(name, false, _activity, buildToolContext,
				_runtimeToolContext, _modules, _jreHomes, _envVars, new ICollectionJobListener() {

					@Override
					public void updateState(ActivityState state) {

						// Save the state of the static data collection
						_staticCollectionState = state; 
					}

					@Override
					public void message(CollectionMessage message) {

						// Forward the message to the listener for display. 
						_listener.message(message); 

					}
					
				});
		
	
			// Run the script to collect the system data in the background and wait 
			// until it finishes before collecting the tool data.
			job.schedule();
			
			try
			{
				monitor.subTask(Messages.NL_Waiting_for_system_data_collection);
				// Blocks until the static collection job ends, because the tool data must not be
				// collected before the system data.
				job.join();

				if (monitor.isCanceled())
				{
					throw new UserCancelledException();
				}
				if (_staticCollectionState == ActivityState.COMPLETE)
				{
					collected = true;
				}
				// The result is compared by identity with Status.CANCEL_STATUS. A cancelled static
				// job aborts the whole collection even if it reported COMPLETE.
				if (job.getResult() == Status.CANCEL_STATUS)
				{
					throw new UserCancelledException();
				}
			}
			catch (InterruptedException e)
			{
				// An interrupt without a cancel is only logged, and collected keeps the value it
				// had.
				if (monitor.isCanceled())
				{
					throw new UserCancelledException();
				}
				Activator.logError(e.getLocalizedMessage(), e);
			}
		return collected;
	}

	private boolean collectToolData(IProgressMonitor monitor) throws UserCancelledException, SystemMessageException
	{
		SubMonitor progress = SubMonitor.convert(monitor, 1000);
		// Setup the environment variables:
		// - the host alias and encoding, so we can easily query it from the client
		// - the client and server version numbers
		// - the tool's dir and classpath
		// - the root command and local collection flag
		String hostAlias = _runtimeToolContext.getHost().getAliasName();
		// A null version leaves serverVersion null; that null is passed on to
		// IBM_RDPPA_SERVER_VERSION.
		Version version = _runtimeToolContext.getServerVersion(progress.newChild(10));
		final String serverVersion = version == null ? null : version.getVersionString();

		String rootCommand = null;
		String localRuntime = null;
		if (_runtimeToolContext.isLocalConnectionType())
		{
			// The root command and the local collection flag are set only for local connections.
			// For remote hosts both values stay null.
			localRuntime = "1"; //$NON-NLS-1$
			rootCommand = _activity.getSessionSnapshot().getRootCommand();
			// An empty root command is treated as no root command.
			if (rootCommand != null && rootCommand.isEmpty())
			{
				rootCommand = null;
			}
		}

		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_HOST_ALIAS", hostAlias);
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_HOST_ENCODING", _runtimeToolContext.getDefaultEncoding());
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_CLIENT_VERSION", Version.getProductVersion().getVersionString());
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_SERVER_VERSION", serverVersion);
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_TOOL_DIR", _runtimeToolContext.getToolsPath());
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_TOOL_CLASSPATH", _runtimeToolContext.getToolsClasspath());
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_ROOT_COMMAND", rootCommand);
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_LOCAL_COLLECTION", localRuntime);

		// Get the temp directory on the host
		String strDataDirectory = _activity.getParent().getDataDirectory();
		IRemoteFile fileDataDirectory = _runtimeToolContext.getFileSubSystem().getRemoteFileObject(strDataDirectory,
				progress.newChild(25));
		if (fileDataDirectory == null)
		{
			_listener.message(CollectionMessage.error("NL_Error_unable_to_get_tmp_dir", new String[] { strDataDirectory })); //$NON-NLS-1$
			return false;
		}

		// Setup Java profiling and get the JRE bit mode ("32", "64", or null)
		String javaLaunch = setupJavaProfiling(strDataDirectory, progress.newChild(5));

		// Create the Hotspot collector object, which will do the actual collection
		final IHotspotCollector collector = new HotspotCollector(HOTSPOT_TOOL_NAME, _runtimeToolContext,
				fileDataDirectory, _modules, _envVars, _listener);

		// Collect the tool data. 
		boolean status = false;
		InputStream scriptOutput = null;
		try
		{
			// If prepare fails, the finally block below still runs collector.cleanup().
			if (!collector.prepare(progress.newChild(150)))
			{
				return false;
			}
			// Starting the application profiling. 
			if (_appLaunchInfo == null)
			{
				// Created here only when the caller passed no launch info. Otherwise the caller's
				// launch info, which may already have launched the app, is reused.
				_appLaunchInfo = new ToolAppLaunch(_launchConfig, collector.getLaunchScript(),
						collector.getLaunchPidPath(), javaLaunch);
			}

			// We can have a delay of zero seconds, which really means we launch the app before profiling begins
			long delay = _options.getCollectionStartDelayInterval() * MS;
			if (delay > 0)
			{
				// The application may already have been launched
				if (!_appLaunchInfo.isApplicationLaunched())
				{
					if (!_appLaunchInfo.launchApplication())
					{
						_listener.message(CollectionMessage.error("NL_Error_unable_to_launch_app")); //$NON-NLS-1$
						return false;
					}
				}

				// Wait a bit to allow the app to be launched and in the desired
				// state. TODO: The delay could be a progress bar.  
				try
				{
					// An interrupt only shortens the wait; collection goes on.
					Thread.sleep(delay);
				}
				catch (InterruptedException e)
				{
				}

				// Make sure the app is still running here. This check will catch the case where the 
				// app terminates prematurely. Not much we can do beyond this. 
				ILaunch launch = _appLaunchInfo.getApplicationILaunch();
				// A null ILaunch skips the termination check.
				if (launch != null && launch.isTerminated())
				{
					_listener.message(CollectionMessage.error("NL_Error_application_terminated_before_delay")); //$NON-NLS-1$
					return false;
				}
			}

			// Collect data. 
			_listener.message(CollectionMessage.info("NL_Info_Collecting_Hotspot_data")); //$NON-NLS-1$
			progress.subTask(ToolCollectionMessages.NL_Info_Collecting_Hotspot_data);
			collector.setAppLaunchInfo(_appLaunchInfo);
			status = collector.collect(progress.newChild(500));

			// Save the data 
			if (status)
			{
				status = saveToolData(collector, _runtimeToolContext, progress.newChild(200));			
			}
			else
			{
				// the failed collection script completed -- save its output to aid debugging
				scriptOutput = collector.getScriptOutput();
				if (scriptOutput != null)
				{
					DataManager.ParDataInputStreams parData = new DataManager.ParDataInputStreams();
					parData.addEntry("collector.out", scriptOutput); //$NON-NLS-1$

					try
					{
						DataManager dataMgr = DataManager.instance();
						UUID dataContextID = _activity.getDataContextId();
						if (!parData.isEmpty())
						{
							dataMgr.copyParData(parData, dataContextID, "FAILED", progress.newChild(10)); //$NON-NLS-1$
							dataMgr.updateParData(dataContextID, progress.newChild(100));
						}
					}
					catch (DataException e)
					{
						// A save error caused by cancellation becomes a cancel. Any other save
						// error is only logged, and status stays false.
						checkCancel(progress);

						Activator.logError(Messages.NL_Unable_to_save_collection_script_output, e);
					}
				}
			}
		}
		finally
		{
			// Close the script output in case an exception happened
			closeStream(scriptOutput);

			// Clean up the temp directory
			collector.cleanup();
		}
		return status;
	}

	private String setupJavaProfiling(String tmpdir, IProgressMonitor progress)
	{
		// The Java properties check is expensive, so we only perform it when the 
		// user has enabled the "apply JVM profiling options" setting.
		String launch = null;
		if (_options.isJavaProfilingLaunchEnabled())
		{
			IProgressMonitor monitor = SubMonitor.convert(progress);
			// The bit mode is read only when exactly one JRE home is configured. With several
			// homes, the code only warns about a 32-bit JRE and leaves launch null.
			if (_jreHomes.size() == 1)
			{
				final IHost host = _runtimeToolContext.getHost();
				final Set<IHostModelJavaInfo> jres = new HashSet<IHostModelJavaInfo>(2);
				GetJavaPropertiesRunnable javaProps = new GetJavaPropertiesRunnable(host, tmpdir, _jreHomes, jres);
				try
				{
					javaProps.run(monitor);
					// More or fewer than one result means the JRE could not be identified, and no
					// special launch is used.
					if (jres.size() == 1)
					{
						// if we can't determine the JRE's bitmode, nothing special to do here
						IHostModelJavaInfo jre = jres.iterator().next();
						Properties properties = jre.getProperties();
						// The IBM VM property is tried first, then the generic data model
						// property. Any value other than "32" or "64" is ignored.
						String bits = properties.getProperty("com.ibm.vm.bitmode"); //$NON-NLS-1$
						if (bits == null)
						{
							bits = properties.getProperty("sun.arch.data.model"); //$NON-NLS-1$
						}
						if (bits != null && ("32".equals(bits) || "64".equals(bits))) //$NON-NLS-1$ //$NON-NLS-2$
						{
  						    // enable special profiling 
							launch = bits;
							// check to see if we are profiling a 32-bit JRE on a 64-bit Linux host
							checkBadJavaProfile(bits);
						}
					}
				}
				catch (InterruptedException e)
				{
				}
			}
			else if (!_jreHomes.isEmpty())
			{
				// we can't determine the appropriate JRE, so check whether the user 
			    // may be profiling a 32-bit Java on a 64-bit Linux host
				checkBadJavaProfile(tmpdir, monitor);
			}
		}

		// Always written, and null when Java profiling is disabled or the bit mode is unknown.
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_PROFILE_JAVA_LAUNCH", launch); //$NON-NLS-1$
		return launch;
	}
	
	private void checkBadJavaProfile(String tmpdir, IProgressMonitor progress)
	{
		if (RemoteUtils.isHost64BitLinux(_runtimeToolContext.getHost()))
		{
			IProgressMonitor monitor = SubMonitor.convert(progress);
			final IHost host = _runtimeToolContext.getHost();
			// Sized for one entry per JRE home at a 0.75 load factor. For example, 3 homes give 3
			// * 4 / 3 + 1 = 5.
			final Set<IHostModelJavaInfo> jres = new HashSet<IHostModelJavaInfo>(_jreHomes.size() * 4 / 3 + 1);
			GetJavaPropertiesRunnable javaProps = new GetJavaPropertiesRunnable(host, tmpdir, _jreHomes, jres);
			try
			{
				javaProps.run(monitor);
				for (IHostModelJavaInfo jre : jres)
				{
					Properties properties = jre.getProperties();
					String bits = properties.getProperty("com.ibm.vm.bitmode"); //$NON-NLS-1$
					if (bits == null)
					{
						bits = properties.getProperty("sun.arch.data.model"); //$NON-NLS-1$
					}
					if ("32".equals(bits)) //$NON-NLS-1$
					{
						_listener.message(CollectionMessage.warn("NL_Warning_Linux_x86_64_Java32_Profiling")); //$NON-NLS-1$
						// A single warning is enough, even when several JREs are 32-bit.
						return;
					}
				}						
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	private void checkBadJavaProfile(String bits)
	{
		if (RemoteUtils.isHost64BitLinux(_runtimeToolContext.getHost()))
		{
			if ("32".equals(bits)) //$NON-NLS-1$
			{
				_listener.message(CollectionMessage.warn("NL_Warning_Linux_x86_64_Java32_Profiling")); //$NON-NLS-1$
			}
		}
	}

	/*
	 * Close an IO stream, ignoring a null stream. 
	 */
	private void closeStream(Closeable stream)
	{
		if (stream == null)
		{
			return;
		}
		try
		{
			// Flush the stream first if it supports flushing
			if (stream instanceof Flushable)
			{
				((Flushable)stream).flush();
			}
			stream.close();
		}
		catch (IOException e)
		{
			Activator.logError(e.getLocalizedMessage(), e);
		}
		return;
	}

	public static boolean saveToolData(List<String> listDataFiles, String tmpDirPath, Activity activity,
			ToolConnection context, ICollectionJobListener listener, IProgressMonitor monitor)
			throws SystemMessageException, UserCancelledException
	{
		SubMonitor progress = SubMonitor.convert(monitor, 400);
		// An empty file list means nothing was collected, and the method returns false without
		// contacting the host.
		if (listDataFiles.size() <= 0)
		{
			return false;
		}

		// Get the data out to local storage
		String toolFolder = HOTSPOT_TOOL_NAME;
		listener.message(CollectionMessage.info("NL_Info_Retrieving_collected_data")); //$NON-NLS-1$
		progress.subTask(ToolCollectionMessages.NL_Info_Retrieving_collected_data);
		String profileDataName = null;
		String callDataName = null;
		String opmDataName = null;

		DataManager.ParDataIRemoteFiles parData = new DataManager.ParDataIRemoteFiles(context.getHost(), new Path(tmpDirPath));
		for (String filePath : listDataFiles)
		{
			// the profile and call data files are compressed below; 
			// all other files are retrieved as they are
			String lcName = filePath.toLowerCase();
			// Files are classified by lower-cased suffix. If several files share a kind, the last
			// one in the list wins.
			if (lcName.endsWith(SUFFIX_ETM) || lcName.endsWith(SUFFIX_OPM_DETAIL))
			{
				profileDataName = filePath;
			}
			else if (lcName.endsWith(SUFFIX_PCS) || lcName.endsWith(SUFFIX_OPM_CG))
			{
				callDataName = filePath;
			}
			// retrieve supporting files
			else if (!parData.addEntry(filePath))
			{
				Activator.logError(ToolCollectionMessages.NL_Error_saving_collected_data);
				listener.message(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
				return false;
			}
		}

		// Profile data is required. Call data on its own does not count as a successful
		// collection.
		if (profileDataName == null && opmDataName == null)
		{
			listener.message(CollectionMessage.error("NL_Error_Unable_to_retrieve_profiling_data")); //$NON-NLS-1$
			return false;
		}

		// compress the uncompressed files into zip files, which are 
		// transferred to the client more quickly
		String compressedFileName = createCompressedFile(profileDataName, callDataName, context.getHost(), progress.newChild(90));
		// Checked right after the remote compression, because that step can take long.
		if (progress.isCanceled()) {
			throw new UserCancelledException();
		}
		// A null name means the compression was skipped or failed, so the raw files are fetched
		// instead.
		if (compressedFileName != null)
		{
			if (!parData.addEntry(compressedFileName))
			{
				Activator.logError(ToolCollectionMessages.NL_Error_saving_collected_data);
				listener.message(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
				return false;
			}		
		}
		else
		{
			// the compressing failed -- try to retrieve the uncompressed files
			if (profileDataName != null && !parData.addEntry(profileDataName))
			{
				Activator.logError(ToolCollectionMessages.NL_Error_saving_collected_data);
				listener.message(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
				return false;
			}
			if (callDataName != null && !parData.addEntry(callDataName))
			{
				Activator.logError(ToolCollectionMessages.NL_Error_saving_collected_data);
				listener.message(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
				return false;
			}
		}


		// Write the collected data to the par store
		try
		{
			// Nothing is copied when no entry was queued.
			if (!parData.isEmpty())
			{
				DataManager.instance().copyParData(parData, activity.getDataContextId(), toolFolder, null);
			}
		}
		catch (DataException e)
		{
			Activator.logError(ToolCollectionMessages.NL_Error_saving_collected_data, e);
			listener.message(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	private boolean saveToolData(IHotspotCollector collector, ToolConnection context, IProgressMonitor progress)
			throws SystemMessageException, UserCancelledException
	{
		final List<String> listDataFiles = collector.getDataFiles();
		final String tmpDirPath = collector.getTmpDirectoryPath();
		final Activity activity = _activity;

		return saveToolData(listDataFiles, tmpDirPath, activity, context, _listener, progress);
	}


	private static String createCompressedFile(String profileDataName, String callDataName,
			IHost host, IProgressMonitor monitor)
	{
		// Without profile data nothing is compressed, and the caller falls back to the
		// uncompressed files.
		if (profileDataName == null)
		{
			return null; // need at least the basic profiling data to continue
		}

		List<String> srcFileNames = new ArrayList<String>(2);
		srcFileNames.add(profileDataName);
		if (callDataName != null)
		{
			srcFileNames.add(callDataName);
		}
		
		String lcName = profileDataName.toLowerCase();
		String zipFileName = null;
		if (lcName.endsWith(SUFFIX_ETM))
		{
			// For example, "run.etm" becomes "run.etz", and "run-detail.opm" below becomes
			// "run.opz". The original case of the base name is kept.
			zipFileName = new StringBuilder(profileDataName.substring(0, profileDataName.length() - SUFFIX_ETM.length())).append(SUFFIX_ETZ).toString();
		}
		else if (lcName.endsWith(SUFFIX_OPM_DETAIL))
		{
			zipFileName = new StringBuilder(profileDataName.substring(0, profileDataName.length() - SUFFIX_OPM_DETAIL.length())).append(SUFFIX_OPZ).toString();
		}
		else
		{
			Assert.isTrue(false);
			zipFileName = new StringBuilder(profileDataName.substring(0, profileDataName.length() - 1)).append('z').toString();
		}
		IDataCollectionService dataCollectionService = 
			(IDataCollectionService)ServiceManager.getInstance().getService(IDataCollectionService.class, host);
		if (dataCollectionService == null)
		{
			Activator.logError("Could not get DataCollectionService for HotspotCollectionJob"); //$NON-NLS-1$
			return null;
		}
		// A failed compression also returns null, which sends the caller to the uncompressed
		// fallback.
		if (!dataCollectionService.compressFiles(zipFileName, srcFileNames))
		{
			return null;
		}
		return zipFileName;
	}

	public static Map<String, String> getHotspotEnvironment(Activity activity, ILaunchConfiguration launchConfig)
	{
		// Set up the environment variables from the activity and the launch config
		Map<String, String> envVars = new HashMap<String, String>();
		final String appPath = activity.getToolApplicationContext().getProfiledApplicationName();
		if (appPath != null)
		{
			envVars.put("IBM_RDPPA_APP_PATH", appPath); //$NON-NLS-1$
		}
				
		// Save the collection interval into an environment variable usable by the collection script. 
		HotspotCollectionOptions options = new HotspotCollectionOptions();
		options.setPersistentData(activity.getCollectionOptions());
		// The collection interval is passed to the script as a decimal string.
		String profTime = Long.toString(options.getCollectionInterval());
		envVars.put(ENV_PROF_TIME, profTime);
		
		if (launchConfig != null)
		{
			// Read the working directory setting for future use.
			String dir = null;
			try
			{
				// A missing attribute yields null, and then IBM_RDPPA_APP_DIR is not set.
				dir = launchConfig.getAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", (String)null); //$NON-NLS-1$
			}
			catch (CoreException e)
			{
				Activator.logError(e.getLocalizedMessage(), e);
			}
			if (dir != null)
			{				
				envVars.put("IBM_RDPPA_APP_DIR", dir); //$NON-NLS-1$
			} 
			
			// Read the environment variables from the launch config that begin 
			// with "IBM_RDPPA_", which let the user control the collection. 
			try
			{
				// The raw Map type is cast entry by entry below, so one bad entry is skipped
				// without dropping the others.
				Map launchEnv = launchConfig.getAttribute("org.eclipse.debug.core.environmentVariables", (Map)null); //$NON-NLS-1$
				if (launchEnv != null)
				{
					// Only use environment variables that begin with "IBM_RDPPA_". 
					for (Object obj : launchEnv.entrySet())
					{
						try
						{
							Map.Entry entry = (Map.Entry)obj;
							String name = (String)entry.getKey();
							// These entries are put after the values above. A launch config entry
							// such as IBM_RDPPA_PROF_TIME or IBM_RDPPA_APP_PATH therefore replaces
							// the computed one.
							if (name.startsWith("IBM_RDPPA_")) //$NON-NLS-1$
							{
								String value = (String)entry.getValue();
								envVars.put(name, value);
							}
						}
						catch (ClassCastException e)
						{
							// The map has an unexpected key or value class. 
							Activator.logError(e.getLocalizedMessage(), e);
						}
					}
				}
			}
			catch (CoreException e)
			{
				Activator.logError(e.getLocalizedMessage(), e);
			}
			
		}
		return envVars;
	}
}
