package com.ibm.etools.mft.builder;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Keeps a single marker on a project recording whether it needs rebuilding.
 */
public class ProjectDirtyMarker 
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public final static String PROJECT_DIRTY_STATE = "dirty";
	
	/*
	 * Marker attribute holding the project location
	 */
	public final static String ATTR_HREF = "href";
	
	public static final String DIRTY_PROJECT_MARKER = "com.ibm.etools.sfm.mft.uri"+".projectDirtyMarker";
	

	
	/**
	 * Sets the ProjectDirtyState marker as specified
	 * @param project A project
	 * @param newState Marker new state
	 */
	public static void setProjectDirtyMarker(IProject project, boolean newState)
	{
		// Markers cannot be read or created on a closed or missing project.
		if (!(project.exists() && project.isOpen())) return;
		try 
		{
			// Only the markers on the project itself are considered
			IMarker[] ms = project.findMarkers(DIRTY_PROJECT_MARKER, false, IResource.DEPTH_ZERO);
			// With more than one marker, nothing is changed.
			if (ms.length == 1) 
			{
				ms[0].setAttribute(PROJECT_DIRTY_STATE,newState);
			}
			else if(ms.length == 0) 
			{
				addProjectMarker(project, newState);
			}
		} catch (CoreException ce) {/* Do nothing */
		}
	}
	
	public static void addProjectMarker(IProject project, boolean state)
	{
		try
		{
			// getLocation returns null for a project with no local location, which throws here.
			String href = project.getLocation().toString();
			IMarker marker = project.createMarker(DIRTY_PROJECT_MARKER);
			marker.setAttribute(PROJECT_DIRTY_STATE, state);
			marker.setAttribute(ATTR_HREF,href);			
		}
		catch(CoreException ce)
		{
			/*ignore*/
		}
	}

	/**
	 * @param project A project resource
	 * @return true unless exactly one marker is found and it is flagged as not dirty
	 */
	public static boolean isProjectDirty(IProject project) 
	{
		IMarker[] markers = null;
		boolean dirty = true;
		try 
		{
			// Unlike setProjectDirtyMarker, this search includes markers on child resources.
			markers = project.findMarkers(DIRTY_PROJECT_MARKER, false, IResource.DEPTH_INFINITE);
			if (markers.length == 1) 
			{
				// A marker without the attribute counts as dirty, as do zero or several markers,
				// or a failed lookup.
				dirty = markers[0].getAttribute(PROJECT_DIRTY_STATE, true);
			}
		} 
		catch (CoreException ce) 
		{
		}
		return dirty;
	}
}
