package com.ibm.etools.multicore.tuning.model.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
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

	/** The remote compiled (C/C++) application launch type and its attributes (as its main tab writes them). */
	public static final String TYPE_REMOTE_COMPILED = "com.ibm.etools.unix.launch.pdt.UniversalPDTLaunch"; //$NON-NLS-1$
	public static final String ATTR_MAIN = "com.ibm.etools.unix.launch.pdt.attr.Main"; //$NON-NLS-1$
	public static final String ATTR_WORKING_DIRECTORY = "com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory"; //$NON-NLS-1$
	public static final String ATTR_PREAMBLE_PROGRAM = "com.ibm.etools.unix.launch.pdt.attr.PreambleProgram"; //$NON-NLS-1$
	public static final String ATTR_PREAMBLE_FILE = "com.ibm.etools.unix.launch.pdt.attr.PreambleFile"; //$NON-NLS-1$

	/** The launch configuration of that name, or null. */
	public static ILaunchConfiguration getLaunchConfigurationFromName(String name) {
		try {
			for (ILaunchConfiguration config : DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations()) {
				if (config.getName().equals(name))
					return config;
			}
		} catch (CoreException e) {
			// no configurations readable: none found
		}
		return null;
	}

	/** All remote compiled application launch configurations. */
	public static List<ILaunchConfiguration> getAllRemoteCompiledLaunchConfigs() {
		List<ILaunchConfiguration> result = new ArrayList<ILaunchConfiguration>();
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType type = manager.getLaunchConfigurationType(TYPE_REMOTE_COMPILED);
		if (type != null) {
			try {
				for (ILaunchConfiguration config : manager.getLaunchConfigurations(type))
					result.add(config);
			} catch (CoreException e) {
				// none readable
			}
		}
		return result;
	}

	public static boolean isCompiledApplication(ILaunchConfiguration config) {
		try {
			return TYPE_REMOTE_COMPILED.equals(config.getType().getIdentifier());
		} catch (CoreException e) {
			return false;
		}
	}

	/** The program the configuration runs (its remote path), or null. */
	public static String getApplicationName(ILaunchConfiguration config) {
		return getString(config, ATTR_MAIN);
	}

	public static String getWorkingDirectory(ILaunchConfiguration config) {
		return getString(config, ATTR_WORKING_DIRECTORY);
	}

	/** The preamble file run before the program, or null when the configuration runs none. */
	public static String getPreambleFile(ILaunchConfiguration config) {
		try {
			if (!config.getAttribute(ATTR_PREAMBLE_PROGRAM, false))
				return null;
		} catch (CoreException e) {
			return null;
		}
		String file = getString(config, ATTR_PREAMBLE_FILE);
		return file == null || file.length() == 0 ? null : file;
	}

	public static IRemoteFileSubSystem getRemoteFileSubsystem(IHost host) {
		return host == null ? null : RemoteFileUtility.getFileSubSystem(host);
	}

	public static boolean isSameHost(ILaunchConfiguration config, IHost host) {
		IHost configHost = getRemoteHost(config);
		return configHost != null && configHost.equals(host);
	}

	/** Whether the program exists as a file on the configuration's host (a relative one in its working directory). */
	public static boolean isValidProgram(ILaunchConfiguration config, IProgressMonitor monitor) {
		String program = getApplicationName(config);
		if (program == null || program.length() == 0)
			return false;
		if (!program.startsWith("/")) { //$NON-NLS-1$
			String dir = getWorkingDirectory(config);
			program = (dir == null ? "" : dir.endsWith("/") ? dir : dir + "/") + program; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		IRemoteFile file = getRemoteFile(config, program, monitor);
		return file != null && file.exists() && !file.isDirectory();
	}

	/** Whether the working directory exists as a folder on the configuration's host. */
	public static boolean isValidWorkingDirectory(ILaunchConfiguration config, IProgressMonitor monitor) {
		String dir = getWorkingDirectory(config);
		if (dir == null || dir.length() == 0)
			return false;
		IRemoteFile file = getRemoteFile(config, dir, monitor);
		return file != null && file.exists() && file.isDirectory();
	}

	private static IRemoteFile getRemoteFile(ILaunchConfiguration config, String path, IProgressMonitor monitor) {
		IRemoteFileSubSystem fss = getRemoteFileSubsystem(getRemoteHost(config));
		if (fss == null)
			return null;
		try {
			return fss.getRemoteFileObject(path, monitor);
		} catch (Exception e) {
			return null;
		}
	}

	private static String getString(ILaunchConfiguration config, String attribute) {
		try {
			return config.getAttribute(attribute, (String) null);
		} catch (CoreException e) {
			return null;
		}
	}
}
