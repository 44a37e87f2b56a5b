package com.ibm.etools.systems.application;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Makes the logger of a plug-in: the platform log of the bundle the plug-in's class comes from.
 */
public class LoggerFactory {

	/**
	 * The platform log of the plug-in's bundle; null for a plug-in that no bundle loaded (outside
	 * the platform).
	 */
	public static ILog getLogger(Object plugin) {
		Bundle bundle = plugin == null ? null : FrameworkUtil.getBundle(plugin.getClass());
		return bundle == null ? null : Platform.getLog(bundle);
	}
}
