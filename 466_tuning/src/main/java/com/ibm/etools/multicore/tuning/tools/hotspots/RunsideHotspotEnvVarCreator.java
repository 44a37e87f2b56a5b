/*
 * Builds the run-side environment variables for hotspot collection. It merges the common and
 * common run-side sets from the HotspotEnvVarCreator base and then tags the host role as runtime.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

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

public class RunsideHotspotEnvVarCreator extends HotspotEnvVarCreator
{
	public RunsideHotspotEnvVarCreator(Activity activity, Set<String> enabledProviders) throws ToolException
	{
		 super(activity,enabledProviders);
	}

	protected RunsideHotspotEnvVarCreator(Activity activity, IToolConnection buildToolContext, IToolConnection runToolContext, Set<String> enabledProviders) throws ToolException
	{
		super(activity, buildToolContext,runToolContext,enabledProviders);
	}
	
	@Override
	public Map<String,String> createEnvVars(IToolFile tmpDir, IProgressMonitor monitor) throws IOException, ToolException, UserCancelledException{

		SubMonitor progress = SubMonitor.convert(monitor,100);
		Map<String,String> envVars = new HashMap<String,String>();

		// Later puts overwrite earlier keys: run-side values replace common ones, and the fixed
		// IBM_RDPPA_HOST_ROLE entry replaces both. Progress is split 75/25 between the two sets.
		envVars.putAll(createCommonEnvVars(tmpDir, progress.newChild(75)));
		envVars.putAll(createCommonRunsideEnvVars(tmpDir, progress.newChild(25)));
		envVars.put("IBM_RDPPA_HOST_ROLE", "runtime");		
		
		return envVars;
		
	}
}
