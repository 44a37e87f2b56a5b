/*
 * Adds and opens projects as one workspace operation. Each new project is created first. Then the
 * union of new and previously closed projects is opened, and each is built incrementally when
 * workspace auto-build is off. Finally the whole workspace is refreshed from disk. A create
 * failure posts 961 and an open or build failure posts 962; either way the CoreException is
 * rethrown, which skips the remaining projects and the refresh.
 */
package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

class OpenWorkspaceRunnable implements IWorkspaceRunnable {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private final Set fProjectsToOpen;
	private final Set fProjectsToAdd;

	private IWorkspaceRoot fWsroot = null;
	private UtilityPlugin fUtilityPlugin;
	
	OpenWorkspaceRunnable(ClosedProjectsSet projectsToOpen, ProjectsToAddSet projectsToAdd) {
		fWsroot = ResourcesPlugin.getWorkspace().getRoot();
		fUtilityPlugin = UtilityPlugin.getInstance();
		
		fProjectsToOpen = projectsToOpen;
		fProjectsToAdd = projectsToAdd;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		// Creation has to come before the open loop, since a project must exist before it can be
		// opened.
		for (Iterator i = fProjectsToAdd.iterator(); i.hasNext();) {
			IProject project = (IProject)i.next();

			try {
				project.create(monitor);
			} catch (CoreException e) {
				Object[] objs = {project.getName(), e.getLocalizedMessage()};
				fUtilityPlugin.postError(961, null, null, objs, null);
				throw e;
			}
		}

		boolean isAutoBuilding = fWsroot.getWorkspace().isAutoBuilding();
		// A new set merges both groups, so a project in both is opened only once and the callers'
		// sets are left unchanged.
		Set set = new HashSet(fProjectsToAdd);
		set.addAll(fProjectsToOpen);

		for (Iterator i = set.iterator(); i.hasNext();) {
			IProject project = (IProject)i.next();

			try {
				project.open(monitor);
				// With auto-build on, building is left to the workspace; otherwise each project is
				// built here.
				if(!isAutoBuilding) {
					project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
				}
			} catch (CoreException e) {
				Object[] objs = {project.getName(), e.getLocalizedMessage()};
				fUtilityPlugin.postError(962, null, null, objs, null);	
				throw e;
			}
		}

		fWsroot.refreshLocal(IResource.DEPTH_INFINITE, monitor);
	}

}
