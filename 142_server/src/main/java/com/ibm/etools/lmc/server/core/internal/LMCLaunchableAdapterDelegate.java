/*
 * Turns a module artifact on a server into something the workbench can launch, but only for an
 * LMCServer and a project that has the iWidget facet. The returned LMCLaunchable pairs the module
 * with the server's HTTPS base URL from LMCServer.getLMCBaseUrl. In every other case the method
 * returns null.
 */
package com.ibm.etools.lmc.server.core.internal;

import com.ibm.etools.webtools.gadgets.core.WidgetsFacetUtil;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.eclipse.wst.server.core.model.ServerDelegate;

public class LMCLaunchableAdapterDelegate extends LaunchableAdapterDelegate 
{
	public Object getLaunchable(IServer server, IModuleArtifact moduleArtifact) throws CoreException 
	{
		// The adapter check comes before the cast below. A server of another type returns null at
		// the end without touching the module.
		if (server != null && server.getAdapter(LMCServer.class) != null)
		{
			ServerDelegate curServerDelegate = (ServerDelegate) server.getAdapter(ServerDelegate.class);
			if (!(curServerDelegate instanceof LMCServer))
			{
				return null;
			}
			LMCServer lmcServer = (LMCServer) curServerDelegate;
			URL url = null;
			
			// if the project's facet is NOT widget, then return NULL
			IProject project = moduleArtifact.getModule().getProject();
			// Only projects with the iWidget facet get a launchable. For any other project,
			// control falls past this block to the final return null.
			if (WidgetsFacetUtil.hasiWidgetFacet(project))	
			{
				try
				{
					url = new URL(lmcServer.getLMCBaseUrl());
				}
				catch (MalformedURLException e)
				{
					e.printStackTrace();
				}
				return new LMCLaunchable(url, moduleArtifact.getModule());
			}
			
		}

		return null;
	}
}
