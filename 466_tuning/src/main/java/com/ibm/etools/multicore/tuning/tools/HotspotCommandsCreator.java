package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.provider.impl.HotspotCollectionOptions;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.hotspots.BuildsideHotspotEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.hotspots.HotspotEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.hotspots.IToolAppLaunchInfo;
import com.ibm.etools.multicore.tuning.tools.hotspots.RunsideHotspotEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.utils.CommandsUtil;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * This class creates the list of commands required for profiling collection.
 * The commands include environment expansion, execution of collection commands
 * on runside and buildside hosts, collected data import and cleanup.
 * 
 */
public class HotspotCommandsCreator {
	/**
	 * Script file names are passed to the execute commands; the collection script is shared by the
	 * single-host, runside and buildside chains.
	 */
	private static final String LAUNCH_SCRIPT = "task-launch.sh"; //$NON-NLS-1$
	private static final String HOTSPOT_COLLECTION_SCRIPT = "pa-hotspots.sh"; //$NON-NLS-1$
	/**
	 * Stored only after both connections are created, so it stays null if the constructor throws.
	 */
	private ILaunchConfiguration _launchConfig = null;
	private IToolAppLaunchInfo _appLaunchInfo = null;
	
	private Activity _activity;
	private Session _session;
	/**
	 * Both connections are opened in the constructor, even when the build host equals the runtime
	 * host.
	 */
	private IToolConnection _runtimeConnection = null;
	private IToolConnection _buildConnection = null;
	private IHost _runtimeHost = null;
	private IHost _buildHost = null;
	
	private IToolCommandMessageListener _listener = null;
	private List<IToolCommand> _collectionFailureCommands = null;
	private List<IToolCommand> _collectionCommands = null;

	/**  
	 * @param activity the associated activity
	 * @throws ToolException 
	 */
	public HotspotCommandsCreator(Activity activity, 
			IToolCommandMessageListener listener,
			ILaunchConfiguration launchConfig,
			IToolAppLaunchInfo appLaunchInfo)  throws ToolException {
		
		_activity = activity;
		// The session and both hosts are read before any connection is attempted, so a null
		// activity or session fails here with no collection message.
		_session = _activity.getSession();
		_runtimeHost = _session.getRuntimeHost();
		_buildHost = _session.getBuildContext().getHost();
		_listener = listener;
		/*
		 * Try to create a connection object for buildside and runside hosts
		 */
		
		try{
			// Each failure is reported to the listener with the host alias and then rethrown, so a
			// caller never receives a half-connected creator.
			_runtimeConnection = new ToolConnection(_runtimeHost);
		}
		catch(ToolException e){
			_listener.addCollectionMessage(CollectionMessage.error(
					"NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
					new String[]{_runtimeHost.getAliasName()}));
			throw new ToolException(Messages.NL_Unable_to_create_context, e);
		}
		try{
			_buildConnection = new ToolConnection(_buildHost);
		}
		catch(ToolException e){
			_listener.addCollectionMessage(CollectionMessage.error(
					"NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
					new String[]{_buildHost.getAliasName()}));
			throw new ToolException(Messages.NL_Unable_to_create_context, e);
		}
		 
		_launchConfig = launchConfig;
		_appLaunchInfo = appLaunchInfo;
	}
	
	/**
	 * Get the command list for profiling collection
	 * @return the list of commands used in profiling collection
	 */
	public List<IToolCommand> getCollectionCommands(IProgressMonitor monitor){
		// Commands are built once, on first request; later calls return the same lists and ignore
		// the new monitor.
		if(_collectionCommands == null){
			createCommands(monitor);
		}
		return _collectionCommands;
	}
	
	/**
	 * Get the command list for profiling collection failure
	 * @return the list of commands used on profiling collection failure
	 */
	public List<IToolCommand> getCollectionFailureCommands(IProgressMonitor monitor){
		// The null test is on the collection list, not the failure list; both are created together
		// in createCommands, so either getter triggers the build.
		if(_collectionCommands==null){
			createCommands(monitor);
		}
		return  _collectionFailureCommands;
	}

	private void createCommands(IProgressMonitor monitor){
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		progress.subTask(Messages.NL_Preparing_data_collector_for_target_environment);
		// Both lists are created before any step can throw, so after a failure the getters return
		// empty lists, never null.
		_collectionCommands = new LinkedList<IToolCommand>();
		_collectionFailureCommands = new LinkedList<IToolCommand>();
		
		try {
			// A null build host or one equal to the runtime host takes the single-host chain;
			// otherwise the runside chain is appended first and the buildside chain after it, each
			// given half the progress.
			if(_buildHost == null || _buildHost.equals(_runtimeHost)){
				createSingleHostCommands(_collectionCommands, _collectionFailureCommands, progress);
			}
			else{
				// Both chains go into the same two lists, so the runside cleanup precedes the
				// whole buildside chain in the collection list.
				createRunsideHostCommands(_collectionCommands, _collectionFailureCommands, progress.newChild(50));
				createBuildsideHostCommands(_collectionCommands, _collectionFailureCommands, progress.newChild(50));
			}
		}
		catch (IOException e) {
			_listener.addCollectionMessage(CollectionMessage.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$
			Activator.logError(ToolCollectionMessages.NL_Error_unable_to_prepare, e);
			_collectionCommands.clear();
			_collectionFailureCommands.clear();
		} catch (SystemMessageException e) {
			_listener.addCollectionMessage(CollectionMessage.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$
			Activator.logError(ToolCollectionMessages.NL_Error_unable_to_prepare, e);
			_collectionCommands.clear();
			_collectionFailureCommands.clear();
		} catch (CoreException e) {
			_listener.addCollectionMessage(CollectionMessage.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$
			Activator.logError(ToolCollectionMessages.NL_Error_unable_to_prepare, e);
			_collectionCommands.clear();
			_collectionFailureCommands.clear();
		} catch (ToolException e) {
			_listener.addCollectionMessage(CollectionMessage.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$
			Activator.logError(ToolCollectionMessages.NL_Error_unable_to_prepare, e);
			_collectionCommands.clear();
			_collectionFailureCommands.clear();
		}
	}

	/**
	 * Create commands for collection from profiling, when a single host provides
	 * both build and runtime data. In this case, the runtime and build hosts are the
	 * same host.
	 * @param collectionCommands the list to which to add commands to execute
	 * @param collectionFailureCommands list to which to add commands to execute on
	 *        collection failure.
	 * @throws SystemMessageException
	 * @throws IOException
	 * @throws CoreException
	 * @throws ToolException
	 */
	private void createSingleHostCommands(List<IToolCommand> collectionCommands,
			List<IToolCommand> collectionFailureCommands, IProgressMonitor monitor) throws SystemMessageException,
			IOException, CoreException, ToolException {
		
		// The work units below add up to 100 (10×7 + 5×4 - a worked 10 from the conditional Java
		// step is always counted).
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		// Each command is built with the one before it as its predecessor, so list order and chain
		// order must match.
		IToolCommand previousCommand = null;
		
		// Set up the environment expander
		EnvironmentToolCommand environmentToolCommand = CommandsUtil.createEnvironmentCommand(_runtimeConnection,
				_session.getDataDirectory());
		collectionCommands.add(environmentToolCommand);
		previousCommand = environmentToolCommand;
		progress.worked(10);
		
		// Set up the environment variables
		Set<String> properties = CommandsUtil.getProperties(_activity, progress.newChild(10));
		// The single-host chain uses the combined env var creator instead of the runside or
		// buildside one.
		IEnvVarCreator envVarCreator = new HotspotEnvVarCreator(_activity, properties);
		CreateEnvVarsToolCommand envVarCommand = new CreateEnvVarsToolCommand(envVarCreator, previousCommand);
		collectionCommands.add(envVarCommand);
		previousCommand = envVarCommand;
		progress.worked(10);

		// Set up the file creator to create the launch script and option files
		CreateFilesToolCommand filesCommand = new CreateFilesToolCommand(_runtimeConnection, previousCommand);
		collectionCommands.add(filesCommand);
		previousCommand = filesCommand;
		progress.worked(10);
		
		//In case of Java throw a JavaProfilingCommand into the chain.
		JavaProfilingToolCommand javaProfilingCommand = null;
		// The Java step is added only when the collection options enable Java profiling launch;
		// otherwise the execute command gets null for it.
		Map<String, String> options = _activity.getCollectionOptions();
		HotspotCollectionOptions hOptions = new HotspotCollectionOptions();
		hOptions.setPersistentData(options);
		if(hOptions.isJavaProfilingLaunchEnabled()){	
			javaProfilingCommand = new JavaProfilingToolCommand(_activity, previousCommand);
			collectionCommands.add(javaProfilingCommand);
			previousCommand = javaProfilingCommand;
		}
		// Reported even when the Java step is skipped, so the total stays 100.
		progress.worked(10);
		
		// Set up the module-info.xml file expander
		IToolCommand command = new ModuleInfoSetupToolCommand(_session, previousCommand);
		collectionCommands.add(command);
		previousCommand = command;
		progress.worked(10);
		
		// Add the collection execution command
		ExecuteHotspotCollectionToolCommand executeCommand = new ExecuteHotspotCollectionToolCommand(_activity,
				_runtimeConnection, previousCommand, _launchConfig, _appLaunchInfo, javaProfilingCommand, LAUNCH_SCRIPT, HOTSPOT_COLLECTION_SCRIPT);
		collectionCommands.add(executeCommand);
		previousCommand = executeCommand;
		progress.worked(10);

		// Add the collected data copy command
		SaveCollectedDataToolCommand saveDataCommand = new SaveCollectedDataToolCommand(_activity,
				previousCommand);
		collectionCommands.add(saveDataCommand);
		previousCommand = saveDataCommand;
		progress.worked(5);

		// Add the XML report save command
		SaveXMLReportToolCommand saveXmlReportCommand = new SaveXMLReportToolCommand(_activity,
				previousCommand);
		collectionCommands.add(saveXmlReportCommand);
		previousCommand = saveXmlReportCommand;
		progress.worked(5);
		
		// Add the module-info.xml clone command
		command = new ModuleInfoCloneCommand(_activity, previousCommand);
		collectionCommands.add(command);
		previousCommand = command;
		progress.worked(10);
		
		// Add the environment cleanup command
		CleanupToolCommand cleanupCommand = new CleanupToolCommand(previousCommand);
		collectionCommands.add(cleanupCommand);
		// Cleanup is the one command in the failure list, and it is the same instance as in the
		// collection list.
		collectionFailureCommands.add(cleanupCommand);
		previousCommand = cleanupCommand;
		progress.worked(5);
		
		// Add the recommendations command
		RecommendationsToolCommand recommendationsCommand = new RecommendationsToolCommand(
				_activity.getDataContextId(), _activity.getToolApplicationContext(), previousCommand);
		collectionCommands.add(recommendationsCommand);
		previousCommand = recommendationsCommand;
		progress.worked(5);
	}
	
	/**
	 * Create commands for collection done on the remote host.
	 * Add the commands required for execution to collectionCommands.
	 * Add the commands required to be executed on failure to collectionFailureCommands.
	 * @param collectionCommands
	 * @param collectionFailureCommands
	 * @param monitor
	 * @throws SystemMessageException
	 * @throws IOException
	 * @throws CoreException
	 * @throws ToolException
	 */
	private void createRunsideHostCommands(List<IToolCommand> collectionCommands,
			List<IToolCommand> collectionFailureCommands, IProgressMonitor monitor) throws SystemMessageException,
			IOException, CoreException, ToolException {
		// Work totals 100: 10+20+10+10+10+10+20+10.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IToolCommand previousCommand = null;
		
		// Set up the environment expander
		EnvironmentToolCommand environmentToolCommand = CommandsUtil.createEnvironmentCommand(_runtimeConnection,
				_session.getDataDirectory());
		collectionCommands.add(environmentToolCommand);
		previousCommand = environmentToolCommand;
		progress.worked(10);
		
		// Set up the environment variables
		Set<String> properties = CommandsUtil.getProperties(_activity, progress.newChild(20));
		IEnvVarCreator envVarCreator = new RunsideHotspotEnvVarCreator(_activity, properties);
		CreateEnvVarsToolCommand envVarCommand = new CreateEnvVarsToolCommand(envVarCreator, previousCommand);
		collectionCommands.add(envVarCommand);
		previousCommand = envVarCommand;
		progress.worked(10);

		// Set up the file creator to create the launch script and option files
		CreateFilesToolCommand filesCommand = new CreateFilesToolCommand(_runtimeConnection, previousCommand);
		collectionCommands.add(filesCommand);
		previousCommand = filesCommand;
		progress.worked(10);
		
		//In case of Java throw a JavaProfilingCommand into the chain.
		JavaProfilingToolCommand javaProfilingCommand = null;
		Map<String, String> options = _activity.getCollectionOptions();
		HotspotCollectionOptions hOptions = new HotspotCollectionOptions();
		hOptions.setPersistentData(options);
		if(hOptions.isJavaProfilingLaunchEnabled()){	
			javaProfilingCommand = new JavaProfilingToolCommand(_activity, previousCommand);
			collectionCommands.add(javaProfilingCommand);
			previousCommand = javaProfilingCommand;
		}
		// The runside chain has no module-info setup, XML report, module-info clone or
		// recommendations steps; those run in the buildside chain.
		progress.worked(10);
		
		// Add the collection execution command
		ExecuteHotspotCollectionToolCommand executeCommand = new ExecuteHotspotCollectionToolCommand(_activity,
				_runtimeConnection, previousCommand, _launchConfig, _appLaunchInfo, javaProfilingCommand, LAUNCH_SCRIPT, HOTSPOT_COLLECTION_SCRIPT);
		collectionCommands.add(executeCommand);
		previousCommand = executeCommand;
		progress.worked(10);

		// Add the collected data copy command
		SaveCollectedDataToolCommand saveDataCommand = new SaveCollectedDataToolCommand(_activity,
				previousCommand);
		collectionCommands.add(saveDataCommand);
		previousCommand = saveDataCommand;
		progress.worked(20);
		
		// Add the environment cleanup command
		CleanupToolCommand cleanupCommand = new CleanupToolCommand(previousCommand);
		collectionCommands.add(cleanupCommand);
		collectionFailureCommands.add(cleanupCommand);
		previousCommand = cleanupCommand;
		progress.worked(10);
	}
	
	/**
	 * Builds the buildside half of a two-host collection: runs the collection script on the build
	 * host and produces the report and recommendations.
	 */
	private void createBuildsideHostCommands(List<IToolCommand> collectionCommands,
			List<IToolCommand> collectionFailureCommands, IProgressMonitor monitor) throws SystemMessageException,
			IOException, CoreException, ToolException {
		// Work totals 100: 10×8 + 5×2, with 10 of it given to the properties child.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IToolCommand previousCommand = null;

		// Set up the environment expander
		EnvironmentToolCommand environmentToolCommand = CommandsUtil.createEnvironmentCommand(_buildConnection);
		collectionCommands.add(environmentToolCommand);
		previousCommand = environmentToolCommand;
		progress.worked(10);
		
		// Set up the environment variables
		Set<String> properties = CommandsUtil.getProperties(_activity, progress.newChild(10));
		IEnvVarCreator envVarCreator = new BuildsideHotspotEnvVarCreator(_activity, properties);
		CreateEnvVarsToolCommand envVarCommand = new CreateEnvVarsToolCommand(envVarCreator, previousCommand);
		collectionCommands.add(envVarCommand);
		previousCommand = envVarCommand;
		progress.worked(10);

		// Set up the file creator to create the collection script and option files
		CreateFilesToolCommand filesCommand = new CreateFilesToolCommand(_buildConnection, previousCommand);
		collectionCommands.add(filesCommand);
		previousCommand = filesCommand;
		progress.worked(10);
		
		// Set up the module-info.xml file expander
		IToolCommand command = new ModuleInfoSetupToolCommand(_session, previousCommand);
		collectionCommands.add(command);
		previousCommand = command;
		progress.worked(10);
		
		// Add the collection execution command
		ExecuteCollectionToolCommand executeCommand = new ExecuteCollectionToolCommand(_buildConnection,
				previousCommand, HOTSPOT_COLLECTION_SCRIPT);
		collectionCommands.add(executeCommand);
		previousCommand = executeCommand;
		progress.worked(10);

		// Add the collected data copy command
		SaveCollectedDataToolCommand saveDataCommand = new SaveCollectedDataToolCommand(_activity,
				previousCommand);
		collectionCommands.add(saveDataCommand);
		previousCommand = saveDataCommand;
		progress.worked(10);

		// Add the XML report save command
		SaveXMLReportToolCommand saveXmlReportCommand = new SaveXMLReportToolCommand(_activity,
				previousCommand);
		collectionCommands.add(saveXmlReportCommand);
		previousCommand = saveXmlReportCommand;
		progress.worked(10);
		
      // Add the module-info.xml clone command
      command = new ModuleInfoCloneCommand(_activity, previousCommand);
      collectionCommands.add(command);
      previousCommand = command;
      progress.worked(10);
		
		// Add the environment cleanup command
		CleanupToolCommand cleanupCommand = new CleanupToolCommand(previousCommand);
		collectionCommands.add(cleanupCommand);
		collectionFailureCommands.add(cleanupCommand);
		previousCommand = cleanupCommand;
		progress.worked(5);
		
		// Add the recommendations command
		RecommendationsToolCommand recommendationsCommand = new RecommendationsToolCommand(
				_activity.getDataContextId(), _activity.getToolApplicationContext(), previousCommand);
		collectionCommands.add(recommendationsCommand);
		previousCommand = recommendationsCommand;
		progress.worked(5);
	}
}
