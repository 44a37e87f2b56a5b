package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.tools.IToolCollector;

/**
 * Interface for a hotspot collector.
 */
public interface IHotspotCollector extends IToolCollector
{
	/**
	 * Set the interface to use to obtain the pids of the application being
	 * tuned.
	 * 
	 * @param appLaunchInfo
	 */
	public void setAppLaunchInfo(IToolAppLaunchInfo appLaunchInfo);

	/**
	 * Get the path to the console launch script.
	 */
	public String getLaunchScript();

	/**
	 * Get the path to the pid file.
	 */
	public String getLaunchPidPath();
}
