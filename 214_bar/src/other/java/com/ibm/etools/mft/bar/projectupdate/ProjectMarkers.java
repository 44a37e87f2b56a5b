package com.ibm.etools.mft.bar.projectupdate;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Static class that deals with the project related Markers on the Platform Resources
 *
 */
public class ProjectMarkers {
	public static final String copyright = 
        "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
        "(c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use," +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Corp.";

    public static final String PROJECT_DIRTY_STATE = "dirty";
    public static final String ATTR_HREF = "href";
    public static final String MARKER_PROJECT = "com.ibm.etools.mft.bar.projectMarker";

    /**
     * Utility method to control the state of the dirty project attribute marker
     * If there is no marker one is created.
     * @param project
     * @param setDirty
     */
    public static void setProjectMarkerDirty(IProject project, boolean setDirty) {
        try {
            IMarker[] projectMarkers = project.findMarkers(MARKER_PROJECT, false, IResource.DEPTH_ZERO);
            // With more than one marker nothing is changed, and isProjectDirty keeps reporting
            // dirty for that project.
            if (projectMarkers.length == 1) {
                projectMarkers[0].setAttribute(PROJECT_DIRTY_STATE, setDirty);
            } else if (projectMarkers.length == 0) {
                addProjectMarker(project, setDirty);
            }
        } catch (CoreException e) {
        }
    }
    
    public static void addProjectMarker(IProject project, boolean setDirty) {
        try {
            // The href attribute records the project's file system location at the time the marker
            // is created.
            String projectLocation = project.getLocation().toString();
            IMarker dirtyMarker = project.createMarker(MARKER_PROJECT);
            dirtyMarker.setAttribute(PROJECT_DIRTY_STATE, setDirty);
            dirtyMarker.setAttribute(ATTR_HREF, projectLocation);
        } catch (CoreException e) {
        }
    }
    
    /**
     * A project counts as dirty unless exactly one marker says otherwise.
     */
    public static boolean isProjectDirty(IProject project) {
        try {
            IMarker[] projectMarkers = project.findMarkers(MARKER_PROJECT, false, IResource.DEPTH_INFINITE);
            if (projectMarkers.length == 1) {
                // Exactly one marker found: its dirty attribute decides, and a marker lacking that
                // attribute counts as dirty.
                return projectMarkers[0].getAttribute(PROJECT_DIRTY_STATE, true);
            } else {
                // Zero markers or more than one both mean dirty, so a project never marked is
                // rebuilt.
                return true;
            }
        } catch (CoreException e) {
            // A failed marker lookup also reports dirty, keeping the result on the side of
            // rebuilding.
            return true;
        }        
    }
    

}
