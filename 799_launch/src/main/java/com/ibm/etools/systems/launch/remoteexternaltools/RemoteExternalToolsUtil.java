package com.ibm.etools.systems.launch.remoteexternaltools;

import com.ibm.etools.systems.core.SystemPlugin;
import org.eclipse.rse.internal.importexport.files.Utilities;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.ui.externaltools.internal.launchConfigurations.ExternalToolsLaunchConfigurationMessages;

/**
 * Remote-aware utilities for running an external tool
 */
public class RemoteExternalToolsUtil {

	/**
	 * Only a missing attribute is rejected; a location that is blank after trimming is returned as
	 * an empty string.
	 */
	public static String getLocation(ILaunchConfiguration configuration) throws CoreException {
		String location = configuration.getAttribute("org.eclipse.ui.externaltools.ATTR_LOCATION", (String) null); //$NON-NLS-1$
		if (location != null) {
			location = location.trim();
		}
		if (location == null) {
			String message = MessageFormat.format(ExternalToolsLaunchConfigurationMessages.ExternalToolsUtil_Location_not_specified_by__0__1, new String[] { configuration.getName()}); //$NON-NLS-1$
			abort(message, null, 0);
			// Never reached, because abort always throws.
			return null;
		}
		
		return location;
	}

	/**
	 * Returns the string variable manager
	 * 
	 * @return the string variable manager
	 */
	private static IStringVariableManager getStringVariableManager() {
		return VariablesPlugin.getDefault().getStringVariableManager();
	}

	/**
	 * Throws an exception with the given message.
	 * 
	 * @param message error message
	 * @param exception underlying exception, or <code>null</code>
	 * @param code status code for the exception
	 * 
	 * @exception CoreException if this method is successful
	 */
	protected static void abort(String message, Throwable exception, int code) throws CoreException {
		// The status uses the external tools plugin id and ERROR severity, so every failure in
		// this class reaches the caller as a CoreException.
		throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.ui.externaltools", code, message, exception)); //$NON-NLS-1$
	}
	
	/**
	 * Returns a working directory specified by the given launch
	 * configuration, or <code>null</code> if none.
	 * 
	 * @param configuration launch configuration
	 * @return a directory, or <code>null</code> if none
	 * @exception CoreException if unable to retrieve the associated launch
	 * configuration attribute
	 */
	public static IRemoteFile getWorkingDirectory(ILaunchConfiguration configuration)
			throws CoreException {
		// The connection name is required even though only the working directory is read; without
		// it the path could not be qualified.
		String connection = configuration.getAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_CONNECTION", (String) null); //$NON-NLS-1$
		if (connection == null) {
			String message = MessageFormat.format(ExternalToolsLaunchConfigurationMessages.ExternalToolsUtil_Location_not_specified_by__0__1, new String[] { configuration.getName()}); //$NON-NLS-1$
			abort(message, null, 0);
		}

		String path = configuration.getAttribute("org.eclipse.ui.externaltools.ATTR_WORKING_DIRECTORY", (String) null); //$NON-NLS-1$
		if (path != null) {
			// The path is qualified as "connection:path" before variables are substituted, so for
			// connection "host1" and path "/tmp/b" the parsed string is "host1:/tmp/b". Variables
			// inside the connection name are substituted too.
			path = connection + ":" + path;      //$NON-NLS-1$
			path = getStringVariableManager().performStringSubstitution(path);
			// An empty result after substitution falls through and returns null, which the launch
			// delegates treat as an invalid working directory.
			if (path.length() > 0) {
				
				IRemoteFile remoteFile = null;
				
				// Try to get the remote object
				remoteFile = Utilities.parseForIRemoteFile(path);
	
				// if that worked, then just return, otherwise report an invalid directory
				if ((remoteFile != null) && (remoteFile.isDirectory()))
				{
					return remoteFile;
				}
	
				// The message gets the substituted path and the configuration name as its two
				// arguments.
				String message = MessageFormat.format(ExternalToolsLaunchConfigurationMessages.ExternalToolsUtil_invalidDirectory__0_, new String[] { path, configuration.getName()}); //$NON-NLS-1$
				abort(message, null, 0);
			}
		}
		 
		return null;
	}
		
	/**
	 * Returns a remote command subsystem specified by the given launch
	 * configuration.
	 * 
	 * @param configuration launch configuration
	 * @return a remote command subsystem
	 * @exception CoreException if unable to retrieve the associated launch
	 * configuration attribute
	 */
	public static IRemoteCmdSubSystem getRemoteCmdSubSystem(ILaunchConfiguration configuration)
			throws CoreException {
		String connection = configuration.getAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_CONNECTION", (String) null); //$NON-NLS-1$
		if (connection == null) {
			String message = MessageFormat.format(ExternalToolsLaunchConfigurationMessages.ExternalToolsUtil_Location_not_specified_by__0__1, new String[] { configuration.getName()}); //$NON-NLS-1$
			abort(message, null, 0);
		} else {
			// Perform the variable substitution
			connection = getStringVariableManager().performStringSubstitution(connection);
			// Variables are substituted before the check, so a connection attribute that expands
			// to nothing is rejected just like an unknown connection.
			if ((connection != null) && (connection.length() != 0)) {				
				// Now try to get the connection
				IHost sysConn;
				// The trailing colon gives the same "connection:" form the working directory
				// parser takes, with an empty path.
				sysConn = Utilities.parseForSystemConnection(connection + ":");			//$NON-NLS-1$
				if (sysConn != null) {
					return RemoteCommandHelpers.getCmdSubSystem(sysConn);					
				}
				
				String message = MessageFormat.format(ExternalToolsLaunchConfigurationMessages.ExternalToolsUtil_invalidLocation__0_, new String[] { configuration.getName()}); //$NON-NLS-1$
				abort(message, null, 0);	// didn't work
			} else {
				String message = MessageFormat.format(ExternalToolsLaunchConfigurationMessages.ExternalToolsUtil_invalidLocation__0_, new String[] { configuration.getName()}); //$NON-NLS-1$
				abort(message, null, 0);	// didn't work				
			}
		}
		 
		return null;
	}
	
	/**
	 * A missing attribute means no project; a value that expands to empty is an error. The project
	 * handle is returned whether or not the project exists in the workspace.
	 */
	public static IProject getProject(ILaunchConfiguration configuration) throws CoreException {
		String projectSpec = configuration.getAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_ASSOCIATED_PROJECT", (String)null); //$NON-NLS-1$
		if (projectSpec == null) {
			return null;
		}
		
		projectSpec = getStringVariableManager().performStringSubstitution(projectSpec);
		if ((projectSpec != null) && (projectSpec.length() != 0)) {
			// Now try to get the project
			IWorkspace workspace = SystemPlugin.getWorkspace();
			IProject project = workspace.getRoot().getProject(projectSpec);
			if (project != null) {
				return project;
			}
			
			String message = MessageFormat.format(ExternalToolsLaunchConfigurationMessages.ExternalToolsUtil_invalidLocation__0_, new String[] { configuration.getName()}); //$NON-NLS-1$
			abort(message, null, 0);	// didn't work
		} else {
			String message = MessageFormat.format(ExternalToolsLaunchConfigurationMessages.ExternalToolsUtil_invalidLocation__0_, new String[] { configuration.getName()}); //$NON-NLS-1$
			abort(message, null, 0);	// didn't work				
		}
		return null;
	}
	
	/**
	 * The export path must be valid and have at least two segments, a project and a file, as
	 * "/proj/build.xml" does; a single segment such as "/proj" names no file and is rejected. The
	 * returned handle may not exist; the caller checks.
	 */
	public static IFile getExport(ILaunchConfiguration configuration) throws CoreException {
		String export = configuration.getAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_EXPORT", (String)null); //$NON-NLS-1$
		if (export == null) {
			return null;
		}
		
		export = getStringVariableManager().performStringSubstitution(export);
		if ((export != null) && (export.length() != 0)) {
			IPath path = new Path(export);
			if (path.isValidPath(path.toString()) && (path.segmentCount() >= 2)) {
				IWorkspace workspace = SystemPlugin.getWorkspace();
				IFile file = workspace.getRoot().getFile(path);
				return file;
			}
			
			String message = MessageFormat.format(ExternalToolsLaunchConfigurationMessages.ExternalToolsUtil_invalidLocation__0_, new String[] { configuration.getName()}); //$NON-NLS-1$
			abort(message, null, 0);	// didn't work
		} else {
			String message = MessageFormat.format(ExternalToolsLaunchConfigurationMessages.ExternalToolsUtil_invalidLocation__0_, new String[] { configuration.getName()}); //$NON-NLS-1$
			abort(message, null, 0);	// didn't work				
		}
		return null;
	}
	
}
