/*
 * Supplies the launch configuration dialog with one tab, ServerAttachTab, whatever the launch
 * mode; the tab builds no controls, reads and writes nothing in the configuration, reports every
 * configuration as invalid while still allowing saves, and uses a whitespace-only name.
 */
package com.ibm.etools.serverattach;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.swt.widgets.Composite;

public class ServerAttachTabGroup extends AbstractLaunchConfigurationTabGroup {

	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// A fresh tab instance is made on each call and the mode argument is not used.
		setTabs(new ILaunchConfigurationTab[] { new ServerAttachTab() });
	}
	
	public class ServerAttachTab extends AbstractLaunchConfigurationTab {
		public void createControl(Composite parent) {
		}
		
		public boolean canSave() {
			return true;
		}
		
		public boolean isValid(ILaunchConfiguration launchConfig) {
			return false;
		}
		
		public String getName() {
			return "               ";
		}
		
		public void initializeFrom(ILaunchConfiguration configuration) {
		}
		
		public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		}
		
		public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		}
	}
}
