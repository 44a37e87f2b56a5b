package com.ibm.etools.systems.projects.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.internal.files.ui.resources.SystemRemoteEditManager;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * Used to proxy the creation/deletion/retrieval of markers to the
 * remote edit project.
 * 
 */
public class ExternalMarkerUtil {
	private static final String MARKER_RELATED_PROJECTS = "relatedProjects";  //$NON-NLS-1$
	private static final String MARKER_IS_REMOTE = "remoteMarker";  //$NON-NLS-1$
	private static final String MARKER_REMOTE_PATH = "remotePath";  //$NON-NLS-1$
	// Attribute shown in the "Path" column of the markers view
	private static final String MARKER_VIEW_PATH = "org.eclipse.ui.views.markers.path";  //$NON-NLS-1$
	
	/**
	 * Creates a marker at the remote system edit project with the given resource name and attaches it
	 * to the remote file.
	 * @param resource the resource in the remote edit project
	 * @param project the related project
	 * @param file the origin file
	 * @return the created marker
	 * @throws CoreException
	 */
	public static IMarker createMarker(IResource resource, IProject project, IRemoteFile file) throws CoreException {
		IMarker marker = resource.createMarker(IMarker.PROBLEM);
		makeMarkerExternal(marker, project, file);
		return marker;
	}

	/**
	 * Creates a marker at the remote system edit project with the given resource name and attaches it
	 * to the remote file, with multiple related projects.
	 * @param resource the resource in the remote edit project
	 * @param projects the related projects
	 * @param file the origin file
	 * @return the created marker
	 * @throws CoreException
	 */
	public static IMarker createMarker(IResource resource, IProject[] projects, IRemoteFile file) throws CoreException {
		IMarker marker = resource.createMarker(IMarker.PROBLEM);
		// Throws if projects is empty. The first project sets the marker's base attributes and the
		// rest are appended.
		makeMarkerExternal(marker, projects[0], file);
		for (int i = 1; i < projects.length; i++) {
			addRelatedProject(marker, projects[i]);
		}
		return marker;
	}
	
	
	/**
	 * Deletes all markers on the remote edit project that are related to the given IProject.
	 * @param project the project that is being modified
	 * @throws CoreException
	 */
	public static void deleteMarkers(IProject project) throws CoreException {
		IProject rseProject = SystemRemoteEditManager.getInstance().getRemoteEditProject();
		IMarker[] markers = rseProject.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
		
		for (IMarker marker : markers) {
			// The related projects are stored as a single ", "-joined string. A missing attribute
			// splits to one empty name, which never matches a project.
			String[] relatedProjects = marker.getAttribute(MARKER_RELATED_PROJECTS, "").split(", "); //$NON-NLS-1$ //$NON-NLS-2$
			// markers with multiple related projects have their related projects in a comma separated list
			// this will reconstruct that list excluding the project being modified
			Set<String> newRelatedProjectsSet = new HashSet<String>(Arrays.asList(relatedProjects));
			newRelatedProjectsSet.remove(project.getName());
			// A marker that still has other related projects is kept and its path label is
			// rebuilt; otherwise it is deleted.
			if (newRelatedProjectsSet.size() != 0) { // this marker has to be modified
				String newRelatedProjects = "";		 //$NON-NLS-1$
				for (String projectName : newRelatedProjectsSet) {
					// The set has no order, so the order of names in the attribute can change each
					// time it is rebuilt.
					newRelatedProjects += projectName + ", "; //$NON-NLS-1$
				}
				// remove the last ", " separator
				newRelatedProjects = newRelatedProjects.substring(0, newRelatedProjects.length() - 2);
				marker.setAttribute(MARKER_RELATED_PROJECTS, newRelatedProjects);
				String remotePath = marker.getAttribute(MARKER_REMOTE_PATH, ""); //$NON-NLS-1$
				// The view path has the form "[p1, p2] (alias) parentPath", built from the stored
				// remote path so the two stay consistent.
				marker.setAttribute(MARKER_VIEW_PATH, '[' + newRelatedProjects + "] " + remotePath); //$NON-NLS-1$
			}
			else { // this marker is related only to this project
				marker.delete();
			}
		}

		
	}
	
	/**
	 * Retrieves all the markers related to the given IProject
	 * @param project
	 * @return all the Markers related to the given IProject, or an empty array if there are none
	 * @throws CoreException
	 */
	public static IMarker[] findMarkers(IProject project) throws CoreException {
		List<IMarker> markers = new ArrayList<IMarker>();
		IProject rseProject = SystemRemoteEditManager.getInstance().getRemoteEditProject();
		IMarker[] remoteMarkers = rseProject.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
		for (IMarker marker : remoteMarkers) {
			String[] relatedProjects = marker.getAttribute(MARKER_RELATED_PROJECTS, "").split(", "); //$NON-NLS-1$ //$NON-NLS-2$
			// search all the comma-separated related projects for the given project
			for (String relatedProject : relatedProjects) {
				// The name must match exactly; a project whose name contains ", " would be split
				// apart and would not match.
				if (relatedProject.equals(project.getName())) {
					markers.add(marker);
					break;
				}
			}
		}
		return markers.toArray(new IMarker[0]);
	}
	
	/**
	 * Retrieves the previously existing marker on the remote edit project
	 * @param resource
	 * @param message
	 * @param line
	 * @return the marker on the resource that has the given message and line number
	 * @throws CoreException 
	 */
	public static IMarker findMarker(IResource resource, String message, int line) throws CoreException {
		IMarker[] markers = resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
		for (IMarker marker : markers) {
			// check the message and line number
			String markerMessage = (String) marker.getAttribute(IMarker.MESSAGE);
			// Throws NullPointerException for a problem marker that has no message.
			if (markerMessage.equals(message)) {
				// Markers without a line number count as line 0.
				if (marker.getAttribute(IMarker.LINE_NUMBER, 0) == line) {
					return marker;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns whether the given marker is an external marker
	 * @param marker
	 * @return whether the given marker is an external marker
	 */
	public static boolean isExternalMarker(IMarker marker) {
		return marker.getAttribute(MARKER_IS_REMOTE, false);
	}
	
	/**
	 * Adds the given project to the related projects list
	 * @param marker
	 * @param project
	 * @throws CoreException 
	 */
	public static void addRelatedProject(IMarker marker, IProject project) throws CoreException {
		// add project to the comma-separated list of related projects
		Set<String> relatedProjectSet = new HashSet<String>();
		String relatedProjects = marker.getAttribute(MARKER_RELATED_PROJECTS, null); 
		if (relatedProjects != null) {
			// The set drops duplicates, so adding a project that is already related leaves the
			// list unchanged, apart from its order.
			relatedProjectSet.addAll(Arrays.asList(relatedProjects.split(", "))); //$NON-NLS-1$
		}
		relatedProjectSet.add(project.getName());
		
		// construct comma-separated string
		relatedProjects = ""; //$NON-NLS-1$
		for (String projectToAdd : relatedProjectSet) {
			relatedProjects += projectToAdd + ", "; //$NON-NLS-1$
		}
		// remove the last ", "
		relatedProjects = relatedProjects.substring(0, relatedProjects.length() - 2);
		
		String remotePath = marker.getAttribute(MARKER_REMOTE_PATH, ""); //$NON-NLS-1$
		marker.setAttribute(MARKER_RELATED_PROJECTS, relatedProjects);
		marker.setAttribute(MARKER_VIEW_PATH, '[' + relatedProjects + "] " + remotePath); //$NON-NLS-1$
	}
	
	/**
	 * Converts a local marker to an external marker related to the given IRemoteFile
	 * @param marker
	 * @param project
	 * @param file
	 * @throws CoreException
	 */
	public static void makeMarkerExternal(IMarker marker, IProject project, IRemoteFile file) throws CoreException {
		marker.setAttribute(MARKER_IS_REMOTE, true);
		marker.setAttribute(MARKER_RELATED_PROJECTS, project.getName());
		// The remote path has the form "(hostAlias) parentPath". It is stored apart from the
		// project list so the view path can be rebuilt later.
		String remotePath = '(' + file.getHost().getAliasName() + ") " + file.getParentPath(); //$NON-NLS-1$
		marker.setAttribute(MARKER_REMOTE_PATH, remotePath);
		marker.setAttribute(MARKER_VIEW_PATH, '[' + project.getName() + "] " + remotePath); //$NON-NLS-1$
	}
	
	/**
	 * Converts a local marker to an external marker related to the given IRemoteFile,
	 * with multiple related projects
	 * @param marker
	 * @param projects
	 * @param file
	 * @throws CoreException
	 */
	public static void makeMarkerExternal(IMarker marker, IProject[] projects, IRemoteFile file) throws CoreException {
		makeMarkerExternal(marker, projects[0], file);
		for (int i = 1; i < projects.length; i++) {
			addRelatedProject(marker, projects[i]);
		}
	}
}
