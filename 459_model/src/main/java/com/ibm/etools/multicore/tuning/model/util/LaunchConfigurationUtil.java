package com.ibm.etools.multicore.tuning.model.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemStartHere;

/**
 * Reads what the tuning tools need from a remote launch configuration.
 */
public class LaunchConfigurationUtil {

	/** The remote launch's connection profile (attribute of the remote launch tabs). */
	public static final String ATTR_SYSTEM_CONNECTION_PROFILE_NAME = "com.ibm.etools.systems.launch.attr.SystemConnectionProfileName"; //$NON-NLS-1$
	/** The remote launch's connection name (attribute of the remote launch tabs). */
	public static final String ATTR_SYSTEM_CONNECTION_ALIAS_NAME = "com.ibm.etools.systems.launch.attr.SystemConnectionAliasName"; //$NON-NLS-1$

	private LaunchConfigurationUtil() {
	}

	/**
	 * The connection the launch configuration runs on; null when it names none, its profile is
	 * unknown, or the configuration can't be read.
	 */
	public static IHost getRemoteHost(ILaunchConfiguration config) {
		if (config == null)
			return null;
		try {
			String alias = config.getAttribute(ATTR_SYSTEM_CONNECTION_ALIAS_NAME, ""); //$NON-NLS-1$
			String profileName = config.getAttribute(ATTR_SYSTEM_CONNECTION_PROFILE_NAME, ""); //$NON-NLS-1$
			if (alias.length() == 0 || profileName.length() == 0)
				return null;
			ISystemRegistry registry = SystemStartHere.getSystemRegistry();
			ISystemProfile profile = registry == null ? null : registry.getSystemProfile(profileName);
			return profile == null ? null : registry.getHost(profile, alias);
		} catch (CoreException e) {
			return null;
		}
	}
}
