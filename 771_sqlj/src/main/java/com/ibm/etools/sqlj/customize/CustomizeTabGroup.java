package com.ibm.etools.sqlj.customize;

import org.eclipse.ant.internal.ui.launchConfigurations.AntJRETab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * Tabs of the SQLJ profile customization launch configuration
 * (com.ibm.etools.sqlj.CustomizeLaunchConfigurationType): databases, packages (index 1, the tab
 * CustomizeStatusHandler activates), package targets, the customize command, the JRE the Ant
 * script runs in, and the common tab.
 */
public class CustomizeTabGroup extends AbstractLaunchConfigurationTabGroup {

	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		setTabs(new ILaunchConfigurationTab[] { new DatabasesTab(), new PackagesTab(),
				new PackageTargetsTab(), new CommandTab(), new AntJRETab(), new CommonTab() });
	}
}
