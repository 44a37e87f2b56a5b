/*
 * Builds a given set of workspace projects incrementally as one workspace operation, then
 * refreshes the whole workspace from disk. Closed projects in the set are skipped. The first build
 * that throws posts error 962 with the project name and message, and the exception is rethrown, so
 * later projects are not built and the refresh does not run.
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

class BuildWorkspaceRunnable implements IWorkspaceRunnable {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private final Set fProjectsToBuild;

	private IWorkspaceRoot fWsroot = null;
	private UtilityPlugin fUtilityPlugin;
	
	BuildWorkspaceRunnable(HashSet projectsToBuild) {
		fWsroot = ResourcesPlugin.getWorkspace().getRoot();
		fUtilityPlugin = UtilityPlugin.getInstance();
		
		// The caller's set itself is stored; it is read only when run is called.
		fProjectsToBuild = projectsToBuild;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		for (Iterator i = fProjectsToBuild.iterator(); i.hasNext();) {	
			IProject projectToBuild = (IProject)i.next();
			
			try {
				if (projectToBuild.isOpen()) {
					projectToBuild.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
				}
			} catch (CoreException e) {
				Object[] objs = {projectToBuild.getName(), e.getLocalizedMessage()};
				fUtilityPlugin.postError(962, null, null, objs, null);
				throw e;
			}
		}
		// The refresh runs only after every build succeeded, at infinite depth, so it covers all
		// projects and not just the ones built.
		fWsroot.refreshLocal(IResource.DEPTH_INFINITE, monitor);
	}

}
