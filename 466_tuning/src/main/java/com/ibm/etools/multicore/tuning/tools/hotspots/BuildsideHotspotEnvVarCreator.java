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

/**
 * This class is an implementation of HotspotEnvVarCreator to populate
 * environment variables pertinent to build-side hotspot collection.
 */
public class BuildsideHotspotEnvVarCreator extends HotspotEnvVarCreator
{
	/**
	 * Construct an environment variable creator
	 * 
	 * @param command
	 * @param properties
	 * @throws ToolException
	 */
	public BuildsideHotspotEnvVarCreator(Activity command, Set<String> properties) throws ToolException
	{
		super(command, properties);
	}

	/**
	 * Construct an environment variable creator
	 * 
	 * @param command
	 * @param buildToolContext
	 * @param runToolContext
	 * @param properties
	 * @throws ToolException
	 */
	protected BuildsideHotspotEnvVarCreator(Activity command, IToolConnection buildToolContext,
			IToolConnection runToolContext, Set<String> properties) throws ToolException
	{
		super(command, buildToolContext, runToolContext, properties);
	}

	@Override
	public Map<String, String> createEnvVars(IToolFile tmpDir, IProgressMonitor monitor) throws IOException,
			ToolException, UserCancelledException
	{
		// Ticks are split 75 and 25 between the two helpers, so the later worked(10) goes beyond
		// the 100 allotted.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Map<String, String> envVars = new HashMap<String, String>();

		envVars.putAll(createCommonEnvVars(tmpDir, progress.newChild(75)));
		envVars.putAll(createCommonBuildsideEnvVars(tmpDir, progress.newChild(25)));
		// The build-side role replaces the "build,runtime" value the parent sets, and run-side
		// variables are left out here.
		envVars.put("IBM_RDPPA_HOST_ROLE", "build"); //$NON-NLS-1$
		progress.worked(10);

		return envVars;
	}
}
