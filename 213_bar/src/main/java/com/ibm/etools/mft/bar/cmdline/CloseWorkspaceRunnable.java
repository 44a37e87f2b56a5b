/*
 * Workspace operation that closes each project in its close set and then removes each project in
 * its removal set from the workspace. CommandProcessor runs it through IWorkspace.run, so all the
 * steps form one workspace operation. If closing any project fails, error 961 is posted with that
 * project's name and message and the exception is rethrown. In that case later projects stay open
 * and no removal happens.
 */
package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.bar.trace.TraceFactory;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

class CloseWorkspaceRunnable implements IWorkspaceRunnable {
	
	public static final String copyright =
"Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
"(c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
"Contract with Acme Ltd.";  //$NON-NLS-1$

	// Added for this build: the 2015 create command also hands over the projects it imported into
	// the workspace; they are removed from it again (their contents stay on disk).
	private Set fProjectsToRemove = new java.util.HashSet();

	/**
	 * projectsToRemove must not be null, because run iterates it directly.
	 */
	CloseWorkspaceRunnable(ClosedProjectsSet projectsToClose, Set projectsToRemove) {
		this(projectsToClose);
		fProjectsToRemove = projectsToRemove;
	}

	/**
	 * Leaves the removal set as the empty set from its declaration, so run only closes projects.
	 */
	CloseWorkspaceRunnable(ClosedProjectsSet projectsToClose) {
		fWsroot = ResourcesPlugin.getWorkspace().getRoot();
		fUtilityPlugin = UtilityPlugin.getInstance();
		fProjectsToClose = projectsToClose;
	}
	
	public void run(IProgressMonitor monitor) throws CoreException {
    	TraceFactory.eINSTANCE.entry(this.getClass(), "run"); //$NON-NLS-1$
    	
    	Iterator iter = fProjectsToClose.iterator();
    	while (iter.hasNext()) {
    		IProject project = (IProject) iter.next();
    		try {
    			project.close(monitor); 
    		} catch (CoreException ex) {
				Object[] args1 = new Object[2];
				args1[0] = project.getName();
				args1[1] = ex.getLocalizedMessage();
				fUtilityPlugin.postError(961, null, null,
						args1, null);
				TraceFactory.eINSTANCE.FFDC(this.getClass(), ex);
    	    	TraceFactory.eINSTANCE.exit(this.getClass(), "run"); //$NON-NLS-1$
    			throw ex;
    		}
    	}

    	// Reached only after every close succeeded; an exception from delete propagates without
    	// the exit trace or a posted error.
    	for (Iterator remove = fProjectsToRemove.iterator(); remove.hasNext();) {
    		((IProject) remove.next()).delete(false, true, monitor);
    	}
    	TraceFactory.eINSTANCE.exit(this.getClass(), "run"); //$NON-NLS-1$
	}
	
	/**
	 * Every element must be an IProject, since run casts each one.
	 */
	private final Set fProjectsToClose;
	
	private IWorkspaceRoot fWsroot = null;

	private UtilityPlugin fUtilityPlugin;

}
