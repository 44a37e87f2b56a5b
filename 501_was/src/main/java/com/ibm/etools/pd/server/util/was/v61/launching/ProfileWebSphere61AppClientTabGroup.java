/*
 * Builds the standard application client tabs and then adds the profiling tab to them.
 */
package com.ibm.etools.pd.server.util.was.v61.launching;

import com.ibm.ws.ast.st.v61.ui.internal.client.ApplicationClientTabGroup;

import org.eclipse.debug.ui.ILaunchConfigurationDialog;

public class ProfileWebSphere61AppClientTabGroup extends ApplicationClientTabGroup {
	
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
        super.createTabs(dialog, mode);
        // This runs after super.createTabs because the inserter reads the tabs that call has just
        // set.
        setTabs(ProfilingTabInserter.addProfileTab(this));
	}
}
