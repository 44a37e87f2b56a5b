package com.ibm.etools.multicore.tuning.views.util;

import java.util.Map;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;

/**
 * The event counter a profiled launch asked for: the value of the event counter variable in the launch
 * configuration's environment, which the hotspots views take as the default event type.
 */
public class EventCounterUtil {
	public static final String EVENT_COUNTER_VARIABLE = "IBM_RDPPA_EVENT_COUNTER"; //$NON-NLS-1$

	/** The variable's value, or null when the configuration does not set it (or cannot be read). */
	public static String getEventCounterVariableValue(ILaunchConfiguration configuration) {
		try {
			Map<String, String> env = configuration.getAttribute(ILaunchManager.ATTR_ENVIRONMENT_VARIABLES,
					(Map<String, String>) null);
			String value = env == null ? null : env.get(EVENT_COUNTER_VARIABLE);
			return value == null || value.trim().length() == 0 ? null : value.trim();
		} catch (CoreException e) {
			return null;
		}
	}
}
