package com.ibm.etools.mft.builder;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * This is a helper class for manipulating the dirty marker on the project.
 */
public class ProjectDirtyMarker {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	public static final String PROJECT_DIRTY_STATE = "dirty";

	public static final String ATTR_HREF = "href"; //$NON-NLS-1$

	public static final String DIRTY_PROJECT_MARKER = "com.ibm.etools.mft.builder.projectDirtyMarker";

	/*
	 * The purpose of this method is to add a marker if there is none, and set
	 * the status to the value passed in.
	 */
	public static void setProjectDirtyMarker(IProject project, boolean dirty) {
		// Markers cannot be read or created on a missing or closed project, so the call does
		// nothing.
		if (!project.exists() || !project.isOpen())
			return;
		IMarker marker = null;
		try {
			IMarker[] markers = project.findMarkers(
					DIRTY_PROJECT_MARKER, false,
					IResource.DEPTH_ZERO);
			// With more than one marker nothing is updated or added, so duplicates are left as
			// they are.
			if (markers.length == 1) {
				marker = markers[0];
				marker.setAttribute(PROJECT_DIRTY_STATE, dirty);
			} else if (markers.length == 0) {
				addProjectMarker(project, dirty);
			}
		} catch (CoreException e) {
			//empty
		}
	}

	/*
	 * This is a helper method that adds a marker with the given value of the
	 * PROJECT_DIRTY_STATE marker attribute and the project location as href.
	 */
	public static void addProjectMarker(IProject project, boolean dirty) {
		try {
			// Throws if the project has no local location, since getLocation() would then return
			// null.
			String projectPath = project.getLocation().toString();
			IMarker marker = project.createMarker(DIRTY_PROJECT_MARKER);
			marker.setAttribute(PROJECT_DIRTY_STATE, dirty);
			marker.setAttribute(ATTR_HREF, projectPath);
		} catch (CoreException e) {
			//empty				
		}
	}

	/**
	 * @return dirty state of the marker, if the marker is not found returns
	 *         true
	 */
	public static boolean isProjectDirty(IProject project) {
		try {
			IMarker[] markers = project
					.findMarkers(DIRTY_PROJECT_MARKER, false, IResource.DEPTH_INFINITE);

			// Here the search spans all member resources, unlike the depth-zero lookup used when
			// setting the state.
			if (markers.length == 1)
				return markers[0].getAttribute(PROJECT_DIRTY_STATE, true);
		} catch (CoreException e) {
			//Empty
		}
		// With no marker, several markers or a lookup failure the project counts as dirty, so
		// unknown state triggers work rather than skipping it.
		return true;
	}

}
