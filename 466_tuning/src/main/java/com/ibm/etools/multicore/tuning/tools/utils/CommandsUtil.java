package com.ibm.etools.multicore.tuning.tools.utils;

import com.ibm.etools.multicore.tuning.data.util.Version;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.EnvironmentToolCommand;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.LocalToolFile;
import com.ibm.etools.multicore.tuning.tools.RemoteToolFile;
import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * Builds the ordered lists of candidate data directories and the scripts directory used by
 * environment commands, and runs commands on a connection.
 */
public class CommandsUtil {

	/*
	 * Directory names used to build the data and scripts locations.
	 */
	static public final String SCRIPTS_DIR = "scripts_" + Version.getProductVersion().getVersionString(); //$NON-NLS-1$
	static public final String ECLIPSE_DIR = ".eclipse"; //$NON-NLS-1$
	static public final String FALLBACK_TMP_DIR = "/tmp"; //$NON-NLS-1$
	static public final String PAR_TEMP_DIR = "/par_temp"; //$NON-NLS-1$

	public static EnvironmentToolCommand createEnvironmentCommand(IToolConnection connection) throws SystemMessageException {
		return createEnvironmentCommand(connection, null);
	}

	/**
	 * The candidate list order is session directory, then ~/.eclipse/par_temp, then /tmp; any that
	 * cannot be created as a handle is left out, so the list may be shorter or empty.
	 */
	public static EnvironmentToolCommand createEnvironmentCommand(IToolConnection connection, String sessionDataDir) {

		List<IToolFile> dataDirsToTry = new LinkedList<IToolFile>();
		IToolFile scriptDir = null;
		IToolFile dataDir;

		// Get the default home directory location
		IToolFile defaultDataDir = getDefaultDataDir(connection);
		if(defaultDataDir != null) {
			try {
				// The scripts directory sits under the default data directory and is named per
				// product version, so scripts from another version are never picked up; it stays
				// null when there is no default directory.
				scriptDir = defaultDataDir.getChild(SCRIPTS_DIR);
			} catch (IOException e) {
				// no scripts dir
				scriptDir = null;
			}
		}

		// The session data directory, if given, is tried first
		String dataDirPathName = sessionDataDir;

		dataDir = null;
		if(dataDirPathName != null) {
			// Try creating a data directory using the data directory path name
			if(connection.isLocalConnectionType()) {
				// A local handle is built without a try because only the remote constructor is
				// caught for IOException here.
				dataDir = new LocalToolFile(dataDirPathName);
			} else {
				IRemoteFileSubSystem fss = connection.getFileSubSystem();
				try {
					dataDir = new RemoteToolFile(dataDirPathName, fss);
				} catch (IOException e) {
					dataDir = null;
				}
			}
			// Add it to our list of data directories if we created one
			if (dataDir != null) dataDirsToTry.add(dataDir);
		}

		// If we have a default data directory, add it to the list of data directories
		if (defaultDataDir != null) {
			dataDirsToTry.add(defaultDataDir);
		}

		// Add the /tmp data directory as a fall-back
		IToolFile tmpDataDir = getFallbackDataDir(connection);
		if (tmpDataDir != null) dataDirsToTry.add(tmpDataDir);

		// Existence of the directories is not checked here; the command receives handles only.
		return new EnvironmentToolCommand(dataDirsToTry, scriptDir);
	}

	public static EnvironmentToolCommand createRepeatingEnvironmentCommand(IToolConnection connection, String repeatingActivityDataContextID) throws SystemMessageException {
		return createRepeatingEnvironmentCommand(connection, null, repeatingActivityDataContextID);
	}

	/**
	 * Same as createEnvironmentCommand except that /tmp is never added as a fall-back, and the
	 * data context ID is passed through.
	 */
	public static EnvironmentToolCommand createRepeatingEnvironmentCommand(IToolConnection connection, String sessionDataDir, String repeatingActivityDataContextID) throws SystemMessageException {

		List<IToolFile> dataDirsToTry = new LinkedList<IToolFile>();
		IToolFile scriptDir = null;
		IToolFile dataDir;

		// Get the default home directory location
		IToolFile defaultDataDir = getDefaultDataDir(connection);
		if(defaultDataDir != null) {
			try {
				scriptDir = defaultDataDir.getChild(SCRIPTS_DIR);
			} catch (IOException e) {
				// no scripts dir
				scriptDir = null;
			}
		}

		// The session data directory, if given, is tried before the default data directory
		String dataDirPathName = sessionDataDir;

		dataDir = null;
		if(dataDirPathName != null) {
			// Try creating a data directory using the data directory path name
			if(connection.isLocalConnectionType()) {
				dataDir = new LocalToolFile(dataDirPathName);
			} else {
				IRemoteFileSubSystem fss = connection.getFileSubSystem();
				try {
					dataDir = new RemoteToolFile(dataDirPathName, fss);
				} catch (IOException e) {
					dataDir = null;
				}
			}
			// Add it to our list of data directories if we created one
			if (dataDir != null) dataDirsToTry.add(dataDir);
		}

		// If we have a default data directory, add it to the list of data directories
		if (defaultDataDir != null) {
			dataDirsToTry.add(defaultDataDir);
		}

		// With no session directory and no default directory, the list passed here is empty.
		return new EnvironmentToolCommand(dataDirsToTry, repeatingActivityDataContextID, scriptDir);
	}

	/*
	 * Returns an IToolFile handle for the default directory where we will create our data.
	 * This file isn't guaranteed to exist. Default data directory name is "~/.eclipse/par_temp".
	 */
	public static IToolFile getDefaultDataDir(IToolConnection connection) {

		// Set up an absolute path using the user home directory and default data directory name
		IFileServiceSubSystem fsss = connection.getFileServiceSubSystem();
		IRemoteFileSubSystem fss = connection.getFileSubSystem();
		// The path is built from the file service's user home and separator, so for a remote
		// connection it is the remote user's home, e.g. "/home/u" + "/" + ".eclipse" + "/par_temp"
		// gives "/home/u/.eclipse/par_temp".
		String defaultDataDirPathName = fsss.getFileService().getUserHome().getAbsolutePath()
				+ fsss.getSeparator() + ECLIPSE_DIR + PAR_TEMP_DIR;

		// Try creating a data directory for this absolute path name
		IToolFile defaultDataDir = null;
		if(connection.isLocalConnectionType()) {
			defaultDataDir = new LocalToolFile(defaultDataDirPathName);
		} else {
			try {
				defaultDataDir = new RemoteToolFile(defaultDataDirPathName, fss);
			} catch (IOException e) {
				// Null signals that the remote handle could not be made; callers skip this
				// directory.
				return null;
			}
		}

		return defaultDataDir;
	}

	/*
	 * Returns an IToolFile handle for the fall-back /tmp directory where we will create our data if
	 * an explicit path was not given nor the user home directory is accessible. This file isn't guaranteed to exist.
	 * Fallback data directory is "/tmp".
	 */
	public static IToolFile getFallbackDataDir(IToolConnection connection) {
		// "/tmp" is a literal Unix path and is used as is for local and remote connections alike.
		String fallbackDirPathName = FALLBACK_TMP_DIR;
		IToolFile fallbackDataDir = null;
		if(connection.isLocalConnectionType()) {
			fallbackDataDir = new LocalToolFile(fallbackDirPathName);
		} else {
			IRemoteFileSubSystem fss = connection.getFileSubSystem();
			try {
				fallbackDataDir = new RemoteToolFile(fallbackDirPathName, fss);
			} catch (IOException e) {
				return null;
			}
		}

		return fallbackDataDir;
	}

	/**
	 * Returns the union of activity and session property names; a name in both appears once.
	 * Progress is split evenly between the two lookups.
	 */
	public static Set<String> getProperties(Activity activity, IProgressMonitor monitor) throws CoreException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Set<String> activityProperties = activity.getPropertyNames(progress.newChild(50));
		Set<String> sessionProperties = activity.getSession().getPropertyNames(progress.newChild(50));

		// Add the activity properties to a new hash set, with initial capacity n*4/3 so that all activity properties will fit without rehashing
		HashSet<String> properties = new HashSet<String>((activityProperties.size() + sessionProperties.size())*4/3+1);
		properties.addAll(activityProperties);
		properties.addAll(sessionProperties);	

		return properties;
	}

	/**
	 * Never returns null; with no launch configuration the map is empty.
	 */
	public static Map<String, String> addLaunchConfigEnvVars(ILaunchConfiguration launchConfig, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// Add RDPPA_ properties and env. variables from the launch configuration if we have one
		Map<String, String> envVars = new HashMap<String, String>();
		if(launchConfig != null) {
			String dir = null;
			try {
				// The working directory is exported as IBM_RDPPA_APP_DIR only when the attribute
				// is set.
				dir = launchConfig.getAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", (String)null); //$NON-NLS-1$
			} catch(CoreException e) {
				Activator.logError(e.getLocalizedMessage(),e);
			}
			if(dir!=null) {
				envVars.put("IBM_RDPPA_APP_DIR", dir); //$NON-NLS-1$
			}
			progress.worked(20);
			
			try {
				@SuppressWarnings("unchecked")
				Map<String, String> launchEnv = launchConfig.getAttribute(ILaunchManager.ATTR_ENVIRONMENT_VARIABLES, (Map)null);
				if(launchEnv!=null) {
					// Remaining work is reset to one tick per environment entry so the loop fills
					// the rest of the monitor.
					progress.setWorkRemaining(launchEnv.entrySet().size());
					for(Map.Entry<String, String> entry : launchEnv.entrySet()) {
						// A non-String key or value in the raw map throws ClassCastException here;
						// that entry is logged and skipped so the others are still copied.
						try {
							String name = entry.getKey();
							// Only variables with the IBM_RDPPA_ prefix are passed on; all other
							// launch environment variables are dropped.
							if(name.startsWith("IBM_RDPPA_")) { //$NON-NLS-1$
								String value = entry.getValue();
								envVars.put(name, value);
							}
						} catch(ClassCastException e) {
							Activator.logError(e.getLocalizedMessage(),e);
						}
						progress.worked(1);
					}
				}
			} catch(CoreException e) {
				Activator.logError(e.getLocalizedMessage(),e);
			}
		}
		return envVars;
	}

	/**
	 * Runs the command with launchDir, resolved on the connection's host, as its working
	 * directory, and returns the command's own result.
	 */
	public static boolean runCommand(String command, IToolFile launchDir, IToolConnection connection, IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IRemoteCmdSubSystem css = connection.getCmdSubSystem();
		// TODO we might want to verify that the RemoteCmdSubSystem is up ??
		ToolRemoteCommand cmd = new ToolRemoteCommand(css, RemoteUtils.getRemoteFile(connection.getHost(), launchDir.getAbsolutePath()), command);

		return cmd.run(progress);
	}

}
