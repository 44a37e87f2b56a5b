package com.ibm.etools.mft.bar.projectupdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * This class is used in maintaining the markers that are used to hold the dirty state of
 * the projects associated with deployable artifacts.
 */
public class ProjectMarkers {
	public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The marker attribute holding a boolean; a missing attribute is read as dirty.
	 */
	public static final String PROJECT_DIRTY_STATE = "dirty"; //$NON-NLS-1$

	public static final String ATTR_HREF = "href"; //$NON-NLS-1$

	public static final String MARKER_PROJECT = "com.ibm.etools.sfm.mft.uri.projectDirtyMarker"; //$NON-NLS-1$

	/**
	 * Sets this project dirty marker to this value, adding the marker if
	 * the project has none. Nothing is changed if there are several.
	 */
	public static void setProjectMarkerDirty(IProject project, boolean dirty) {
		// Only a project's own markers are examined (DEPTH_ZERO). Duplicate markers are left
		// unchanged so their values are not overwritten.
		try {
			IMarker markers[] =
				project.findMarkers(MARKER_PROJECT, false, IResource.DEPTH_ZERO);
			if (markers.length == 1) {
				markers[0].setAttribute(PROJECT_DIRTY_STATE, dirty);
			}
			else if (markers.length == 0) {
				addProjectMarker(project, dirty);
			}
		}
		catch (CoreException e) {
			// Failures are swallowed, so the marker may keep its old dirty value.
			;
		}
	}
	
	/**
	 * Add a dirty marker to this project
	 */
	public static void addProjectMarker(IProject project, boolean dirty) {
		try {
			// getLocation() can return null for a project without a local location, which would
			// throw NullPointerException here.
			String href = project.getLocation().toString();
			IMarker marker = project.createMarker(MARKER_PROJECT);
			marker.setAttribute(PROJECT_DIRTY_STATE, dirty);
			marker.setAttribute(ATTR_HREF, href);
		}
		catch (CoreException e) {
			;
		}
	}
	

	
	/**
	 * True if any project has no marker, several markers, or a dirty marker, or if the lookup
	 * fails. The search goes to every depth below each project, so markers on children count.
	 */
	public static boolean isProjectOrDependentsDirty(Collection projectHandles) {
		boolean result = false;
		try {
			for (Iterator iter = projectHandles.iterator(); iter.hasNext();) {
				IProject project = (IProject) iter.next();
				IMarker[] markers =
					project.findMarkers(
						MARKER_PROJECT,
						false, IResource.DEPTH_INFINITE);
				if (markers.length == 1) {
					result = markers[0].getAttribute(PROJECT_DIRTY_STATE, true);
					if (result){
						break;
					}
				}
				else {
					result = true;
					break;
				}
			}
		}
		catch (CoreException e) {
			result = true;
		}
		return result;
	}

	/**
	 * Returns the open projects referenced, directly or indirectly, by the
	 * project of the resource, including that project itself.
	 */
	public static Collection getDownProjects(IResource resource) {
		Collection c = new ArrayList();
		c.add(resource.getProject());
		return getDownProjects(c);
	}
	
	/**
	 * Depth-first walk over referenced projects. The visited set stops cycles, and a project
	 * reached twice is added once. Null entries and closed projects are skipped, as are projects
	 * whose references cannot be read. Empty input gives the immutable EMPTY_SET, so callers must
	 * not add to it.
	 */
	public static Set getDownProjects(Collection projectHandles) {
		Set result;
		if (projectHandles == null || projectHandles.size() == 0){
			result = Collections.EMPTY_SET;
			return result;
		}
		Stack dependants = new Stack();
		for (Iterator iter = projectHandles.iterator(); iter.hasNext();) {
			IProject project = (IProject) iter.next();
			if (project==null){
				continue;
			}
			dependants.push(project);
		}
		if (dependants.size() == 0){
			result = Collections.EMPTY_SET;
			return result;
		}
		result = new HashSet();
		while (!dependants.isEmpty()) {
			IProject project = (IProject) dependants.pop();
			if (!project.isOpen()){
				continue;
			}
			if (result.contains(project)){
				continue;
			}
			result.add(project);				
			try {
				IProject[] downProjects = project.getReferencedProjects();
				for (int i = 0; i < downProjects.length; i++) {
					IProject p = downProjects[i];
					dependants.push(p);
				}
			}
			catch (CoreException e) {
				// ignore
			}
		}
		return result;
	}

}
