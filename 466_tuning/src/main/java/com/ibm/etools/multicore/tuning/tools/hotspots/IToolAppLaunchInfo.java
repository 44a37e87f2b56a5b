/*
 * Contract for starting the profiled application and reading back its launch state, ILaunch and
 * process ids.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

import org.eclipse.debug.core.ILaunch;

public interface IToolAppLaunchInfo
{
	public boolean isApplicationLaunched();
	
	public boolean launchApplication();
	
	public ILaunch getApplicationILaunch();
	
	public long[] getApplicationPids();
}
