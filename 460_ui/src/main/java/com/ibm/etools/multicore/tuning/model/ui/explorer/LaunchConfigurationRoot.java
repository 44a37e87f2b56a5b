/*
 * Looks up one launch configuration type through the platform launch manager when constructed, and
 * lists the saved configurations of that type.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchManager;

public class LaunchConfigurationRoot
{
	private ILaunchManager launchManager;
	private ILaunchConfigurationType typeUniversalPDT;

	LaunchConfigurationRoot()
	{
		launchManager = DebugPlugin.getDefault().getLaunchManager();
		
		// ID for the Remote (Universal) PDT launch configuration.
		typeUniversalPDT = launchManager.getLaunchConfigurationType("com.ibm.etools.unix.launch.pdt.UniversalPDTLaunch");		
	}
	
	public ILaunchConfigurationType getLaunchConfigType()
	{
		return typeUniversalPDT;
	}
	
	public ILaunchConfiguration[] getLaunchConfigurations()
	{
		try
		{
			// Returns the configurations of the type resolved at construction; if the lookup
			// throws CoreException, an empty array is returned instead.
			return launchManager.getLaunchConfigurations(typeUniversalPDT);
		}
		catch (CoreException e)
		{
		}
		
		return new ILaunchConfiguration[0];
	}
}
