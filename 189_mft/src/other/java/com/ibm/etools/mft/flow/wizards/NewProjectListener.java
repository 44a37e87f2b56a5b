/*
 * Records the project most recently added to the workspace, through one shared listener subscribed
 * to post-change events. A caller clears the record, lets a project be created, then reads the
 * result, which also unsubscribes the listener.
 */
package com.ibm.etools.mft.flow.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;

public class NewProjectListener implements IResourceChangeListener {
	
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private IProject newProject;
	private static NewProjectListener instance;

	public void clearLastProject()
	{
		newProject = null;
		// Re-subscribes, because getLatestProject unsubscribes the listener.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(instance, IResourceChangeEvent.POST_CHANGE);
	}
	
	public static NewProjectListener getInstance()
	{
		if(instance == null)
		{
			instance = new NewProjectListener();
			ResourcesPlugin.getWorkspace().addResourceChangeListener(instance, IResourceChangeEvent.POST_CHANGE);
		}
		return instance;
	}
	
	public IProject getLatestProject()
	{
		// Until clearLastProject runs again, later additions go unrecorded; returns null if no
		// project was added since clearing.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(instance);
		return newProject;
	}
	
	public void resourceChanged(IResourceChangeEvent event)
	{
		IResourceDelta delta = event.getDelta();
		// Only children added directly under the root delta count, and only the first is kept, so
		// a folder added inside an existing project records nothing.
		IResourceDelta[] children = delta.getAffectedChildren(IResourceDelta.ADDED);
		if(children.length > 0)
		{
			IResource resource = children[0].getResource();
			if(resource != null && resource instanceof IProject)
				newProject = (IProject)resource;
		}
	}
}
