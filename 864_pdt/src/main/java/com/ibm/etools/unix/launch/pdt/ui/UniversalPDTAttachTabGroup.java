/*
 * Supplies the tab set for remote attach launch configurations, after waiting for RSE to finish
 * initializing. In debug mode the dialog shows the attach main tab, source lookup, debug,
 * environment and common tabs, in that order.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;
import org.eclipse.rse.core.RSECorePlugin;

public class UniversalPDTAttachTabGroup extends AbstractLaunchConfigurationTabGroup
{
	
	public UniversalPDTAttachTabGroup() {
		super();
		
		try {
			// Blocks until RSE core is initialized, so the tabs can use the system registry; any
			// exception is ignored and construction goes on.
			RSECorePlugin.waitForInitCompletion();
		} catch (Exception e){
			// waitForInit raises an exception but this
			// should be ignored here.
		}
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(ILaunchConfigurationDialog, String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		ILaunchConfigurationTab[] tabs = null;
		// The mode is compared ignoring case, and the tab array is built only for debug mode.
		if (mode.equalsIgnoreCase(ILaunchManager.DEBUG_MODE)){
			tabs = new ILaunchConfigurationTab[] {
				      new UniversalPDTAttachMainTab(),
				      new SourceLookupTab(),
				      new UniversalPDTDebugTab(),
				      new UniversalProgramEnvironmentTab(),
				      new CommonTab()
			       };
		}		
		setTabs(tabs);
	}
}
