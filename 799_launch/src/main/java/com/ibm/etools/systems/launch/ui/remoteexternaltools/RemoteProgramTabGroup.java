/*
 * Supplies the launch dialog with four tabs in the order main, refresh, environment and common.
 * The mode argument is not used, and the refresh tab is built without the build-only error list
 * option.
 */
package com.ibm.etools.systems.launch.ui.remoteexternaltools;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * A Remote program tab group.
 * 
 */
public class RemoteProgramTabGroup extends AbstractLaunchConfigurationTabGroup {
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.ILaunchConfigurationDialog, java.lang.String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog,String mode) {
		     
		ILaunchConfigurationTab[] tabs=new ILaunchConfigurationTab[]{
					new RemoteProgramMainTab(), 
					new RemoteProgramRefreshTab(),
					new RemoteProgramEnvironmentTab(), 
					new RemoteProgramCommonTab()
                };
		setTabs(tabs);   
	}
}
