package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.uri.ISearchRoot;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;

/**
 * Supports integrated searching of the workspace projects reachable from the
 * resource's project and of all pluginspace search roots.
 * 
 * Path is in order of:  workspace search roots, followed by pluginspace search roots.
 *
 */
public class MessagingSearchPath extends WorkspaceSearchPath {

	// ==============================================================
	// CONSTRUCTORS
	// ==============================================================

	/**
	 * Invokes the same constructor on WorkspaceSearchPath, passing in the
	 * supplied resource.
	 * 
	 * @see WorkspaceSearchPath
	 */
	public MessagingSearchPath(IResource contextResource) {
		super(contextResource);
	}

	/**
	 * Invokes the same constructor on WorkspaceSearchPath, with no parameters.
	 * 
	 * @see WorkspaceSearchPath
	 */
	public MessagingSearchPath() {
		// intentionally does nothing
	}


	// ==============================================================
	// METHODS
	// ==============================================================

	// =================================================
	// From WorkspaceSearchPath class

	/**
	 * Initializes the search roots as:
	 * 1) the workspace search roots for all projects reachable from the resource's
	 * project; followed by
	 * 2) the pluginspace search roots.
	 * If the resource is null, only the pluginspace search roots are used.
	 */
	@Override
	public void setContextResource(IResource resource) 	{
		// return immediately if the resource is the same.
		fCurrentSearchRoot = 0;

		// Setting the same resource again only rewinds the iteration and keeps the computed roots.
		if (resource==fContextResource) return;

		// Unlike the base class, null is accepted and switches the path to pluginspace roots only.
		if (resource==null) {
			//set to pluginspace search path if null is given (to support pluginspace resources)
			fSearchRoots=PluginspaceSearchPath.getPluginSpaceSearchRoots();
			// With the context cleared, hasNextSearchRoot() reports false, so the pluginspace
			// roots set above are reachable only through containsAbsUri.
			fContextResource=null;
			return;
		}

		// get the project and initialize the search roots
		fStartProject = resource.getProject();
		fContextResource = resource;

		Set containers = compute_workspaceSearchRoots();

		ISearchRoot[] pluginspaceRoots = PluginspaceSearchPath.getPluginSpaceSearchRoots();
		
		int containersSize = containers.size();
		// For example, 3 reachable projects and 2 pluginspace roots give an array of 5, with
		// workspace roots at 0 to 2 and plugin roots at 3 and 4.
		fSearchRoots = new ISearchRoot[containersSize + pluginspaceRoots.length ];

		Iterator iter = containers.iterator();

		for (int i=0; i<containersSize; ++i) {
			// The set's iteration order decides the workspace root order, so that order is not
			// fixed.
			IContainer container = (IContainer) iter.next();
			fSearchRoots[i]= new WorkspaceSearchRoot(container);
		}
		
		// add the plugin spaces after the workspace roots
		System.arraycopy(pluginspaceRoots, 0, fSearchRoots, containersSize, pluginspaceRoots.length);
	}



}
