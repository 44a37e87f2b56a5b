/*
 * Builds the launch dialog's tabs for this server: a server tab followed by the common debug tab.
 * Each is bound to the dialog before the array is handed to setTabs, which fixes the order they
 * appear in.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.wtp.server.ui.ServerLaunchConfigurationTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class WeblogicLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {
	public WeblogicLaunchConfigurationTabGroup() {
		super();
	}

	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		ILaunchConfigurationTab[] tabs = new ILaunchConfigurationTab[2];
		tabs[0] = new ServerLaunchConfigurationTab();
		tabs[0].setLaunchConfigurationDialog(dialog);
		tabs[1] = new CommonTab();
		tabs[1].setLaunchConfigurationDialog(dialog);
	
		setTabs(tabs);
	}
	
	
}
