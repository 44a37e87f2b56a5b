/*
 * Builds the application client launch tabs, then replaces them with the set returned by
 * ProfilingTabInserter.addProfileTab.
 */
package com.ibm.etools.pd.server.util.was.v5.launching;

import com.ibm.etools.pd.server.util.was.v61.launching.ProfilingTabInserter;
import com.ibm.etools.websphere.tools.v51.internal.client.ApplicationClientTabGroup;

import org.eclipse.debug.ui.ILaunchConfigurationDialog;

public class ProfileWebSphere51AppClientTabGroup extends ApplicationClientTabGroup {
	
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		super.createTabs(dialog, mode);
		// This runs after super.createTabs, so the inserter receives this group with its tabs
		// already created.
		this.setTabs(ProfilingTabInserter.addProfileTab(this));
	}
}
