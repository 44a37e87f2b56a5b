package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.data.provider.impl.HotspotCollectionOptions;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.ToolException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class is an implementation of BuildsideHotspotEnvVarCreator to populate
 * environment variables pertinent to build-side scheduled hotspot collection.
 */
public class BuildsideScheduledHotspotEnvVarCreator extends BuildsideHotspotEnvVarCreator
{
	/**
	 * Construct an environment variable creator
	 * 
	 * @param command
	 * @param properties
	 * @throws ToolException
	 */
	public BuildsideScheduledHotspotEnvVarCreator(Activity command, Set<String> properties) throws ToolException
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
	protected BuildsideScheduledHotspotEnvVarCreator(Activity command, IToolConnection buildToolContext,
			IToolConnection runToolContext, Set<String> properties) throws ToolException
	{
		super(command, buildToolContext, runToolContext, properties);
	}

	/**
	 * This swaps in scheduled collection variables. Because createCommonEnvVars calls this method,
	 * the build-side variables also come out scheduled.
	 */
	@Override
	protected Map<String, String> createEnvVarsFromHotspotCollectionOptions(IToolFile tmpDir, IProgressMonitor monitor)
	{
		Map<String, String> envVars = new HashMap<String, String>();
		// Only the class of the options differs from the parent. The activity's stored options are
		// read the same way.
		Map<String, String> collectionOptions = _activity.getCollectionOptions();

		HotspotCollectionOptions hCollectionOptions = new HotspotCollectionOptions();
		hCollectionOptions.setPersistentData(collectionOptions);
		envVars.putAll(hCollectionOptions.createScheduledCollectionEnvVars(_properties));

		return envVars;
	}
}
