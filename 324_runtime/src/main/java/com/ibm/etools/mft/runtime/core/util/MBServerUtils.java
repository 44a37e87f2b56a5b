/*
 * Static helpers for the runtime's server integration: they classify integer server states, find
 * the server module for a message flow or message set file, load a debugger from an extension
 * point, turn a classpath entry into a URL, and create or locate workspace projects that carry the
 * server nature. Project creation runs three steps in order (create, open, add nature), and the
 * monitor is checked for cancellation after each one. The name helpers probe the workspace with
 * growing numeric suffixes until a free name turns up. No state is kept between calls.
 */
package com.ibm.etools.mft.runtime.core.util;

import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BAMessageSetUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;
import com.ibm.etools.mft.runtime.server.DebugOnServerInterface;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class MBServerUtils implements IMBRuntimeConstants
{
	/**
	 * True only for state 3.
	 */
	public static boolean isDebuggingState(int state)
	{
		if (state == 3)
			return true;
		return false;
	}

	/**
	 * True only for state 2.
	 */
	public static boolean isRunState(int state)
	{
		if (state == 2)
			return true;
		return false;
		
	}

	/**
	 * True only for state 4.
	 */
	public static boolean isProfileState(int state)
	{
		if (state == 4)
			return true;
		return false;
	}


	/**
	 * True for states 2, 3 or 4; any other value, such as 0 or 1, counts as not running.
	 */
	public static boolean isServerRunning(int state)
	{
		if (isDebuggingState(state) || isRunState(state) || isProfileState(state))
        {
			return true;
        }
		else
        {
			return false;
        }

	}
	
	/**
	 * Returns null for a null file or for a file that is neither a message flow nor a message set;
	 * otherwise the module is looked up by the file's full workspace path in the matching factory.
	 */
	public static IModule getMBServerModules(IFile activeFile) {
		if (activeFile == null)
			return null;

		String resourcefullPath = activeFile.getFullPath().toString();
		if (BAMessageFlowUtil.isMsgFlowFile(activeFile)) {
            return ServerUtil.getModule("com.ibm.etools.mft.runtime.core.modules.messageFlowModuleFactory", resourcefullPath); //$NON-NLS-1$
		} else if (BAMessageSetUtil.isMsetFile(activeFile)) {
			return ServerUtil.getModule("com.ibm.etools.mft.runtime.core.modules.messageSetModuleFactory", resourcefullPath); //$NON-NLS-1$
		} else {
			return null;
		}
	}

	public static DebugOnServerInterface getDebuggerAPI()
    {
		IExtension[] elements = null;
		try
        {
			elements = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.mft.runtime.debugger").getExtensions(); //$NON-NLS-1$

	        // Scans every extension and returns the object built from the "run" attribute of the
	        // first element named "debugger"; if none is found, or if creating it throws
	        // CoreException, the result is null.
	        for ( int i=0; i < elements.length; i++ )
	        {
	        	IConfigurationElement[] celements = elements[i].getConfigurationElements();
	        	for (int j=0; j<celements.length; j++)
	        	{
	        		if ( "debugger".equals(celements[j].getName()) ) //$NON-NLS-1$
		        		return (DebugOnServerInterface)celements[j].createExecutableExtension("run"); //$NON-NLS-1$
	        	}
	        }	
        }
		catch (CoreException e)
        {
			return null;
        }
		return null;
	}

	/**
	 * Parses the path as a URL, falling back to a file: URL.
	 */
	public static URL getExitJarURL(String classpath) {
		String path = classpath;
		URL url = null;

		try {
			url = new URL(path);
		} catch (MalformedURLException e) {
			try {
				path = new StringBuffer("file:").append(path).toString(); //$NON-NLS-1$
				url = new URL(path);
			} catch (MalformedURLException ex) {
			}
		}
		return url;
	}
	
	/**
	 * Opens a closed project first, then appends the nature id to the end of the existing list. If
	 * the nature is already present it returns true without changing anything; a null project or
	 * any exception gives false.
	 */
	private static boolean addServerNature(IProject newProject, IProgressMonitor progressMonitor)
    {
    	if ( null == newProject )
    		return false;
   
    	try {
			if ( !newProject.isOpen() )
				newProject.open( progressMonitor );
				
	    	IProjectDescription desc = newProject.getDescription();
	    	String [] curNatures = desc.getNatureIds();
	    	int len;
	    	if ( null == curNatures )
	    	{
	    		len = 0;
	    		curNatures = new String[0];
	    	}
	    	else
	    	{
		    	len = curNatures.length;
		    	for ( int i=0; i < len; i++)
		    	{
		    		if ( "com.ibm.wtp.server.core.nature".equals(curNatures[i]) ) //$NON-NLS-1$
		    			return true;
		    	}
	    	}
	    	// don't have the nature then add it to the list.
	    	String [] newNatures = new String [len+1];
	    	// For example, natures [a, b] give len 2 and the new array [a, b, server nature].
	    	System.arraycopy( curNatures, 0, newNatures, 0, len);
	    	newNatures[len] = "com.ibm.wtp.server.core.nature"; //$NON-NLS-1$
	    	desc.setNatureIds(newNatures);		
	    	newProject.setDescription(desc, progressMonitor);
	    	
		} catch (Exception e) {
			return false;
		}		
    	return true;
    }

	public static IProject createNewServerProject(String projectName, IPath projectLocation, IProgressMonitor progressMonitor)
    {
    	IProgressMonitor monitor = ProgressUtil.getMonitorFor(progressMonitor);
    	monitor.beginTask("",  3000);
    	try
    	{
    		IWorkspace workspace = ResourcesPlugin.getWorkspace();
    		
    		IProject newProject = workspace.getRoot().getProject(projectName);
    		// A null location makes the project use the default location under the workspace root.
    		if ( Platform.getLocation().equals(projectLocation) ) // if workspace, change to null
    			projectLocation = null;

    		IProjectDescription desc = workspace.newProjectDescription(projectName);
			// To create in any other than workspace, change the location
			desc.setLocation(projectLocation);	
    		// Each of the three steps gets 1000 of the 3000 monitor units; a cancellation seen
    		// after any step returns null.
    		newProject.create(desc, ProgressUtil.getSubMonitorFor(monitor, 1000) );
    		if( monitor.isCanceled() )
				return null;
    		newProject.open( ProgressUtil.getSubMonitorFor(monitor, 1000) );
			if( monitor.isCanceled() )
				return null;
			// add the server nature
			addServerNature(newProject, ProgressUtil.getSubMonitorFor(monitor, 1000));
			if( monitor.isCanceled() )
				return null;
			return newProject;
    	}
    	catch(CoreException e)
    	{
    	}
    	catch(Exception e)
    	{
    	}
    	finally {
    		// Runs on every path, including cancellation and swallowed exceptions, which fall
    		// through to the null return.
    		monitor.done();
    	}
    	return null;
    }
	
	/**
	 * Returns only a handle, so the project may not exist yet.
	 */
	public static IProject getDefaultServerProject()
	{
		IProject defaultProject = ResourcesPlugin.getWorkspace().getRoot().getProject( "TestServers"); //$NON-NLS-1$
		return defaultProject;
	} 
	
	public static IProject getOrCreateDefaultServerProject(IProgressMonitor progressMonitor)
	{
		IProgressMonitor monitor = ProgressUtil.getMonitorFor(progressMonitor);
		IProject server = getDefaultServerProject();
		if (!server.exists())
		{	// create new one here
			// create/find project for new server.
			createNewServerProject(server.getName(), null, monitor);
		}
		// The handle is returned even if creation failed or was cancelled, so exists() may still
		// be false.
		return server;
	}

	/**
	 * The suffix is always appended to defaultName, not to the previous candidate: with "Server"
	 * and "Server1" taken, it tries "Server1", then returns "Server2".
	 */
	public static String findUnusedServerProjectName(IWorkspaceRoot root,
			String defaultName) {
		String serverProjectName = defaultName;
		int i = 1;
		while (root.getProject(serverProjectName).exists()) {
			serverProjectName = new StringBuffer(String.valueOf(defaultName)).append(
					(new Integer(i)).toString()).toString();
			i++;
		}
		return serverProjectName;
	}

	/**
	 * Only files count, and case is ignored, so "Foo.txt" matches "foo.TXT"; any exception, for
	 * example from members(), yields false.
	 */
	public static boolean fileExistWithDifferentCase(IContainer folder,
			String name) {
		try {
			IResource[] members = folder.members();
			for (int i = 0; i < members.length; i++) {
				IResource member = members[i];
				if (member.getType() == IResource.FILE)
				{
					// case-insensitive matches are wanted here
					if (name.equalsIgnoreCase(((IFile) member).getName()))
					{
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static String findUnusedResourceName(IProject dstProject,
			String defaultName, String extension) {

		// Candidates are defaultName plus extension, then defaultName plus i plus extension, for
		// example "srv.xml", "srv1.xml", "srv2.xml". A candidate is taken if there is no
		// case-insensitive file match and no exact file or folder with that name. A null project
		// returns the first candidate unchecked.
		String serverProjectName = (new StringBuffer(String.valueOf(defaultName))).append(
				extension).toString();
		int i = 1;
		while (dstProject != null
				&& (fileExistWithDifferentCase(dstProject, serverProjectName)
						|| dstProject.getFile(serverProjectName).exists() || dstProject
						.getFolder(serverProjectName).exists())) {
			serverProjectName = (new StringBuffer(String.valueOf(defaultName))).append(
					(new Integer(i)).toString()).append(extension).toString();
			i++;

		}
		return serverProjectName;
	}
	
	/**
	 * Any exception, such as one from a closed or missing project or from a null argument, yields
	 * false.
	 */
	public static boolean isServerProject(IProject serverProject)
	{
		try
        {
			return serverProject.hasNature("com.ibm.wtp.server.core.nature"); //$NON-NLS-1$
        }
        catch (Exception e)
        {
			return false;
        }
	}

}
