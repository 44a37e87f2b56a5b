/*
 * Assembles the remote build launch dialog from four tabs in a fixed order: the remote build main
 * tab, a refresh tab constructed with true, the environment tab and the common tab. The launch
 * mode argument is not consulted.
 */
package com.ibm.etools.systems.launch.ui.remoteexternaltools;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class RemoteBuildTabGroup extends AbstractLaunchConfigurationTabGroup
{
	public void createTabs(ILaunchConfigurationDialog dialog, String mode)
	{
		ILaunchConfigurationTab[] tabs = {
			new RemoteBuildMainTab(),
			new RemoteProgramRefreshTab(true), 
			new RemoteProgramEnvironmentTab(),
			new RemoteProgramCommonTab()
		};
		setTabs(tabs);
	}
}
