/*
 * Builds the ordered list of tool commands that carries out a scorecard data collection, and a
 * second list of commands to run when that collection fails. The constructor opens a connection to
 * the session's runtime host and to its build host. Both lists are built together on the first
 * call to either getter. When the build host differs from the runtime host, a runtime-side chain
 * and then a build-side chain are appended to the same lists; otherwise one single-host chain is
 * built. Within a chain, each command after the first is given the command created just before it.
 * Any preparation error reports a message, logs the error and leaves both lists empty.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.staticdata.BuildsideScorecardEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.staticdata.RunsideScorecardEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.staticdata.ScorecardEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.utils.CommandsUtil;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public class ScorecardCommandsCreator {
	/**
	 * Script name given to the ExecuteCollectionToolCommand in the single-host, runtime-side and
	 * build-side chains.
	 */
	private static final String SCORECARD_COLLECTION_SCRIPT = "pa-scorecard.sh"; //$NON-NLS-1$
	private Activity _activity;
	private Session _session;
	/**
	 * Both connections are created in the constructor, which throws before returning if either one
	 * cannot be made.
	 */
	private IToolConnection _runtimeConnection = null;
	private IToolConnection _buildConnection = null;
	private IHost _runtimeHost = null;
	private IHost _buildHost = null;
	/**
	 * Assigned only after both connections succeed; the constructor reports its own connection
	 * errors through the listener parameter instead.
	 */
	private IToolCommandMessageListener _listener = null;
	/**
	 * Both lists stay null until createCommands runs. After that both are non-null, even when
	 * preparation failed and they were cleared.
	 */
	private List<IToolCommand> _collectionFailureCommands = null;
	private List<IToolCommand> _collectionCommands = null;
	
	/**
	 * Requires an activity whose session has a runtime host and a build context. A connection
	 * failure is reported to the listener with the failing host's alias and rethrown as a
	 * ToolException wrapping the cause, so no half-built creator is returned.
	 */
	public ScorecardCommandsCreator(Activity activity, IToolCommandMessageListener listener) throws ToolException{
		_activity = activity;
		_session = _activity.getSession();
		_runtimeHost = _session.getRuntimeHost();
		_buildHost = _session.getBuildContext().getHost();

		try {
			_runtimeConnection = new ToolConnection(_runtimeHost);
		} catch (ToolException e) {
			listener.addCollectionMessage(CollectionMessage.error("NL_Error_unable_to_create_connection_to_host", new String[] { _runtimeHost.getAliasName() }));
			throw new ToolException(Messages.NL_Unable_to_create_context, e);
		}

		try {
			_buildConnection = new ToolConnection(_buildHost);
		} catch (ToolException e) {
			listener.addCollectionMessage(CollectionMessage.error("NL_Error_unable_to_create_connection_to_host", new String[] { _buildHost.getAliasName() }));
			throw new ToolException(Messages.NL_Unable_to_create_context, e);
		}
		_listener = listener;
	}
	
	/**
	 * Builds the commands on the first call only; later calls return the same list and ignore
	 * their monitor. If preparation failed, the result is an empty list, not null, and no retry is
	 * attempted.
	 */
	public List<IToolCommand> getCollectionCommands(IProgressMonitor monitor) {
		if(_collectionCommands == null){
			createCommands(monitor);
		}
		return _collectionCommands;
	}

	/**
	 * Tests _collectionCommands rather than the failure list because createCommands always assigns
	 * both lists together.
	 */
	public List<IToolCommand> getCollectionFailureCommands(IProgressMonitor monitor) {
		if(_collectionCommands == null){
			createCommands(monitor);
		}
		return _collectionFailureCommands;
	}

    /**
     * Reports 100 units of work. In the two-host case each side gets a 50-unit child; in the
     * single-host case the whole monitor is handed over.
     */
    private void createCommands(IProgressMonitor monitor) {
    	SubMonitor progress = SubMonitor.convert(monitor, 100);		
		progress.beginTask(Messages.NL_Preparing_data_collector_for_target_environment, 100);
		_collectionCommands = new LinkedList<IToolCommand>();
		_collectionFailureCommands = new LinkedList<IToolCommand>();

		try {
			// A null build host, or one equal to the runtime host, takes the single-host path.
			if (_buildHost != null && !_buildHost.equals(_runtimeHost)) {
				// The runtime side is appended before the build side. The build-side chain starts
				// over from its own environment command instead of continuing from the runtime
				// side's last command.
				createRunsideHostCommands(_collectionCommands, _collectionFailureCommands, progress.newChild(50));
				createBuildsideHostCommands(_collectionCommands, _collectionFailureCommands, progress.newChild(50));
			} else {
				createSingleHostCommands(_collectionCommands, _collectionFailureCommands, progress);
			}
		} catch (IOException e) {
			// The four catch blocks are identical. Clearing both lists means a failed preparation
			// yields empty lists, so no partial chain is handed to the caller.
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
     * Chain order: environment, environment variables, files, module info setup, execute script,
     * save data, save XML report, module info clone, cleanup, recommendations. The work adds up to
     * 100: eight steps of 10, a 10-unit child for the properties, and two steps of 5.
     */
    private void createSingleHostCommands(List<IToolCommand> collectionCommands, List<IToolCommand> collectionFailureCommands,  IProgressMonitor monitor) throws SystemMessageException, IOException, CoreException, ToolException{
    	SubMonitor progress = SubMonitor.convert(monitor, 100);	

		IToolCommand previousCommand = null;

		// This overload also receives the session data directory; the build-side chain uses one
		// that takes only the connection.
		EnvironmentToolCommand environmentToolCommand = CommandsUtil.createEnvironmentCommand(_runtimeConnection, _session.getDataDirectory());
		collectionCommands.add(environmentToolCommand);
		previousCommand = environmentToolCommand;
		progress.worked(10);

		// The properties read here feed the environment variable creator in the next step.
		Set<String> properties = CommandsUtil.getProperties(_activity, progress.newChild(10));
		
		
		// The single-host creator is ScorecardEnvVarCreator; the two-host chains use the
		// runtime-side and build-side variants instead.
		IEnvVarCreator envVarCreator = new ScorecardEnvVarCreator(_activity, properties);
		CreateEnvVarsToolCommand envVarCommand = new CreateEnvVarsToolCommand( envVarCreator, previousCommand);		
		collectionCommands.add(envVarCommand);
		previousCommand = envVarCommand;
		progress.worked(10);

		CreateFilesToolCommand filesCommand = new CreateFilesToolCommand(_runtimeConnection, previousCommand);
		collectionCommands.add(filesCommand);
		previousCommand = filesCommand;
		progress.worked(10);

    	IToolCommand command = new ModuleInfoSetupToolCommand(_session, previousCommand);
    	collectionCommands.add(command);
    	previousCommand = command;
    	progress.worked(10);

		ExecuteCollectionToolCommand executeCommand = new ExecuteCollectionToolCommand(_runtimeConnection, previousCommand, SCORECARD_COLLECTION_SCRIPT);
		collectionCommands.add(executeCommand);
		previousCommand = executeCommand;
		progress.worked(10);

    	// Create save collected data tool command
    	SaveCollectedDataToolCommand saveDataCommand = new SaveCollectedDataToolCommand(_activity, previousCommand);
    	collectionCommands.add(saveDataCommand);
    	previousCommand = saveDataCommand;
    	progress.worked(10);
		
    	// Create save XML report tool command
    	SaveXMLReportToolCommand saveXmlReportCommand = new SaveXMLReportToolCommand(_activity, previousCommand);
    	collectionCommands.add(saveXmlReportCommand);
    	previousCommand = saveXmlReportCommand;
    	progress.worked(10);

    	// Create setup associate module tool command
    	command = new ModuleInfoCloneCommand(_activity, previousCommand);
    	collectionCommands.add(command);
    	previousCommand = command;
    	progress.worked(10);

    	// Create cleanup tool command
    	CleanupToolCommand cleanupCommand = new CleanupToolCommand(previousCommand);
    	collectionCommands.add(cleanupCommand);
    	// Cleanup is the only step placed in the failure list as well; the same instance appears
    	// in both lists.
    	collectionFailureCommands.add(cleanupCommand);
    	previousCommand = cleanupCommand;
    	progress.worked(5);

    	// Create recommendations tool command
    	RecommendationsToolCommand recommendationsCommand = new RecommendationsToolCommand(_activity.getDataContextId(), previousCommand);
		collectionCommands.add(recommendationsCommand);
    	previousCommand = recommendationsCommand;
		progress.worked(5);
	}
    
	/**
	 * A shorter chain on the runtime host: environment, environment variables, files, execute
	 * script, save data, cleanup. It has no module info, XML report or recommendations steps. Its
	 * work is 10 + 20 (properties) + 10 + 20 + 20 + 10 + 10 = 100.
	 */
	private void createRunsideHostCommands(List<IToolCommand> collectionCommands, List<IToolCommand> collectionFailureCommands, IProgressMonitor monitor) throws SystemMessageException, IOException, CoreException, ToolException{
		SubMonitor progress = SubMonitor.convert(monitor, 100);	

    	// Create EnvironmentToolCommand add as a collection command
		IToolCommand previousCommand = null;
		EnvironmentToolCommand environmentToolCommand = CommandsUtil.createEnvironmentCommand(_runtimeConnection, _session.getDataDirectory());
		collectionCommands.add(environmentToolCommand);
		previousCommand = environmentToolCommand;
		progress.worked(10);

		Set<String> properties = CommandsUtil.getProperties(_activity, progress.newChild(20));
		
    	// Create IEnvVarCreator for scorecard run host and add as a collection command
		IEnvVarCreator envVarCreator = new RunsideScorecardEnvVarCreator(_activity, properties);
		CreateEnvVarsToolCommand envVarCommand = new CreateEnvVarsToolCommand( envVarCreator, previousCommand);		
		collectionCommands.add(envVarCommand);
		previousCommand = envVarCommand;
		progress.worked(10);

		// Create CreateFilesToolCommand add as a collection command
		CreateFilesToolCommand filesCommand = new CreateFilesToolCommand(_runtimeConnection, previousCommand);
		collectionCommands.add(filesCommand);
		previousCommand = filesCommand;
		progress.worked(20);


		// Create ExecuteCollectionToolCommand add as a collection command
		ExecuteCollectionToolCommand executeCommand = new ExecuteCollectionToolCommand(_runtimeConnection, previousCommand, SCORECARD_COLLECTION_SCRIPT);
		collectionCommands.add(executeCommand);
		previousCommand = executeCommand;
		progress.worked(20);

		// Create SaveCollectedDataToolCommand add as a collection command
    	SaveCollectedDataToolCommand saveDataCommand = new SaveCollectedDataToolCommand(_activity, previousCommand);
    	collectionCommands.add(saveDataCommand);
    	previousCommand = saveDataCommand;
		progress.worked(10);

		// Create cleanup tool command add as a collection command
    	CleanupToolCommand cleanupCommand = new CleanupToolCommand(previousCommand);
    	collectionCommands.add(cleanupCommand);
    	collectionFailureCommands.add(cleanupCommand);
    	previousCommand = cleanupCommand;
		progress.worked(10);

    }
    
	/**
	 * Same sequence as the single-host chain, but it runs through the build connection, its
	 * environment command gets no data directory, and it uses BuildsideScorecardEnvVarCreator.
	 * Work: nine steps of 10 (including the properties child) plus two of 5, which is 100.
	 */
	private void createBuildsideHostCommands(List<IToolCommand> collectionCommands, List<IToolCommand> collectionFailureCommands, IProgressMonitor monitor) throws SystemMessageException, IOException, CoreException, ToolException{
		SubMonitor progress = SubMonitor.convert(monitor, 100);

    	// Create EnvironmentToolCommand add as a collection command
		IToolCommand previousCommand = null;
		EnvironmentToolCommand environmentToolCommand = CommandsUtil.createEnvironmentCommand(_buildConnection);
		collectionCommands.add(environmentToolCommand);
		previousCommand = environmentToolCommand;
		progress.worked(10);

		Set<String> properties = CommandsUtil.getProperties(_activity, progress.newChild(10));

    	// IEnvVarCreator for scorecard build host
		IEnvVarCreator envVarCreator = new BuildsideScorecardEnvVarCreator(_activity, properties);
		CreateEnvVarsToolCommand envVarCommand = new CreateEnvVarsToolCommand( envVarCreator, previousCommand);		
		collectionCommands.add(envVarCommand);
		previousCommand = envVarCommand;
		progress.worked(10);

		// Create CreateFilesToolCommand add as a collection command
		CreateFilesToolCommand filesCommand = new CreateFilesToolCommand(_buildConnection, previousCommand);
		collectionCommands.add(filesCommand);
		previousCommand = filesCommand;
		progress.worked(10);


    	// Module info setup and clone are only on the build side in the two-host case, next to the
    	// build-side collection run.
    	IToolCommand command = new ModuleInfoSetupToolCommand(_session, previousCommand);
    	collectionCommands.add(command);
    	previousCommand = command;
		progress.worked(10);

    	// Create ExecuteCollectionToolCommand add as a collection command
		ExecuteCollectionToolCommand executeCommand = new ExecuteCollectionToolCommand(_buildConnection, previousCommand, SCORECARD_COLLECTION_SCRIPT);
		collectionCommands.add(executeCommand);
		previousCommand = executeCommand;
		progress.worked(10);

    	// Create save collected data tool command add as a collection command
    	SaveCollectedDataToolCommand saveDataCommand = new SaveCollectedDataToolCommand(_activity, previousCommand);
    	collectionCommands.add(saveDataCommand);
    	previousCommand = saveDataCommand;
		progress.worked(10);

    	// Create save XML report tool command add as a collection command
    	SaveXMLReportToolCommand saveXmlReportCommand = new SaveXMLReportToolCommand(_activity, previousCommand);
    	collectionCommands.add(saveXmlReportCommand);
    	previousCommand = saveXmlReportCommand;
		progress.worked(10);

    	// Create setup associate module tool command add as a collection command
    	command = new ModuleInfoCloneCommand(_activity, previousCommand);
		
		collectionCommands.add(command);
    	previousCommand = command;
		progress.worked(10);

    	// Create cleanup tool command add as a collection command
    	CleanupToolCommand cleanupCommand = new CleanupToolCommand(previousCommand);
    	collectionCommands.add(cleanupCommand);
    	collectionFailureCommands.add(cleanupCommand);
    	previousCommand = cleanupCommand;
		progress.worked(5);

    	// Create recommendations tool command add as a collection command
    	RecommendationsToolCommand recommendationsCommand = new RecommendationsToolCommand(_activity.getDataContextId(), previousCommand);
		collectionCommands.add(recommendationsCommand);
    	previousCommand = recommendationsCommand;
		progress.worked(5);
    }
}
