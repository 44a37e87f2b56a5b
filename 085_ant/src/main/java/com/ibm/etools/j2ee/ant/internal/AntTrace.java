package com.ibm.etools.j2ee.ant.internal;

import org.osgi.framework.FrameworkUtil;

/**
 * Trace switches of the J2EE Ant tasks, read from the bundle's debug options when the class loads.
 */
public final class AntTrace {

	/**
	 * The "/debug/antj2ee" option: trace the attributes each J2EE task is given. Off when the tasks
	 * run outside the platform (no bundle), where the plug-in class can't be loaded.
	 */
	public static final boolean J2EE_TRACE_ENABLED = FrameworkUtil.getBundle(AntTrace.class) != null
			&& AntBundleActivator.isOptionEnabled("/debug/antj2ee"); //$NON-NLS-1$

	private AntTrace() {
	}
}
