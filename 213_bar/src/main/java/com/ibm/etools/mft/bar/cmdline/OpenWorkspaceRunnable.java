/*
 * Creates each project in the add set, then opens every project that was added or was closed, and
 * finally refreshes the whole workspace tree. It runs as an IWorkspaceRunnable. When workspace
 * auto-build is off, each opened project is also given an incremental build. The first
 * CoreException from a create, open or build posts a numbered error with the project name and
 * message, records FFDC and the trace exit, and is rethrown. The projects after it are not
 * processed.
 */
package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.bar.trace.TraceFactory;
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

/**
 * Helper class to run the add project and open project tasks as a
 * workspace operation.
 */
class OpenWorkspaceRunnable implements IWorkspaceRunnable {
	public static final String copyright = 
"Licensed Material - Property of IBM " + 
"5724-E11, 5724-E26 " +
"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
"US Government Users Restricted Rights - " +
"Use,duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with IBM Corp.";
	
	/**
	 * Holds the ClosedProjectsSet passed in; run casts its elements to IProject.
	 */
	private final Set fProjectsToOpen;
	private final Set fProjectsToAdd;	
	
	/**
	 * Taken once at construction and used for both the auto-build check and the final refresh.
	 */
	private IWorkspaceRoot fWsroot = null;
	private UtilityPlugin fUtilityPlugin;
	
	OpenWorkspaceRunnable(ClosedProjectsSet projectsToOpen, Set projectsToAdd) {
		fWsroot = ResourcesPlugin.getWorkspace().getRoot();		
		fUtilityPlugin = UtilityPlugin.getInstance();		
		fProjectsToOpen = projectsToOpen;
		fProjectsToAdd = projectsToAdd;		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IWorkspaceRunnable#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) throws CoreException {
		
		TraceFactory.eINSTANCE.entry(this.getClass(),"run");
		
		// Creation comes first because the open loop below also covers these same added projects.
		for ( Iterator itr = fProjectsToAdd.iterator(); itr.hasNext(); ) {
			IProject projectToAdd = (IProject)itr.next();
			try {
	        	projectToAdd.create(monitor);
	        } catch (CoreException e) {
	        	Object[] params = new Object[] {projectToAdd.getName(),e.getLocalizedMessage()};
	        	// Error 961 reports a failed create, with the project name and exception message
	        	// as inserts.
	        	fUtilityPlugin.postError(961, null, null, params, null);
	        	TraceFactory.eINSTANCE.FFDC(this.getClass(),e);
	        	// The exit trace is written before rethrowing so that each entry trace still has a
	        	// matching exit.
	        	TraceFactory.eINSTANCE.exit(this.getClass(),"run");
	        	throw e;
	        } 			
		}
		
		// An explicit build is issued only when auto-build is off; with auto-build on, the loop
		// below just opens.
		boolean buildOnOpen = ! fWsroot.getWorkspace().isAutoBuilding();			

		// The union is a HashSet, so a project in both sets is opened and built only once.
		Set projectsAfterAdd = new HashSet(fProjectsToAdd);
		projectsAfterAdd.addAll(fProjectsToOpen);
		// Open every added or previously closed project, building it
		// when auto-build is switched off
		for ( Iterator itr = projectsAfterAdd.iterator(); itr.hasNext(); ) {

			IProject projectAfterAdd = (IProject)itr.next();
			try {
				projectAfterAdd.open(monitor);
				if (buildOnOpen) {
					projectAfterAdd.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
				}
			} catch (CoreException e) {
	        	Object[] params = new Object[] {projectAfterAdd.getName(),e.getLocalizedMessage()};
	        	// Error 962 covers a failure of either the open or the build of one project.
	        	fUtilityPlugin.postError(962, null, null, params, null);		
	        	TraceFactory.eINSTANCE.FFDC(this.getClass(),e);
	        	TraceFactory.eINSTANCE.exit(this.getClass(),"run");
	        	throw e;
			}				
		}
		
		// Runs only after every create and open has succeeded, refreshing the full tree below the
		// root.
		fWsroot.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		
		TraceFactory.eINSTANCE.exit(this.getClass(),"run");		
	}
	
}
