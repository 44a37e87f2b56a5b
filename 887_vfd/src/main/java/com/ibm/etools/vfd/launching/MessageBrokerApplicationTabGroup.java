/*
 * Builds the launch dialog's tabs in a fixed order: connection, Java debugging, source lookup and
 * common settings. The mode argument is not used, so every mode gets the same four tabs.
 */
package com.ibm.etools.vfd.launching;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;

public class MessageBrokerApplicationTabGroup extends
		AbstractLaunchConfigurationTabGroup {

	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		ILaunchConfigurationTab[] tabs = new ILaunchConfigurationTab[] {
				new ConnectTab(),
				new JavaDebugTab(),
                new SourceLookupTab(),
				new CommonTab()
                };
		setTabs(tabs);		
	}

}
