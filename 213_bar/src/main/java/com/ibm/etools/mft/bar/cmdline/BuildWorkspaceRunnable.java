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

/**
 * 
 * This class is responsible for running a build process over the workspace.
 * 
 */
class BuildWorkspaceRunnable implements IWorkspaceRunnable {

    public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private final Set fProjectsToBuild; 

    private IWorkspaceRoot fWsroot = null;
    /*
     * Utility plugin for many useful functions and displaying info messages
     */
    private UtilityPlugin fUtilityPlugin;

	/**
	 * 
	 * Constructor.
	 * 
	 * @param fProjectsToBuild - set of projects to build
	 * 
	 */
	 BuildWorkspaceRunnable( HashSet fProjectsToBuild) {
		// The workspace root is captured at construction, so the runnable must be created after
		// the workspace is available.
		this.fWsroot         = ResourcesPlugin.getWorkspace().getRoot();
		this.fUtilityPlugin  = UtilityPlugin.getInstance(); 
		this.fProjectsToBuild = fProjectsToBuild;
	}

	/**
	 * 
	 * Build the open workspace projects, then refresh the workspace.
	 * 
	 * @param monitor - object used to report the progress of
	 *        the operation. It may be used to indicate the progress of the
	 *        operation and to detect if the operation has been cancelled.
	 * 
	 * @throws CoreException
	 * 
	 */
	public void run(IProgressMonitor monitor) throws CoreException {
    	Iterator iter = fProjectsToBuild.iterator();
    	while( iter.hasNext() ) {
    		IProject project = (IProject) iter.next();
    		try {
    			if( project.isOpen() ) {
    				// Closed projects are skipped without error, since a closed project cannot be
    				// built.
    				project.build( IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor );
    			}
    		}
    		catch(CoreException ce) {
    			// Message 962 takes the project name and the failure text. The error is posted and
    			// then rethrown, so the first failing project stops the loop and the later
    			// projects are not built.
    			fUtilityPlugin.postError(962, null, null, new Object[] {project.getName(),ce.getLocalizedMessage()}, null);
    			throw ce;
    		}
    	}
    		
    	// The refresh runs only when every build succeeded. It is skipped if any build throws.
    	fWsroot.refreshLocal(IResource.DEPTH_INFINITE, monitor);
	}
}
