/*
 * Adapts an Activity to the tool application context. The launch configuration is looked up by the
 * name stored under "launchConfigName" in the activity's collection options, and the profiled
 * application name is read from that configuration. The project name and data directory come from
 * the activity's session. init must run before any other method, because each of them dereferences
 * the stored activity.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.model.util.LaunchConfigurationUtil;

import java.util.Map;

import org.eclipse.debug.core.ILaunchConfiguration;

public class HotspotsToolApplicationContext implements IToolApplicationContext
{
	private Activity activity;
	
	public void init(Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public ILaunchConfiguration getLaunchConfiguration()
	{
		String launchConfigName = getLaunchConfigurationName();
	    // A missing option returns null here instead of looking up a null name, and
	    // getProfiledApplicationName passes that null on.
	    if ( launchConfigName == null) return null;
	    return LaunchConfigurationUtil.getLaunchConfigurationFromName(launchConfigName);
	}

	@Override
	public String getLaunchConfigurationName()
	{
		Map<String, String> options = activity.getCollectionOptions();
		return options.get("launchConfigName");
	}
	
	@Override 
	public String getProjectName()
	{
		return activity.getSession().getProject().getName();
	}
	
	public String getDataDirectory()
	{
		return activity.getSession().getDataDirectory();
	}
	
	@Override
	public String getProfiledApplicationName()
	{
		ILaunchConfiguration launchConfig = getLaunchConfiguration();
		if ( launchConfig == null) return null;
		return LaunchConfigurationUtil.getApplicationName(launchConfig);
	}
	
	@Override
	public boolean equals(Object o)
	{
		if ( !(o instanceof HotspotsToolApplicationContext))
			return false;
		HotspotsToolApplicationContext other = (HotspotsToolApplicationContext)o;
		// Equality and hashCode use only the data context id, so two contexts wrapping different
		// Activity objects with the same id are equal.
		return activity.getDataContextId().equals(other.activity.getDataContextId());
	}
	
	@Override
	public int hashCode()
	{
		return activity.getDataContextId().hashCode();
	}
}
