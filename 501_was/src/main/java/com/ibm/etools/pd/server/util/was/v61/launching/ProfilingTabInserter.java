/*
 * Returns a copy of a tab group's tabs with a new profiling tab inserted at index 1, directly
 * after the first tab, while the other tabs keep their order.
 */
package com.ibm.etools.pd.server.util.was.v61.launching;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileTab;

public class ProfilingTabInserter {
	
	public static ILaunchConfigurationTab[] addProfileTab(ILaunchConfigurationTabGroup tabGroup) {
		
		ArrayList tabs = new ArrayList(Arrays.asList(tabGroup.getTabs()));
		// Inserting at index 1 requires at least one existing tab; an empty group makes add throw
		// IndexOutOfBoundsException.
		tabs.add(1, new ProfileTab(false));
		// Every tab must be an AbstractLaunchConfigurationTab, or toArray throws
		// ArrayStoreException.
		final AbstractLaunchConfigurationTab[] tabArray = new AbstractLaunchConfigurationTab[tabs.size()];
        tabs.toArray(tabArray);
        return (ILaunchConfigurationTab[])((ILaunchConfigurationTab[])tabArray);
	}
}
