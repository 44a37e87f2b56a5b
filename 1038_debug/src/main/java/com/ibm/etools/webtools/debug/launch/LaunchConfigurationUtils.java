package com.ibm.etools.webtools.debug.launch;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;

/**
 * Look-ups of launch configuration types.
 */
public final class LaunchConfigurationUtils {

	private LaunchConfigurationUtils() {
	}

	/** The registered launch configuration types shown under this name, in the manager's order. */
	public static List getConfigurationTypes(String name) {
		List types = new ArrayList();
		for (ILaunchConfigurationType type : DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationTypes()) {
			if (name.equals(type.getName())) {
				types.add(type);
			}
		}
		return types;
	}
}
