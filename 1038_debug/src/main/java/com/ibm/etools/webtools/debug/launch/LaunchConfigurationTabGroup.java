/*
 * Builds the tabs shown when editing this launch type: the external-tools program tab for
 * location, arguments and working directory, then refresh, environment and common tabs.
 */
package com.ibm.etools.webtools.debug.launch;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.EnvironmentTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.RefreshTab;
import org.eclipse.ui.externaltools.internal.program.launchConfigurations.ProgramMainTab;

public class LaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.ILaunchConfigurationDialog, java.lang.String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// The array order is the order in which the tabs appear in the dialog, so the program tab
		// comes first.
		ILaunchConfigurationTab[] tabs = new ILaunchConfigurationTab[] {
				new ProgramMainTab(),								//*run any external program
				new RefreshTab(),									//*never or when program completes
				new EnvironmentTab(),								//*what it sets
				new CommonTab()
			};
		setTabs(tabs);
	}
}
