/*
 * Builds the environment variables for a scheduled hotspot collection on the run side, as a
 * subclass of RunsideHotspotEnvVarCreator that overrides one hook. Both constructors pass their
 * arguments straight to the parent. The override reads the activity's stored collection options
 * and loads them into a new HotspotCollectionOptions. It then copies in the scheduled-collection
 * variables that object builds from the inherited _properties set.
 */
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

public class RunsideScheduledHotspotEnvVarCreator extends RunsideHotspotEnvVarCreator {

	public RunsideScheduledHotspotEnvVarCreator(Activity activity, Set<String> properties) throws ToolException {
		super(activity, properties);
	}

	/**
	 * Protected variant that takes separate build and run connections instead of one
	 * activity-derived setup.
	 */
	protected RunsideScheduledHotspotEnvVarCreator(Activity activity, IToolConnection buildToolContext,
			IToolConnection runToolContext, Set<String> properties) throws ToolException {
		super(activity, buildToolContext, runToolContext, properties);
	}

	@Override
	protected Map<String, String> createEnvVarsFromHotspotCollectionOptions(IToolFile tmpDir, IProgressMonitor monitor) {
		Map<String, String> envVars = new HashMap<String, String>();
		
			Map<String,String> collectionOptions = _activity.getCollectionOptions();
			
			HotspotCollectionOptions hCollectionOptions = new HotspotCollectionOptions();
			// Loads the activity's stored options into the fresh object before asking it for
			// variables, so the result reflects that activity's settings.
			hCollectionOptions.setPersistentData(collectionOptions);
			envVars.putAll(hCollectionOptions.createScheduledCollectionEnvVars(_properties));
		
		return envVars;
	}

}
