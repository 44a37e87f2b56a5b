/*
 * Produces the scorecard environment for the build host only. It merges the common activity and
 * collection-option variables with the build connection variables and the build context directory,
 * then sets IBM_RDPPA_HOST_ROLE to "build".
 */
package com.ibm.etools.multicore.tuning.tools.staticdata;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.ToolException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Creates environment variables for build-side scorecard service.
 */
public class BuildsideScorecardEnvVarCreator extends ScorecardEnvVarCreator {
	
	/**
	 * Constructor
	 * @param activity
	 * @param properties
	 * @throws ToolException
	 */
	public BuildsideScorecardEnvVarCreator(Activity activity, Set<String> properties) throws ToolException {
		super(activity, properties);
	}
	
	/**
	 * @param activity
	 * @param buildContext
	 * @param runContext
	 * @param properties
	 * @throws ToolException
	 */
	protected BuildsideScorecardEnvVarCreator(Activity activity, 
											  IToolConnection buildContext,
											  IToolConnection runContext, 
											  Set<String> properties) throws ToolException {
		// Lets a subclass or caller supply both connections instead of having them derived from
		// the activity.
		super(activity, buildContext, runContext, properties);
	}
	
	@Override
	public Map<String, String> createEnvVars(IToolFile tmpDir, IProgressMonitor monitor) 
	throws IOException, ToolException, UserCancelledException {
		// Three quarters of the work goes to the common variables and one quarter to the
		// build-side variables.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Map<String, String> envVars = new HashMap<String, String>();
		
		// Common env vars
		envVars.putAll(this.createCommonEnvVars(tmpDir, progress.newChild(75)));
		
		// Buildside env vars
		envVars.putAll(this.createCommonBuildsideEnvVars(tmpDir, progress.newChild(25)));
		
		// This put comes after both putAll calls, so it wins over any host-role entry they may
		// have produced.
		envVars.put("IBM_RDPPA_HOST_ROLE", "build");
		
		progress.worked(10);
		
		return envVars;
	}
	
}
