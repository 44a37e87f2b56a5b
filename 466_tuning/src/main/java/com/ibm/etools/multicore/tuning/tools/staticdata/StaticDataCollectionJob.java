/*
 * Runs a background job that gathers static-analysis data from one host or from separate runtime
 * and build hosts, stores it as par data for the activity, and can then start a recommendations
 * job. run attaches one communications listener to the connector services of both connections. It
 * then runs collectToolData once with a combined role, or twice (runtime first, then build). Each
 * pass writes host values into the shared _envVars map, drives a StaticDataCollector through
 * prepare and collect, and saves its files via saveToolData, which also flags any compiler
 * transformation reports. If no report was found, a local mctbuildoutput.xml may be copied
 * instead. Results reach ICollectionJobListener as messages and ActivityState changes;
 * cancellation returns CANCEL_STATUS.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata;

import com.ibm.etools.multicore.tuning.data.DataEnvVars;
import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.util.Version;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.CollectionCommunicationsListener;
import com.ibm.etools.multicore.tuning.tools.ICollectionJobListener;
import com.ibm.etools.multicore.tuning.tools.IToolCollector;
import com.ibm.etools.multicore.tuning.tools.ScriptUtils;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.recommendations.StaticAnalysisRecommendationsJob;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * Runs the main data collection for Static Analysis.
 */
public class StaticDataCollectionJob extends Job
{
    /**
     * When true, run commits the par data with updateParData after collection and may schedule the
     * recommendations job; otherwise collected files are copied but not committed here.
     */
    private final boolean                    _isFinalCollection;
    private final Activity                   _activity;
    /**
     * run dereferences this connection on every path (data directory lookups and the host
     * comparison), so a null value fails with a NullPointerException.
     */
    private final ToolConnection             _runtimeToolContext;      // must have a host
    /**
     * A null value, or one on the same host as the runtime connection, makes run use the single
     * combined collection pass.
     */
    private final ToolConnection             _buildToolContext;        // may be null
    /**
     * Copy of the caller's set with any null entry removed; only the runtime pass receives it, and
     * the build pass gets null.
     */
    private final Set<String>                _modules;
    /**
     * Null when the caller passed null, otherwise a private copy; like the modules, it is given
     * only to the runtime pass.
     */
    private final List<String>               _jreHomes;
    /**
     * Mutable copy shared by every pass and handed to each StaticDataCollector, so a key written
     * for the runtime pass is still present in the build pass unless it is written again.
     */
    private final Map<String, String>        _envVars;
    private final ICollectionJobListener     _listener;
    /**
     * Cleared at the start of run and set by checkForCompilerTransformationReports; once true it
     * stays true for the rest of the run and suppresses the local-file fallback.
     */
    private boolean                          _foundXLTR;               // found compiler transformation reports
    /**
     * Read only when _isFinalCollection is true, and only matters if set before run reaches the
     * scheduling step.
     */
    private boolean                          _runRecommendations = true;
    /**
     * Stays null unless a final collection with recommendations enabled gets past the
     * updateParData step.
     */
    private Job                              _recommendationsJob = null;

    /**
     * Used both as the collector's tool name and as the par data folder that saveToolData copies
     * files into.
     */
    public static final String               STATIC_DATA_TOOL_NAME = "StaticData";
    
    /**
     * Appended to the build host's home directory, using the host's separator, to form the data
     * directory for the separate build pass.
     */
    private static final String              ECLIPSE_DIR = ".eclipse";
    private static final String              FALLBACK_TMP_DIR = "/tmp"; // In case we can't access the home directory.

    /**
     * Value of IBM_RDPPA_HOST_ROLE when one host performs both the build and the runtime
     * collection.
     */
    private static final String              ROLE_BOTH="build,runtime"; //$NON-NLS-1$
    
    /**
     * Par data folder that receives a mctbuildoutput.xml found by getScrapedCompilationInfo.
     */
    private static final String              XLTR_TOOL_NAME = "xltr"; //$NON-NLS-1$
    /**
     * Both this suffix and XLTR_DIR are compared against a lowercased path, so the match ignores
     * letter case.
     */
    private static final String              XLTR_SUFFIX = ".xml"; //$NON-NLS-1$
    private static final CharSequence        XLTR_DIR = "/xltr/"; //$NON-NLS-1$
    
    /**
     * envVars and modules must be non-null because they are copied with collection constructors;
     * jreHomes may be null. The copies keep later changes by the caller from reaching the job.
     */
    public StaticDataCollectionJob(
                  String                       name,
                  boolean                      isFinalCollection,
                  Activity                     activity,
                  ToolConnection               buildToolContext,
                  ToolConnection               runtimeToolContext,
                  Set<String>                  modules,
                  List<String>                 jreHomes,
                  Map<String, String>          envVars,
                  ICollectionJobListener       listener
    ) {
    	super(name);
    	
		_isFinalCollection = isFinalCollection;    	
        _activity = activity;
        _buildToolContext = buildToolContext;
        _runtimeToolContext = runtimeToolContext;
        _envVars = new HashMap<String, String>(envVars);
        _listener = listener;
        
        _modules = new HashSet<String>(modules);
        // Keeps a null module name from ever reaching the collector.
        _modules.remove(null);

        if (jreHomes != null) {
        	_jreHomes = new LinkedList<String>(jreHomes);
        } else {
        	_jreHomes = null;
        }
    }
    
    /**
     * Has effect only if called before run schedules the recommendations job, which happens near
     * the end of a final collection.
     */
    public void setRunRecommendations(boolean runRecommendations){
    	_runRecommendations = runRecommendations;
    }
    
    /**
     * Returns null until run has scheduled the recommendations job, and stays null if it never
     * does.
     */
    public Job getRecommendationsJob(){
    	return _recommendationsJob;
    }
    
    /**
     * Turns monitor cancellation into UserCancelledException, which run catches in order to report
     * the cancellation, roll back the data and return CANCEL_STATUS.
     */
    private void checkCancel(IProgressMonitor progress) throws UserCancelledException{
    	if (progress.isCanceled() ){
    		throw new UserCancelledException();
    	}
    }

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.internal.jobs.InternalJob#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
    protected IStatus run( IProgressMonitor progress ) {    	
    	// The 1000 units are split as 25 for the data directory lookup, then either 650 for the
    	// combined pass or 325 + 25 + 25 + 300 for the split passes, then 200 for reports and 100
    	// for the final update.
    	progress.beginTask(Messages.NL_Collecting_System_data, 1000);
    	SubMonitor monitor = SubMonitor.convert(progress, 1000);
    	
    	// Records exactly which services got the listener so the finally block can detach it from
    	// each one.
    	Set<IConnectorService> connectorServices = new HashSet<IConnectorService>();
    	CollectionCommunicationsListener ccListener = null;    	
    	try {
    		// Registered before any remote work so that a disconnect during collection is visible
    		// to cleanupUponCancel through isDisconnected.
    		ccListener = registerConnectionListener(connectorServices, monitor);
    		
			// Throws UserCancelledException
			checkCancel(monitor);
			// Clears a value left over from an earlier run of this job object, which would
			// otherwise skip the fallback report scan.
			resetCompilerTransformationReports();

			String remoteContextPath = null;
			// The build context is optional; without one the path stays null and that null is what
			// gets exported as IBM_RDPPA_CONTEXT_DIR.
			IRemoteContext remoteContext = _activity.getParent().getBuildContext();
			if (remoteContext != null)
				remoteContextPath = remoteContext.getPath();
			
        	String strDataDirectory = _activity.getParent().getDataDirectory();
        	// A null result means the directory could not be resolved, and run fails the activity
        	// below.
        	IRemoteFile fileDataDirectory = _runtimeToolContext.getFileSubSystem().getRemoteFileObject(strDataDirectory, monitor.newChild(25));
        	
        	// Throws UserCancelledException
        	checkCancel(monitor);

        	// Failures on this and later paths return OK_STATUS; the error is reported only
        	// through the listener message and the FAILED state.
        	if (fileDataDirectory == null) {
        		// Unable to find temporary directory.
        		_listener.message(CollectionMessage.error("NL_Error_unable_to_get_tmp_dir", new String[]{strDataDirectory})); //$NON-NLS-1$
        		_listener.updateState(ActivityState.FAILED);
        		return Status.OK_STATUS;
        	}
        	
			// Throws UserCancelledException
			checkCancel(monitor);
			
			String rootCommand = null;
			String localRuntime = null;
			// The root command and the local flag are exported only for a local runtime
			// connection; an empty root command is treated the same as none.
			if (_runtimeToolContext.isLocalConnectionType()) {
    			localRuntime = "1"; //$NON-NLS-1$
				rootCommand = _activity.getSessionSnapshot().getRootCommand();
				if (rootCommand != null && rootCommand.isEmpty())
					rootCommand = null;
			}
    		// Uses host equality, so two different connections to the same host still go through
    		// the combined pass.
    		if (_buildToolContext == null || _buildToolContext.getHost().equals(_runtimeToolContext.getHost())) {
    			// run both build and runtime data collection together on the host
    			ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_HOST_ROLE", ROLE_BOTH); //$NON-NLS-1$
    			ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_CONTEXT_DIR", remoteContextPath); //$NON-NLS-1$
    			ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_ROOT_COMMAND", rootCommand); //$NON-NLS-1$
    			ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_LOCAL_COLLECTION", localRuntime); //$NON-NLS-1$

				// The single pass gets the module list and JRE homes; a false result marks the
				// activity FAILED.
				boolean collected = collectToolData(monitor.newChild(650), _runtimeToolContext, fileDataDirectory, _modules, _jreHomes);
				
				// Throws UserCancelledException
				checkCancel(monitor);
				
				if (!collected) {
					_listener.updateState(ActivityState.FAILED);
	        		return Status.OK_STATUS;
				}
    		}
    		else { 
    			// run build collection and runtime collection separately
    			// first runtime collection, then build collection
    			ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_HOST_ROLE", "runtime"); //$NON-NLS-1$
    			// The runtime pass runs first and leaves IBM_RDPPA_CONTEXT_DIR unset here, because
    			// the context directory belongs to the build role.
    			ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_ROOT_COMMAND", rootCommand); //$NON-NLS-1$
    			ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_LOCAL_COLLECTION", localRuntime); //$NON-NLS-1$

				// If this pass fails, the build pass never runs.
				boolean collected = collectToolData(monitor.newChild(325), _runtimeToolContext, fileDataDirectory, _modules, _jreHomes); 
				
				// Throws UserCancelledException
				checkCancel(monitor);		

				if (!collected) {
					_listener.updateState(ActivityState.FAILED);
	        		return Status.OK_STATUS;
				}
				
    			// The build role gets the context directory, clears the root command, and takes
    			// its local flag from the build connection rather than from the runtime one.
    			ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_HOST_ROLE", "build"); //$NON-NLS-1$
    			ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_CONTEXT_DIR", remoteContextPath); //$NON-NLS-1$
        		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_ROOT_COMMAND", null); //$NON-NLS-1$
        		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_LOCAL_COLLECTION", _buildToolContext.isLocalConnectionType() ? "1" : null); //$NON-NLS-1$  //$NON-NLS-2$

        		// find out address of home directory on build host 
        		IFileServiceSubSystem fsss = _buildToolContext.getFileServiceSubSystem();
        		// The build host's home plus separator plus ".eclipse"; for example a home of
        		// "/home/u" with "/" gives "/home/u/.eclipse".
        		String home = fsss.getFileService().getUserHome().getAbsolutePath();
    			strDataDirectory = home + fsss.getSeparator() + ECLIPSE_DIR;

            	// A null result triggers the fallback to FALLBACK_TMP_DIR below.
            	fileDataDirectory = _runtimeToolContext.getFileSubSystem().getRemoteFileObject(strDataDirectory, monitor.newChild(25));
            	
            	// Throws UserCancelledException
            	checkCancel(monitor);

            	if (fileDataDirectory == null) {
            		// fall back to the temporary directory if the home directory is not accessible
            		fileDataDirectory = _runtimeToolContext.getFileSubSystem().getRemoteFileObject(FALLBACK_TMP_DIR, monitor.newChild(25));

                	// Throws UserCancelledException
                	checkCancel(monitor);

            		if (fileDataDirectory == null) {
	            		// The message names the home-based path, not the fallback directory that
	            		// also failed.
	            		_listener.message(CollectionMessage.error("NL_Error_unable_to_get_tmp_dir", new String[]{strDataDirectory})); //$NON-NLS-1$
	            		_listener.updateState(ActivityState.FAILED);
	            		return Status.OK_STATUS;
            		}
            	}

            	// Throws UserCancelledException
				collected = collectToolData(monitor.newChild(300), _buildToolContext, fileDataDirectory, null, null); // no module list for build
				
				// Throws UserCancelledException
				checkCancel(monitor);		

				// A failed build pass marks the whole activity FAILED, even though runtime data
				// may already have been copied.
				if (!collected) {
					_listener.updateState(ActivityState.FAILED);
	        		return Status.OK_STATUS;
				}
    		}

			// Scans for a local report only when neither pass returned a compiler transformation
			// report.
			collectCompilerTransformationReports(monitor.newChild(200));
			
			// Throws UserCancelledException
			checkCancel(monitor);			

			// Only a final collection commits the data and can start recommendations.
			if (_isFinalCollection){
				
		        UUID dataContextID = _activity.getDataContextId();
				try {
					// A DataException here is logged, reported as a save error, and marks the
					// activity FAILED.
					DataManager.instance().updateParData(dataContextID, monitor.newChild(100));
					
					// Throws UserCancelledException
					checkCancel(monitor);	
				} catch (DataException e) {
		    		// Something went wrong collecting or writing the data
		    		Activator.logError(e.getLocalizedMessage(), e);
	        		_listener.message(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
	        		_listener.updateState(ActivityState.FAILED);
					return Status.OK_STATUS;
				}

				if ( _runRecommendations)
				{
					// Scheduled asynchronously; run does not wait for it, and callers can reach it
					// through getRecommendationsJob.
					_recommendationsJob = new StaticAnalysisRecommendationsJob( _activity.getDataContextId() );
					_recommendationsJob.schedule();
				}
			}
			
		} catch (UserCancelledException e){
			cleanupUponCancel(ccListener);
			return Status.CANCEL_STATUS;
		}
		catch ( OperationCanceledException e ) {
			cleanupUponCancel(ccListener);
			return Status.CANCEL_STATUS;
		} catch (SystemMessageException e) {
			// A SystemMessageException raised while the monitor is cancelled counts as a
			// cancellation rather than a collection error.
			if ( monitor.isCanceled() ) {
				cleanupUponCancel(ccListener);
				return Status.CANCEL_STATUS;
			} else {
	    		// Failed with an exception or unexpected error
	    		Activator.logError(ToolCollectionMessages.NL_Error_Unable_to_collect_data, e);
	    		_listener.message(CollectionMessage.error("NL_Error_Unable_to_collect_data")); //$NON-NLS-1$
	    		_listener.updateState(ActivityState.FAILED);
	    		return Status.OK_STATUS;
			}
		} finally {
	    	// Runs on every exit, including the early returns, so the listener never stays
	    	// attached to the connector services.
	    	if (ccListener != null){
	    		for (IConnectorService service: connectorServices) {
	    			service.removeCommunicationsListener(ccListener);
	    		}
	    	}
		}
		
		// Reached only when no branch returned early and no exception was thrown.
		_listener.updateState(ActivityState.COMPLETE);
		_listener.message(CollectionMessage.info("NL_Info_System_data_collection_complete")); //$NON-NLS-1$
		return Status.OK_STATUS;
    }

	/**
	 * A disconnect seen by the listener marks the activity FAILED, with a message that depends on
	 * isConnectionError. Otherwise this is a plain user cancel: the par data is deleted and the
	 * activity goes back to NEW, or to FAILED if the deletion fails.
	 */
	private void cleanupUponCancel(CollectionCommunicationsListener ccListener) {
		if (ccListener != null && ccListener.isDisconnected()) {
			if (ccListener.isConnectionError()) {
				_listener.message(CollectionMessage.error("NL_Error_Canceled_connection_error")); //$NON-NLS-1$
			} else {
				_listener.message(CollectionMessage.error("NL_Error_Canceled_user_disconnect")); //$NON-NLS-1$
			}
			_listener.updateState(ActivityState.FAILED);
		} else {
			_listener.message(CollectionMessage.error("NL_Error_User_requested_cancellation")); //$NON-NLS-1$
			try {
		    	// Reset the activity back to its intial state
				DataManager.instance().deleteParData(_activity.getDataContextId(), null);
				_listener.updateState(ActivityState.NEW);
		    } catch (DataException e) {
		    	Activator.logError("unable to delete par data", e); //$NON-NLS-1$
		    	_listener.updateState(ActivityState.FAILED);
		    }
		}
	}

	/**
	 * Returns null when neither connection yields a connector service; then nothing is attached,
	 * and run's finally block skips removal.
	 */
	private CollectionCommunicationsListener registerConnectionListener(Set<IConnectorService> cs, IProgressMonitor monitor) {
		CollectionCommunicationsListener listener = null;
		
		// gather list of connector services
		addServices(cs, _runtimeToolContext);
		addServices(cs, _buildToolContext);

		if (!cs.isEmpty()) {
			// create a communications listener and add it to all connector services found
			listener = new CollectionCommunicationsListener(monitor);
			for (IConnectorService service: cs)
				service.addCommunicationsListener(listener);
		}
		
		return listener;
	}

	/**
	 * A null connection adds nothing, which is how an absent build context is handled.
	 */
	private void addServices(Set<IConnectorService> cs, ToolConnection tc) {
		if (tc != null) {
			addServices(cs, tc.getCmdSubSystem());
			addServices(cs, tc.getFileServiceSubSystem());
			addServices(cs, tc.getFileSubSystem());
			addServices(cs, tc.getProcessSubSystem());
		}
	}

	/**
	 * Subsystems or connector services that are null are skipped.
	 */
	private void addServices(Set<IConnectorService> cs, ISubSystem subSystem) {
		if (subSystem != null) {
			IConnectorService service = subSystem.getConnectorService();
			if (service != null)
				cs.add(service);
		}
	}

	/**
	 * 
	 * @param monitor
	 * @param context  describes the host where the command should be executed
	 * @param dataDirectory  the directory on the host where parData is stored
	 * @param modules  the names of modules being collected, null if all known modules
	 * @return true if successful, false if failed
	 * @throws SystemMessageException 
	 * @throws UserCancelledException 
	 */
	private boolean collectToolData(IProgressMonitor monitor, ToolConnection context, IRemoteFile dataDirectory, Set<String> modules, List<String> jreHomes) 
			throws UserCancelledException, SystemMessageException {		
		// The 1000 units cover version lookup (10), prepare (140), collect (500), and then either
		// saving (200) or storing failure output (50 + 100).
		SubMonitor progress = SubMonitor.convert(monitor, 1000);

		// update values for this host
		String hostAlias = context.getHost().getAliasName();

		Version version = context.getServerVersion(progress.newChild(10));
		// A missing server version is exported as null.
		String serverVersion = version == null ? null : version.getVersionString();
		
		// These host-specific values are written again on every pass, so the build pass overwrites
		// what the runtime pass set.
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_HOST_ALIAS", hostAlias); //$NON-NLS-1$
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_HOST_ENCODING", context.getDefaultEncoding()); //$NON-NLS-1$
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_CLIENT_VERSION", Version.getProductVersion().getVersionString()); //$NON-NLS-1$
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_SERVER_VERSION", serverVersion); //$NON-NLS-1$
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_TOOL_DIR", context.getToolsPath()); //$NON-NLS-1$
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_TOOL_CLASSPATH", context.getToolsClasspath()); //$NON-NLS-1$
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_RDR_CMIN", DataEnvVars.ENV_VALUE_RDR_CMIN); //$NON-NLS-1$
		ScriptUtils.updateEnv(_envVars, "IBM_RDPPA_RDR_CMAX", DataEnvVars.ENV_VALUE_RDR_CMAX); //$NON-NLS-1$

		// The collector receives the shared _envVars map with this pass's values already applied.
		IToolCollector collector = new StaticDataCollector(STATIC_DATA_TOOL_NAME, context, dataDirectory, modules, jreHomes, _envVars, _listener);

		// Note: most things that can fail with an exception are in here, so clean up any resources in the finally block
		boolean status = false;
		InputStream scriptOutput = null;
		try {
			
			// A false result from prepare returns false without a message here; the finally block
			// still cleans up the collector.
			if (!collector.prepare(progress.newChild(140)))
				return false;

			progress.subTask(Messages.bind(ToolCollectionMessages.NL_Info_Collecting_Host_data, hostAlias));
			_listener.message(CollectionMessage.info("NL_Info_Collecting_Host_data", new String[]{hostAlias})); //$NON-NLS-1$

			// When collect succeeds, the result becomes the save result; when it fails, the script
			// output is kept for diagnosis and the method still returns false.
			status = collector.collect(progress.newChild(500));
	        if (status)
	        	status = saveToolData(collector, context, progress.newChild(200));
	        else {
	    		scriptOutput = collector.getScriptOutput();
	    		if (scriptOutput != null) {
	        		// Stores the output as "collector.out" in a par data folder named "FAILED".
	        		DataManager.ParDataInputStreams parData = new DataManager.ParDataInputStreams();
	        		parData.addEntry("collector.out", scriptOutput); //$NON-NLS-1$
	        		try {
	        			DataManager dataMgr = DataManager.instance();
	        			UUID dataContextID = _activity.getDataContextId();
	        			// The data is copied and committed only when the entry was accepted.
	        			if (!parData.isEmpty()) {
		        			dataMgr.copyParData(parData, dataContextID, "FAILED", progress.newChild(50));  //$NON-NLS-1$
	        			    dataMgr.updateParData(dataContextID, progress.newChild(100));
	        			}
	        		}
	        		catch (DataException e) {
						// This error is saved to the log only and not the UI
						checkCancel(progress);
						Activator.logError(Messages.NL_Unable_to_save_collection_script_output, e);
	        		}
	    		}
	        }
		} finally {
			// The script output is closed before collector.cleanup runs, and both happen on every
			// exit path.
			closeStream(scriptOutput);
			collector.cleanup();
		}
							
        return status;
	}

	/**
	 * Flushes first when the stream supports it; an IOException from flush or close is logged and
	 * not rethrown.
	 */
	private void closeStream(Closeable stream) {
		if (stream == null)
			return;
		try {
			if (stream instanceof Flushable)
				((Flushable)stream).flush();
			stream.close();
		} catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}	
	}

	/**
	 * Save 'listDataFiles' to parData for the given activity
	 *
	 * @param listDataFiles
	 * @param tmpDirPath
	 * @param activity
	 * @param context
	 * @param listener
	 * @param monitor
	 * @return true if tool data saved succesfully
	 * @throws SystemMessageException
	 * @throws UserCancelledException
	 */
	public static boolean saveToolData(List<String> listDataFiles, String tmpDirPath, Activity activity, ToolConnection context, ICollectionJobListener listener, IProgressMonitor monitor) 
			throws SystemMessageException, UserCancelledException {
		// Uses 100 units: 10 spread over the files (one unit each) for adding entries, and 90 for
		// copying.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		// An empty file list counts as a failed save, with no message.
		if (listDataFiles.size() <= 0){
			return false;
        }
		String toolFolder = STATIC_DATA_TOOL_NAME;

		progress.subTask(ToolCollectionMessages.NL_Info_Retrieving_collected_data);
        listener.message(CollectionMessage.info("NL_Info_Retrieving_collected_data")); //$NON-NLS-1$

        DataManager.ParDataIRemoteFiles parData = new DataManager.ParDataIRemoteFiles(context.getHost(), new Path(tmpDirPath));
		SubMonitor subProgress = progress.newChild(10).setWorkRemaining(listDataFiles.size());
        for (String filePath: listDataFiles) {
            // A single file that cannot be added aborts the whole save, and nothing is copied.
            if (!parData.addEntry(filePath)) {
        		Activator.logError(ToolCollectionMessages.NL_Error_saving_collected_data);
        		listener.message(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
        		return false;
            }
            subProgress.worked(1);
        }
        
        try {
        	// If no entry was added the copy is skipped, yet the method still returns true.
        	if (!parData.isEmpty())
        		DataManager.instance().copyParData(parData, activity.getDataContextId(), toolFolder, progress.newChild(90));
        	
    		return true;
        }
		catch (Exception e) {
    		// Something went wrong collecting or writing the data
    		Activator.logError(ToolCollectionMessages.NL_Error_saving_collected_data, e);
        	listener.message(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
        	return false;
        }
	}

	/**
	 * Save the collector's data files to parData for this activity
	 * 
	 * @param collector
	 * @param context
	 * @param monitor
	 * 
	 * @return true if tool data saved succesfully
	 * @throws SystemMessageException 
	 * @throws UserCancelledException 
	 */
	private boolean saveToolData(IToolCollector collector, ToolConnection context, IProgressMonitor monitor)  
			throws SystemMessageException, UserCancelledException {
		List<String> listDataFiles = collector.getDataFiles();
        String tmpDirPath = collector.getTmpDirectoryPath();
        Activity activity = _activity;
        
        // Runs before the save, so the flag is set even if saving then fails.
        checkForCompilerTransformationReports(listDataFiles);
        
        return saveToolData(listDataFiles, tmpDirPath, activity, context, _listener, monitor);
	}
	
	private void resetCompilerTransformationReports() {
		_foundXLTR = false;
	}

	/**
	 * Returns at once if a report was already seen in an earlier pass, and otherwise stops at the
	 * first match.
	 */
	private void checkForCompilerTransformationReports(List<String> listDataFiles) {
		if (_foundXLTR)
			return;

		for (String path: listDataFiles) {
			String lc = path.toLowerCase();
			// For example "/t/XLTR/Loop.XML" lowercases to "/t/xltr/loop.xml", which ends with
			// ".xml" and contains "/xltr/".
			if (lc.endsWith(XLTR_SUFFIX) && lc.contains(XLTR_DIR)) {
				_foundXLTR = true;
				return;
			}
		}
	}
	
	/**
	 * The call is skipped when a report has already been found.
	 */
	protected void collectCompilerTransformationReports(IProgressMonitor progress) throws UserCancelledException {
		if (!_foundXLTR)
			getScrapedCompilationInfo(progress);
	}
	
	/**
	 * Look for the file "mctbuildoutput.xml" produced by the compiler in the par file
	 * folder and add it to the data model.
	 * 
	 * @param progress
	 * @return number of files added or -1 if failed
	 * @throws UserCancelledException 
	 */
	private int getScrapedCompilationInfo(IProgressMonitor progress) throws UserCancelledException{
		// Returns 1 when the file was found and copied, 0 when it was absent or not a report, and
		// -1 on a DataException; collectCompilerTransformationReports ignores the value.
		int numScraped = 0;
		try {
			// The par folder of the local project, created here if it does not exist.
			File parFolder = TuningManager.getOrCreateParFolder(_activity.getParent().getProject());
			String scrapedName = "mctbuildoutput.xml"; //$NON-NLS-1$
			File scrapedFile = new File(parFolder, scrapedName);
			// Both the name and the content must match, so an unrelated file with this name is not
			// copied.
			if(scrapedFile.exists() && isCompilerTransformationReport(scrapedFile)) {
				DataManager.ParDataFiles parData = new DataManager.ParDataFiles();
				parData.addEntry(scrapedFile);
				numScraped++;
			
				if (!parData.isEmpty())
					DataManager.instance().copyParData(parData, _activity.getDataContextId(), XLTR_TOOL_NAME, progress);
			}
		
			return numScraped;
        }catch (DataException e) {
    		// This error is saved to the log only and not the UI
    		Activator.logError(e.getLocalizedMessage(), e);
			return -1;
		}
	}

	/**
	 * True if the file appears to be a compiler transformation report.
	 * 
	 * @param file
	 * @return true if the file appears to be a compiler transformation report.
	 */
	private boolean isCompilerTransformationReport(File file) {
		// Only the first 1024 characters, decoded as UTF-8, are checked; a marker further in is
		// missed.
		int length;
		char[] contents = new char[1024];
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file), "UTF-8"); //$NON-NLS-1$
			// A single read may return fewer characters than the file holds, and only what it
			// returns is inspected.
			length = reader.read(contents, 0, 1024);
		} catch (UnsupportedEncodingException never) {
			Activator.logError(never.getLocalizedMessage(), never);
			return false;
		} catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return false;
		} finally {
			// The reader is closed before the contents are examined, on both the success and the
			// error paths.
			closeInputStreamReader(reader);
		}
		
		// read returns -1 for an empty file
		if (length <= 0)
			return false;
		
		String contentString = new String(contents, 0, length);
		// Plain substring test for the report marker within the characters read.
		return contentString.contains("XLTransformationReport"); //$NON-NLS-1$
	}

	/**
	 * Close failures are logged and ignored, so they cannot hide the caller's result.
	 */
	private void closeInputStreamReader(InputStreamReader in) { 
		if (in == null)
			return;
		try {
			in.close();
		}  catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}
	}

}
