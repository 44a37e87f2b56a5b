/*
 * Assembles the environment for the scorecard service from three parts. The first is the common
 * part: activity variables plus the static-data collection options. The second is build-connection
 * variables plus the build context path. The third is runtime-connection variables. The default
 * createEnvVars includes all three parts and tags the host role "build,runtime". The build-side
 * and run-side subclasses reuse the protected helpers to include only their own side. The property
 * set is passed down to every helper, and each helper removes the keys it handles.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.tools.CommonEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.IEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.tools.ToolException;
import com.ibm.etools.multicore.tuning.tools.activity.ActivityEnvVarCreator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Creates environment variables for scorecard service.
 */
public class ScorecardEnvVarCreator implements IEnvVarCreator {
	
	protected Activity _activity = null;
	protected Set<String> _properties = null;
	protected IToolConnection _buildToolContext = null;
	protected IToolConnection _runToolContext = null;
	
	/**
	 * @param activity
	 * @param properties
	 * @throws ToolException
	 */
	public ScorecardEnvVarCreator(Activity activity, Set<String> properties) throws ToolException {
		// By default, the build connection targets the snapshot's build-context host and the run
		// connection targets the live session's runtime host.
		this(activity, new ToolConnection(activity.getSessionSnapshot().getBuildContext().getHost()), 
					   new ToolConnection(activity.getSession().getRuntimeHost()), 
				       properties);
	}
	
	/**
	 * @param activity
	 * @param buildContext
	 * @param runContext
	 * @param properties
	 * @throws ToolException
	 */
	public ScorecardEnvVarCreator(Activity activity, IToolConnection buildContext, IToolConnection runContext, Set<String> properties) throws ToolException {
		// No arguments are checked; they are stored as given.
		_activity = activity;
		_properties = properties;
		_buildToolContext = buildContext;
		_runToolContext = runContext;
	}
	
	@Override
	public Map<String, String> createEnvVars(IToolFile tmpDir, IProgressMonitor monitor) 
	throws IOException, ToolException, UserCancelledException {
		// Half of the work goes to the common part and a quarter to each connection side. Later
		// maps overwrite earlier ones on key collisions.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Map<String, String> envVars = new HashMap<String, String>();
		
		// Common env vars
		envVars.putAll(this.createCommonEnvVars(tmpDir, progress.newChild(50)));
		
		// Buildside env vars
		envVars.putAll(this.createCommonBuildsideEnvVars(tmpDir, progress.newChild(25)));
		
		// Runside env vars
		envVars.putAll(this.createCommonRunsideEnvVars(tmpDir, progress.newChild(25)));
		
		envVars.put("IBM_RDPPA_HOST_ROLE", "build,runtime");
		
		return envVars;
	}
	
	/**
	 * Eighty percent of the work goes to the activity variables and twenty percent to the
	 * collection options. Both receive the same property set, so both remove the keys they handle.
	 */
	protected Map<String, String> createCommonEnvVars(IToolFile tmpDir, IProgressMonitor monitor) 
	throws IOException, ToolException, UserCancelledException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Map<String, String> envVars = new HashMap<String, String>();
		
		// Add activity env vars
		ActivityEnvVarCreator envVarCreator = new ActivityEnvVarCreator(_activity, _properties);
		envVars.putAll(envVarCreator.createEnvVars(tmpDir, progress.newChild(80)));
		
		// Add collection options to env vars
		envVars.putAll(this.createEnvVarsFromStaticDataCollectionOptions(tmpDir, progress.newChild(20)));
		
		return envVars;
	}
	
	protected Map<String, String> createCommonBuildsideEnvVars(IToolFile tmpDir, IProgressMonitor monitor) 
	throws IOException, ToolException {
		// Eighty percent of the work goes to the connection variables, and the remaining twenty is
		// reported once the context directory is set.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		
		// Build context
		Map<String, String> envVars = this.createToolContextEnvVars(_buildToolContext, tmpDir, progress.newChild(80));
		
		// Get a path to the static data context folder
		String remoteContextPath = _activity.getSessionSnapshot().getBuildContext().getPath();
		envVars.put("IBM_RDPPA_CONTEXT_DIR", remoteContextPath);
		progress.worked(20);
		
		return envVars;
	}
	
	protected Map<String, String> createCommonRunsideEnvVars(IToolFile tmpDir, IProgressMonitor monitor) 
	throws IOException, ToolException {
		// Runtime context
		return this.createToolContextEnvVars(_runToolContext, tmpDir, monitor);
	}
	
	private Map<String, String> createEnvVarsFromStaticDataCollectionOptions(IToolFile tmpDir, IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Map<String, String> envVars = new HashMap<String, String>();
		
		// The activity's options map is parsed into platform values. Keys other than the two
		// platform keys are ignored by setPersistentData.
		Map<String, String> collectionOptions = _activity.getCollectionOptions();
		StaticDataCollectionOptions sCollectionOptions = new StaticDataCollectionOptions();
		sCollectionOptions.setPersistentData(collectionOptions);
		progress.worked(10);
		
		envVars.putAll(sCollectionOptions.createEnvVars(tmpDir, _properties, progress.newChild(90)));
		return envVars;
	}
	
	private Map<String, String> createToolContextEnvVars(IToolConnection toolContext, IToolFile tmpDir, IProgressMonitor monitor) 
	throws IOException, ToolException {
		// A fresh creator is built for each connection, so the build and run sides do not share
		// state.
		CommonEnvVarCreator common = new CommonEnvVarCreator(toolContext);
		return common.createEnvVars(tmpDir, monitor);
	}
	
}
