package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.provider.impl.HotspotCollectionOptions;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.hotspots.BuildsideScheduledHotspotEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.hotspots.RunsideScheduledHotspotEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.hotspots.ScheduledHotspotEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.utils.CommandsUtil;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Command creator for repeating hotspot collection activities
 * 
 */
public class RepeatingHotspotCommandsCreator {

	private static final String HOTSPOT_COLLECTION_SCRIPT = "pa-hotspots.sh"; //$NON-NLS-1$

	/** The output file extension. */
	private static final String OUTPUT_FILE_EXTENSION = ".par"; //$NON-NLS-1$

	/** Repeating activity */
	private final RepeatingActivity _activity;

	/** Session for the activity */
	private final Session _session;

	/** Runtime host */
	private final IHost _runtimeHost;

	/** Build machine host */
	private final IHost _buildHost;

	/** Runtime host connection */
	private final IToolConnection _runtimeConnection;

	/** Build machine host connection */
	private final IToolConnection _buildConnection;

	/** Launch configuration for activity */
	private final ILaunchConfiguration _launchConfig;

	/** Cached collection failure commands for the activity */
	private List<IToolCommand> _collectionFailureCommands = null;

	/** Cached collection commands for the activity */
	private List<IToolCommand> _collectionCommands = null;

	/** Cached cancellation failure commands for the activity */
	private List<IToolCommand> _cancelFailureCommands = null;

	/** Cached cancellation commands for the activity */
	private List<IToolCommand> _cancelCommands = null;

	/** Message listener for command feedback */
	private final IToolCommandMessageListener _listener;

	/**
	 * Constructor for a repeating activity - connects to the runtime and
	 * build hosts of the activity.
	 * @param activity Repeating activity
	 * @param launchConfig Launch configuration for the activity
	 * @param listener Message listener
	 * @throws ToolException 
	 * 
	 */
	public RepeatingHotspotCommandsCreator(final RepeatingActivity activity,
			final ILaunchConfiguration launchConfig,
			final IToolCommandMessageListener listener) throws ToolException {
		// The hosts are resolved before any connection is opened, so the error messages below can
		// name the host alias.
		_activity = activity;
		_session = _activity.getSession();
		_runtimeHost = _session.getRuntimeHost();
		_buildHost = activity.getSessionSnapshot().getBuildContext().getHost();
		_listener = listener;

		// The runtime host is connected and checked first. If it fails, the build host is not
		// tried. Either failure reports the host alias to the listener and is rethrown as a
		// ToolException that wraps the cause.
		try {
			_runtimeConnection = new ToolConnection(_runtimeHost);
			_runtimeConnection.checkIsConnected(new NullProgressMonitor());
		} catch (ToolException e) {
			_listener.addCollectionMessage(CollectionMessage.error(
					"NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
					new String[] { _runtimeHost.getAliasName() }));
			throw new ToolException(Messages.NL_Unable_to_create_context, e);
		} catch (SystemMessageException e) {
			_listener.addCollectionMessage(CollectionMessage.error(
					"NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
					new String[] { _runtimeHost.getAliasName() }));
			throw new ToolException(Messages.NL_Unable_to_create_context, e);
		}

		try {
			_buildConnection = new ToolConnection(_buildHost);
			_buildConnection.checkIsConnected(new NullProgressMonitor());
		} catch (ToolException e) {
			_listener.addCollectionMessage(CollectionMessage.error(
					"NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
					new String[] { _buildHost.getAliasName() }));
			throw new ToolException(Messages.NL_Unable_to_create_context, e);
		} catch (SystemMessageException e) {
			_listener.addCollectionMessage(CollectionMessage.error(
					"NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
					new String[] { _buildHost.getAliasName() }));
			throw new ToolException(Messages.NL_Unable_to_create_context, e);
		}

		// This may be null when the two-argument constructor is used. It is passed through as-is
		// to the setup commands.
		_launchConfig = launchConfig;
	}

	/**
	 * Constructor for a repeating activity without a launch configuration.
	 * @param activity Repeating activity
	 * @param listener Message listener
	 * @throws ToolException 
	 * 
	 */
	public RepeatingHotspotCommandsCreator(final RepeatingActivity activity,
			final IToolCommandMessageListener listener) throws ToolException {
		// This passes a null launch configuration through to the setup commands.
		this(activity, null, listener);
	}

	/**
	 * Get the collection commands
	 * @param monitor
	 * @return List &lt;{@link IToolCommand}&gt;
	 */
	public List<IToolCommand> getCollectionCommands(IProgressMonitor monitor) {
		// The collection and failure lists are built together by createCollectionCommands, so a
		// null collection list means neither has been built yet. After a failed build both lists
		// stay non-null but empty, and they are not rebuilt for this instance.
		if (_collectionCommands == null) {
			createCollectionCommands(monitor);
		}
		return _collectionCommands;
	}

	/**
	 * Get the failure commands
	 * @param monitor
	 * @return List &lt;{@link IToolCommand}&gt;
	 */
	public List<IToolCommand> getCollectionFailureCommands(
			IProgressMonitor monitor) {
		// This checks _collectionCommands, not _collectionFailureCommands, because both lists are
		// always created in the same call. The failure list is therefore never returned null while
		// the collection list exists.
		if (_collectionCommands == null) {
			createCollectionCommands(monitor);
		}
		return _collectionFailureCommands;
	}

	/**
	 * Get the cancel commands
	 * @param monitor
	 * @return List &lt;{@link IToolCommand}&gt;
	 */
	public List<IToolCommand> getCancelCommands(IProgressMonitor monitor) {
		if (_cancelCommands == null) {
			createCancelCommands(monitor);
		}
		return _cancelCommands;
	}

	/**
	 * Get the cancel commands failure list
	 * @param monitor
	 * @return List &lt;{@link IToolCommand}&gt;
	 */
	public List<IToolCommand> getCancelFailureCommands(IProgressMonitor monitor) {
		// This checks _cancelCommands for the same reason: createCancelCommands assigns both
		// cancel lists before it fills either one.
		if (_cancelCommands == null) {
			createCancelCommands(monitor);
		}
		return _cancelFailureCommands;
	}

	/**
	 * Prepare the entire list of collection commands and the commands to run
	 * if collection fails.
	 * 
	 * @param monitor 
	 */
	private void createCollectionCommands(IProgressMonitor monitor) {

		SubMonitor progress = SubMonitor.convert(monitor, 100);

		_collectionCommands = new LinkedList<IToolCommand>();
		_collectionFailureCommands = new LinkedList<IToolCommand>();

		try {

			// Build host and runtime host different

			if (_buildHost != null && !_buildHost.equals(_runtimeHost)) {

				// Do separate commands for each host
				createRunsideHostCollectionCommands(progress.newChild(50));
				// The build-side commands are appended to the same lists after the runtime-side
				// ones. Each side starts its own chain from a fresh environment command.
				createBuildsideHostCollectionCommands(progress.newChild(50));

			} else {

				// Same system

				createSingleHostCollectionCommands(progress);

			}

		} catch (IOException e) {
			_listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$

			Activator
					.logError("I/O error setting up repeating collection", e); //$NON-NLS-1$
			// Clear commands
			_collectionCommands.clear();
			_collectionFailureCommands.clear();
		} catch (SystemMessageException e) {

			_listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$

			Activator.logError(
					"System error setting up repeating collection", e); //$NON-NLS-1$
			// Clear commands
			_collectionCommands.clear();
			_collectionFailureCommands.clear();
		} catch (CoreException e) {

			_listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$

			Activator.logError(
					"Core error setting up repeating collection", e); //$NON-NLS-1$
			// Clear commands
			_collectionCommands.clear();
			_collectionFailureCommands.clear();
		} catch (ToolException e) {

			_listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$

			Activator.logError(
					"Tool error setting up repeating collection", e); //$NON-NLS-1$
			// Clear commands
			_collectionCommands.clear();
			_collectionFailureCommands.clear();
		}
	}

	/**
	 * Prepare the commands to cancel the repeating collection.
	 * @param monitor
	 */
	private void createCancelCommands(IProgressMonitor monitor) {

		SubMonitor progress = SubMonitor.convert(monitor, 100);
		progress.subTask(Messages.NL_Data_collection_canceled);

		List<IToolCommand> cancelCommands = new LinkedList<IToolCommand>();
		List<IToolCommand> cancelFailureCommands = new LinkedList<IToolCommand>();

		// The fields are assigned before the lists are filled. A partly built list can then be
		// cleared in the catch blocks below, and the getters see an empty list rather than null.
		// Because of this, a failed preparation is not retried by later getter calls.
		_cancelCommands = cancelCommands;
		_cancelFailureCommands = cancelFailureCommands;

		try {

			// Build host and runtime host different

			if (_buildHost != null && !_buildHost.equals(_runtimeHost)) {

				// Do separate commands for each host

				createRunsideHostCancelCommands(_cancelCommands,
						_cancelFailureCommands, progress.newChild(50));
				createBuildsideHostCancelCommands(_cancelCommands,
						_cancelFailureCommands, progress.newChild(50));

			} else {

				// Same system

				createSingleHostCancelCommands(_cancelCommands,
						_cancelFailureCommands, progress);

			}

		} catch (SystemMessageException e) {
			_listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_cancel_repeating_activity_fail")); //$NON-NLS-1$

			Activator.logError(
					"System error preparing to cancel repeating collection", e); //$NON-NLS-1$
			// Clear commands
			_cancelCommands.clear();
			_cancelFailureCommands.clear();
		} catch (ToolException e) {
			_listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_cancel_repeating_activity_fail")); //$NON-NLS-1$

			Activator.logError(
					"Tool error preparing to cancel repeating collection", e); //$NON-NLS-1$
			// Clear commands
			_cancelCommands.clear();
			_cancelFailureCommands.clear();
		}
	}

	/**
	 * Get the completed output files from the repeating activity.  The first element in the
	 * pair is the runtime machine output file.  The second element in the pair 
	 * is the build machine output file.  If there is only runtime output, then the
	 * second element will be <code>null</code>.
	 * 
	 * @param monitor 
	 * 
	 * @return List of output file pairs found
	 */
	public Map<IToolFile, IToolFile> getCompletedOutputFiles(
			IProgressMonitor monitor) {

		// On any error the listener is told and the map returned is empty, or holds whatever had
		// been found so far. The caller never receives null.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		progress.subTask(NLS.bind(Messages.NL_RepeatingActivityListener_job,
				new String[] { _activity.getName() }));

		// In this map the key is the runtime-side output file. The value is the matching
		// build-side file, or null on a single host.
		Map<IToolFile, IToolFile> completedOutputFiles = new HashMap<IToolFile, IToolFile>();

		try {

			// Build host and runtime host different

			if (_buildHost != null && !_buildHost.equals(_runtimeHost)) {

				// Do separate commands for each host

				completedOutputFiles = getDualHostCompletedOutputFiles(progress);

			} else {

				// Same system - search for .par output files

				completedOutputFiles = getSingleHostCompletedOutputFiles(progress);
			}
		} catch (SystemMessageException e) {
			_listener
					.addCollectionMessage(CollectionMessage
							.error("NL_Error_missing_expected_collection_script_output")); //$NON-NLS-1$

			Activator.logError(
					"System error getting output from repeating collection", e); //$NON-NLS-1$
		} catch (IOException e) {
			_listener
					.addCollectionMessage(CollectionMessage
							.error("NL_Error_missing_expected_collection_script_output")); //$NON-NLS-1$

			Activator.logError(
					"Tool error getting output from repeating collection", e); //$NON-NLS-1$
		}

		return completedOutputFiles;
	}

	/**
	 * Get a list of commands to run on the collected data.
	 * 
	 * @param activity 
	 * @param runsideOutputFile 
	 * @param buildsideOutputFile 
	 * @param monitor 
	 * 
	 * @return Commands to save data, save report, and save recommendations
	 */
	public List<IToolCommand> createDataRetrievalCommands(Activity activity,
			IToolFile runsideOutputFile, IToolFile buildsideOutputFile,
			IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		progress.subTask(NLS.bind(Messages.NL_RepeatingActivityListener_job,
				new String[] { activity.getName() }));

		List<IToolCommand> toolCommands = new LinkedList<IToolCommand>();

		// Single host

		if (buildsideOutputFile == null && runsideOutputFile != null) {

			// Save the collected data on a successful run
			toolCommands.add(saveCollectedDataCommand(activity,
					runsideOutputFile, progress.newChild(33)));
			// Save the XML report command
			toolCommands.add(saveXMLReportCommand(activity,
					progress.newChild(33)));
			// Save the tool recommendations command

			toolCommands.add(recommendationsCommand(activity,
					progress.newChild(34)));
		} else if (runsideOutputFile != null && buildsideOutputFile != null) {

			// Dual host

			// Save the collected data on a successful run
			toolCommands.add(saveCollectedDataCommand(activity,
					runsideOutputFile, progress.newChild(25)));
			toolCommands.add(saveCollectedDataCommand(activity,
					buildsideOutputFile, progress.newChild(25)));
			// Save the XML report command
			toolCommands.add(saveXMLReportCommand(activity,
					progress.newChild(25)));

			// Save the tool recommendations command
			toolCommands.add(recommendationsCommand(activity,
					progress.newChild(25)));
		}

		return toolCommands;
	}

	/**
	 * Prepare the commands for running the currently active activity on a
	 * single host.
	 * 
	 * @param monitor 
	 * @throws SystemMessageException
	 * @throws IOException
	 * @throws CoreException
	 * @throws ToolException 
	 */
	private void createSingleHostCollectionCommands(IProgressMonitor monitor)
			throws SystemMessageException, IOException, CoreException,
			ToolException {

		// Work is allotted out of 90. The steps below report more than that in total
		// (20+10+20+20+10+20+10+10 = 120), so the later worked() calls add little visible
		// progress.
		SubMonitor progress = SubMonitor.convert(monitor, 90);

		// Each command is built with the previous command as its predecessor, so the order in
		// which they are added is also the order of the chain. Each step relies on what the step
		// before it set up.
		IToolCommand prevCommand = null;

		final EnvironmentToolCommand environmentToolCommand = CommandsUtil
				.createRepeatingEnvironmentCommand(_runtimeConnection,
						_session.getDataDirectory(), _activity.getDataContextId()
								.toString());

		_collectionCommands.add(environmentToolCommand);

		prevCommand = environmentToolCommand;
		progress.worked(20);

		// Env. variable command (create the env vars)

		Set<String> properties = CommandsUtil.getProperties(_activity, progress.newChild(10)); 
		IEnvVarCreator envVarCreator = new ScheduledHotspotEnvVarCreator(_activity,properties);

		final CreateEnvVarsToolCommand envVarCommand = new CreateEnvVarsToolCommand(
				envVarCreator, prevCommand);

		_collectionCommands.add(envVarCommand);
		prevCommand = envVarCommand;
		progress.worked(20);

		// Create files

		final CreateFilesToolCommand filesCommand = new CreateFilesToolCommand(
				_runtimeConnection, prevCommand);

		_collectionCommands.add(filesCommand);
		prevCommand = filesCommand;
		progress.worked(20);

		// Create the java profiling options  (create the AppScript command to launch within JVM)

		JavaProfilingToolCommand javaProfilingCommand = null;

		Map<String, String> options = _activity.getCollectionOptions();

		HotspotCollectionOptions hOptions = new HotspotCollectionOptions();
		hOptions.setPersistentData(options);
		
		// The Java profiling launch step is added only when it is enabled in the activity's
		// collection options. When it is skipped, the setup command chains directly to the files
		// command.
		if (hOptions.isJavaProfilingLaunchEnabled()) {

			//  Create launch script to start application under java profiling

			javaProfilingCommand = new JavaProfilingToolCommand(_activity,
					prevCommand);

			_collectionCommands.add(javaProfilingCommand);
			prevCommand = javaProfilingCommand;
		}
		
		progress.worked(10);

		// Setup load module profiling data collection

		final SetupRepeatingHotspotCollectionToolCommand setupCommand = new SetupRepeatingHotspotCollectionToolCommand(
				_activity, _runtimeConnection, _launchConfig,
				HOTSPOT_COLLECTION_SCRIPT, prevCommand);

		_collectionCommands.add(setupCommand);
		prevCommand = setupCommand;
		progress.worked(20);

		// Cancel any previous job found with the same session name

		final CancelRepeatingHotspotCollectionToolCommand cancelToolCommand = new CancelRepeatingHotspotCollectionToolCommand(
				_activity.getDataContextId(),
				_activity.getSessionSnapshot().getRootCommand(),
				_runtimeConnection, prevCommand);

		_collectionFailureCommands.add(cancelToolCommand);

		prevCommand = cancelToolCommand;
		progress.worked(10);

		// Cleanup is chained after the cancel command, so on failure the cancel always comes
		// before the temporary files are removed.
		final CleanupToolCommand cleanupCommand = new CleanupToolCommand(
				prevCommand);

		_collectionFailureCommands.add(cleanupCommand);

		progress.worked(10);

	}

	private void createRunsideHostCollectionCommands(IProgressMonitor monitor)
			throws SystemMessageException, IOException, CoreException,
			ToolException {

		SubMonitor progress = SubMonitor.convert(monitor, 90);

		IToolCommand prevCommand = null;

		final EnvironmentToolCommand environmentToolCommand = CommandsUtil
				.createRepeatingEnvironmentCommand(_runtimeConnection,
						_session.getDataDirectory(), _activity.getDataContextId()
								.toString());

		_collectionCommands.add(environmentToolCommand);

		prevCommand = environmentToolCommand;
		progress.worked(20);

		// Env. variable command (create the env vars)

		Set<String> properties = CommandsUtil.getProperties(_activity, progress.newChild(10));
		IEnvVarCreator envVarCreator = new RunsideScheduledHotspotEnvVarCreator(
				_activity, properties);

		final CreateEnvVarsToolCommand envVarCommand = new CreateEnvVarsToolCommand(
				envVarCreator, prevCommand);

		_collectionCommands.add(envVarCommand);
		prevCommand = envVarCommand;
		progress.worked(20);

		// Create files

		final CreateFilesToolCommand filesCommand = new CreateFilesToolCommand(
				_runtimeConnection, prevCommand);

		_collectionCommands.add(filesCommand);
		prevCommand = filesCommand;
		progress.worked(10);

		// Create the java profiling options  (create the AppScript command to launch within JVM)

		JavaProfilingToolCommand javaProfilingCommand = null;

		Map<String, String> options = _activity.getCollectionOptions();

		HotspotCollectionOptions hOptions = new HotspotCollectionOptions();
		hOptions.setPersistentData(options);
		
		if (hOptions.isJavaProfilingLaunchEnabled()) {

			//  Create launch script to start application under java profiling

			javaProfilingCommand = new JavaProfilingToolCommand(_activity,
					prevCommand);

			_collectionCommands.add(javaProfilingCommand);
			prevCommand = javaProfilingCommand;
		}
		
		progress.worked(10);

		// Setup load module profiling data collection

		final SetupRepeatingHotspotCollectionToolCommand setupCommand = new SetupRepeatingHotspotCollectionToolCommand(
				_activity, _runtimeConnection, _launchConfig,
				HOTSPOT_COLLECTION_SCRIPT, prevCommand);

		_collectionCommands.add(setupCommand);
		prevCommand = setupCommand;
		progress.worked(10);

		// Cancel any previous job found with the same session name

		final CancelRepeatingHotspotCollectionToolCommand cancelToolCommand = new CancelRepeatingHotspotCollectionToolCommand(
				_activity.getDataContextId(),
				_activity.getSessionSnapshot().getRootCommand(),
				_runtimeConnection, prevCommand);

		_collectionFailureCommands.add(cancelToolCommand);

		prevCommand = cancelToolCommand;
		progress.worked(10);

		final CleanupToolCommand cleanupCommand = new CleanupToolCommand(
				prevCommand);

		_collectionFailureCommands.add(cleanupCommand);

		progress.worked(10);

	}

	private void createBuildsideHostCollectionCommands(IProgressMonitor monitor)
			throws SystemMessageException, IOException, CoreException,
			ToolException {

		SubMonitor progress = SubMonitor.convert(monitor, 90);

		IToolCommand prevCommand = null;

		// The build-side environment command is created without the session data directory, unlike
		// the runtime side.
		final EnvironmentToolCommand environmentToolCommand = CommandsUtil
				.createRepeatingEnvironmentCommand(_buildConnection, _activity
						.getDataContextId().toString());

		_collectionCommands.add(environmentToolCommand);

		prevCommand = environmentToolCommand;

		progress.worked(10);

		// Env. variable command (create the env vars)

		Set<String> properties = CommandsUtil.getProperties(_activity, progress.newChild(20));
		// The build side uses its own env-var creator. It has no Java profiling step because the
		// application is launched on the runtime host.
		IEnvVarCreator envVarCreator = new BuildsideScheduledHotspotEnvVarCreator(
				_activity, properties);

		final CreateEnvVarsToolCommand envVarCommand = new CreateEnvVarsToolCommand(
				envVarCreator, prevCommand);

		_collectionCommands.add(envVarCommand);
		prevCommand = envVarCommand;
		progress.worked(20);

		// Create files

		final CreateFilesToolCommand filesCommand = new CreateFilesToolCommand(
				_buildConnection, prevCommand);

		_collectionCommands.add(filesCommand);
		prevCommand = filesCommand;
		progress.worked(20);

		// Setup load module profiling data collection

		final SetupRepeatingHotspotCollectionToolCommand setupCommand = new SetupRepeatingHotspotCollectionToolCommand(
				_activity, _buildConnection, _launchConfig,
				HOTSPOT_COLLECTION_SCRIPT, prevCommand);

		_collectionCommands.add(setupCommand);
		prevCommand = setupCommand;
		progress.worked(10);

		// Cancel any previous job found with the same session name

		final CancelRepeatingHotspotCollectionToolCommand cancelToolCommand = new CancelRepeatingHotspotCollectionToolCommand(
				_activity.getDataContextId(),
				_activity.getSessionSnapshot().getRootCommand(),
				_buildConnection, prevCommand);

		_collectionFailureCommands.add(cancelToolCommand);
		prevCommand = cancelToolCommand;
		progress.worked(10);

		final CleanupToolCommand cleanupCommand = new CleanupToolCommand(
				prevCommand);

		_collectionFailureCommands.add(cleanupCommand);

		progress.worked(10);

	}

	private void createSingleHostCancelCommands(
			final List<IToolCommand> cancelCommands,
			final List<IToolCommand> cancelFailureCommands,
			IProgressMonitor monitor) throws SystemMessageException,
			ToolException {

		// The cancel sequence runs environment, then cancel, then cleanup, with a 30/40/30 split
		// of progress.
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		IToolCommand prevCommand = null;

		// A fresh environment command is needed because the cancel command takes its context from
		// the command before it in the chain.
		final EnvironmentToolCommand environmentToolCommand = CommandsUtil
				.createRepeatingEnvironmentCommand(_runtimeConnection,
						_session.getDataDirectory(), _activity.getDataContextId()
								.toString());

		cancelCommands.add(environmentToolCommand);

		prevCommand = environmentToolCommand;
		progress.worked(30);

		// Cancel any previous job found with the same session name (context)

		final CancelRepeatingHotspotCollectionToolCommand cancelToolCommand = new CancelRepeatingHotspotCollectionToolCommand(
				_activity.getDataContextId(),
				_activity.getSessionSnapshot().getRootCommand(),
				_runtimeConnection, prevCommand);

		cancelCommands.add(cancelToolCommand);

		prevCommand = cancelToolCommand;
		progress.worked(40);

		// Cleanup temp files

		final CleanupToolCommand cleanupCommand = new CleanupToolCommand(
				prevCommand);

		cancelCommands.add(cleanupCommand);
		prevCommand = cleanupCommand;

		progress.worked(30);
	}

	private void createRunsideHostCancelCommands(
			final List<IToolCommand> cancelCommands,
			final List<IToolCommand> cancelFailureCommands,
			IProgressMonitor monitor) throws SystemMessageException,
			ToolException {

		SubMonitor progress = SubMonitor.convert(monitor, 100);

		IToolCommand prevCommand = null;

		final EnvironmentToolCommand environmentToolCommand = CommandsUtil
				.createRepeatingEnvironmentCommand(_runtimeConnection,
						_session.getDataDirectory(), _activity.getDataContextId()
								.toString());

		cancelCommands.add(environmentToolCommand);

		prevCommand = environmentToolCommand;
		progress.worked(30);

		// Cancel any previous job found with the same session name (context)

		final CancelRepeatingHotspotCollectionToolCommand cancelToolCommand = new CancelRepeatingHotspotCollectionToolCommand(
				_activity.getDataContextId(),
				_activity.getSessionSnapshot().getRootCommand(),
				_runtimeConnection, prevCommand);

		cancelCommands.add(cancelToolCommand);
		prevCommand = cancelToolCommand;
		progress.worked(40);

		// Cleanup temp files

		final CleanupToolCommand cleanupCommand = new CleanupToolCommand(
				prevCommand);

		cancelCommands.add(cleanupCommand);
		prevCommand = cleanupCommand;

		progress.worked(30);
	}

	private void createBuildsideHostCancelCommands(
			final List<IToolCommand> cancelCommands,
			final List<IToolCommand> cancelFailureCommands,
			IProgressMonitor monitor) throws SystemMessageException,
			ToolException {

		SubMonitor progress = SubMonitor.convert(monitor, 100);

		IToolCommand prevCommand = null;

		final EnvironmentToolCommand environmentToolCommand = CommandsUtil
				.createRepeatingEnvironmentCommand(_buildConnection, _activity
						.getDataContextId().toString());

		cancelCommands.add(environmentToolCommand);

		prevCommand = environmentToolCommand;
		progress.worked(30);

		// Cancel any previous job found with the same session name

		final CancelRepeatingHotspotCollectionToolCommand cancelToolCommand = new CancelRepeatingHotspotCollectionToolCommand(
				_activity.getDataContextId(),
				_activity.getSessionSnapshot().getRootCommand(),
				_buildConnection, prevCommand);

		cancelCommands.add(cancelToolCommand);
		prevCommand = cancelToolCommand;

		progress.worked(40);

		// Cleanup temp files

		final CleanupToolCommand cleanupCommand = new CleanupToolCommand(
				prevCommand);

		cancelCommands.add(cleanupCommand);
		prevCommand = cleanupCommand;

		progress.worked(30);
	}

	private Map<IToolFile, IToolFile> getSingleHostCompletedOutputFiles(
			IProgressMonitor monitor) throws IOException, SystemMessageException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		final EnvironmentToolCommand environmentToolCommand = CommandsUtil
				.createRepeatingEnvironmentCommand(_runtimeConnection,
						_session.getDataDirectory(), _activity.getDataContextId()
								.toString());

		// The environment command is run here, rather than only queued, because its temporary data
		// directory is needed right away to list output files.
		ToolStatus status = environmentToolCommand.runCommand(_listener,
				progress.newChild(50));

		// A failed environment command yields an empty map, not an exception.
		if (!status.getStatus()) {
			Activator.logError("Environment command failed. "); //$NON-NLS-1$
			return new HashMap<IToolFile, IToolFile>();
		}

		IToolFile tmpDataDir = environmentToolCommand.getTmpDataDirectory();

		if (tmpDataDir != null && tmpDataDir.isDirectory()) {

			Map<IToolFile, IToolFile> outputFilesMap = new HashMap<IToolFile, IToolFile>();

			List<IToolFile> children = tmpDataDir.getChildren();

			// One progress unit is used per child, so an empty directory reports no work.
			progress.setWorkRemaining(children.size());

			for (IToolFile child : children) {

				// The match uses contains, not endsWith. Any name with ".par" anywhere in it, such
				// as "run.par.gz", is included. Each match maps to null because there is no
				// build-side file.
				if (child.getName().contains(OUTPUT_FILE_EXTENSION)) {
					// Get the "pa-hotspots" output file
					
					outputFilesMap.put(child, null);
				}

				progress.worked(1);
			}

			return outputFilesMap;
		}

		Activator.logError("Unable to get tmp data dir for " //$NON-NLS-1$
				+ _activity.getName());
		return new HashMap<IToolFile, IToolFile>();
	}

	private Map<IToolFile, IToolFile> getDualHostCompletedOutputFiles(
			IProgressMonitor monitor) throws IOException, SystemMessageException {

		SubMonitor progress = SubMonitor.convert(monitor, 100);

		final EnvironmentToolCommand runsideEnvironmentToolCommand = CommandsUtil
				.createRepeatingEnvironmentCommand(_runtimeConnection,
						_session.getDataDirectory(), _activity.getDataContextId()
								.toString());

		// The runtime side is resolved first. The build-side environment command is only run once
		// a runtime temporary directory exists.
		ToolStatus status = runsideEnvironmentToolCommand.runCommand(_listener,
				progress.newChild(25));

		if (!status.getStatus()) {
			Activator.logError("Runside environment command failed. "); //$NON-NLS-1$
			return new HashMap<IToolFile, IToolFile>();
		}

		IToolFile runsideTmpDataDir = runsideEnvironmentToolCommand
				.getTmpDataDirectory();

		if (runsideTmpDataDir != null && runsideTmpDataDir.isDirectory()) {

			final EnvironmentToolCommand buildsideEnvironmentToolCommand = CommandsUtil
					.createRepeatingEnvironmentCommand(_buildConnection,
							_activity.getDataContextId().toString());

			status = buildsideEnvironmentToolCommand.runCommand(_listener,
					progress.newChild(25));

			if (!status.getStatus()) {
				Activator.logError("Buildside environment command failed. "); //$NON-NLS-1$
				return new HashMap<IToolFile, IToolFile>();
			}

			IToolFile buildsideTmpDataDir = buildsideEnvironmentToolCommand
					.getTmpDataDirectory();

			if (buildsideTmpDataDir != null && buildsideTmpDataDir.isDirectory()) {

				Map<IToolFile, IToolFile> outputFilesMap = new HashMap<IToolFile, IToolFile>();

				String parZipFileName = null;
				IToolFile buildsideParZipFile = null;

				List<IToolFile> runsideChildren = runsideTmpDataDir
						.getChildren();

				progress.setWorkRemaining(runsideChildren.size());

				// Get the pa-hotspots data files (.par)
				for (IToolFile runsideChild : runsideChildren) {

					// Only names ending in ".par" are considered. A runtime file is paired only
					// when a regular file with the same name exists in the build-side temporary
					// directory. Runtime files with no build-side match are left out of the map.
					if (runsideChild.getName().endsWith(OUTPUT_FILE_EXTENSION)) {

						parZipFileName = runsideChild.getName();

						// Get buildside file
						buildsideParZipFile = buildsideTmpDataDir
								.getChild(parZipFileName);

						if (buildsideParZipFile != null
								&& buildsideParZipFile.isFile()) {
							outputFilesMap.put(runsideChild,
									buildsideParZipFile);
						}
					}

					progress.worked(1);
				}

				return outputFilesMap;
			}

			Activator.logError("Unable to get buildside tmp data dir for " //$NON-NLS-1$
					+ _activity.getName());
			return new HashMap<IToolFile, IToolFile>();
		}

		Activator.logError("Unable to get runside tmp data dir for " //$NON-NLS-1$
				+ _activity.getName());
		return new HashMap<IToolFile, IToolFile>();
	}

	/**
	 * Gets the save collected data command.
	 * 
	 * @param activity the activity
	 * @param outputFile the collected output file
	 * @param monitor 
	 * @return the save collected data command
	 */
	private IToolCommand saveCollectedDataCommand(final Activity activity,
			final IToolFile outputFile, IProgressMonitor monitor) {

		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// Env command to send data to system that has importer

		final EnvironmentToolCommand envToolCommand = new EnvironmentToolCommand(
				new LinkedList<>(), null);

		envToolCommand.setOutputFile(outputFile);

		progress.worked(50);

		final SaveCollectedDataToolCommand saveDataCommand = new SaveCollectedDataToolCommand(
				activity, envToolCommand);

		progress.worked(50);

		return saveDataCommand;
	}

	/**
	 * Gets the save xml report command.
	 * 
	 * @param activity the activity
	 * @param monitor 
	 * @return the save xml report command
	 */
	private IToolCommand saveXMLReportCommand(final Activity activity,
			IProgressMonitor monitor) {

		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// Env command to send data to system that has importer

		final EnvironmentToolCommand envToolCommand = new EnvironmentToolCommand(
				new LinkedList<>(), null);

		progress.worked(50);

		final SaveXMLReportToolCommand saveXmlReportCommand = new SaveXMLReportToolCommand(
				activity, envToolCommand);

		progress.worked(50);

		return saveXmlReportCommand;
	}

	/**
	 * Command to save the recommendations export from the tool Bins data
	 * @param activity 
	 * @param monitor 
	 * 
	 * @return tool command
	 */
	private IToolCommand recommendationsCommand(final Activity activity,
			IProgressMonitor monitor) {

		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// This empty environment command heads the recommendations chain. The command takes the
		// activity's context id and application context rather than a file.
		final EnvironmentToolCommand envToolCommand = new EnvironmentToolCommand(
				new LinkedList<>(), null);

		progress.worked(50);

		final RecommendationsToolCommand recommendationsCommand = new RecommendationsToolCommand(
				activity.getDataContextId(), activity.getToolApplicationContext(),
				envToolCommand);

		progress.worked(50);

		return recommendationsCommand;
	}
}
