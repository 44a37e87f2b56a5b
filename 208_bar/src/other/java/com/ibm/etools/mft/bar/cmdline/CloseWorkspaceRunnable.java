/*
 * Closes each project in a given set as one workspace operation. The first project that fails to
 * close posts error 961 with its name and message, and the exception is rethrown, which leaves any
 * later projects in the set open.
 */
package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

class CloseWorkspaceRunnable implements IWorkspaceRunnable {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private final Set fProjectsToClose;
	private UtilityPlugin fUtilityPlugin;
	
	CloseWorkspaceRunnable(ClosedProjectsSet projectsToClose) {
		fUtilityPlugin = UtilityPlugin.getInstance();
		
		fProjectsToClose = projectsToClose;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		for (Iterator i = fProjectsToClose.iterator(); i.hasNext();) {
			IProject project = (IProject)i.next();	

			try {
				project.close(monitor);
			} catch (CoreException e) {
				Object[] objs = {project.getName(), e.getLocalizedMessage()};
				// The error is posted here because the caller turns the rethrown CoreException
				// into its own exception without any message.
				fUtilityPlugin.postError(961, null, null, objs, null);
				throw e;
			}
		}
	}

}
