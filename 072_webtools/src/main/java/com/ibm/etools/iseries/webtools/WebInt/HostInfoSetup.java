/*
 * Looks up a workspace project by name, opens it if it is closed, and reads the nature ids from
 * its description. Any CoreException from opening the project or reading its description is logged
 * under IWTL0006 and not rethrown.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class HostInfoSetup {

	public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved."; //$NON-NLS-1$  

	private static final String WDT_DEFAULT_COPY = "WdtDefaultRemoteCopy"; //$NON-NLS-1$

	/**
	 *  Constructor for the HostInfoSetup object
	 */
	public HostInfoSetup(){}

	private void initialize(IProgressMonitor monitor) {
		
	}
	
	
	/**
	 * Opens the named workspace project if needed and reads its natures.
	 * Always returns null.
	 */
	public IProject checkWdtProject(String wdtProject, IProgressMonitor monitor){
		
		IWorkspaceRoot wsr = ResourcesPlugin.getWorkspace().getRoot();
		// The workspace root hands back a project handle even when no such project exists; opening
		// a missing project then throws CoreException, which lands in the catch below.
		IProject retProject = wsr.getProject(wdtProject);
		
		try{		
			if (retProject != null){
				// The project is opened first because reading a closed project's description
				// throws CoreException.
				if (!retProject.isOpen())
					retProject.open(monitor);
				
				IProjectDescription description = retProject.getDescription();
				String[] natures = description.getNatureIds();
				// A null nature array becomes an empty one, so the loop below runs zero times.
				if (natures == null) {
					natures = new String[0];
				}
				for (int i = 0; i < natures.length; i++) {
				}
			}
		}
		catch (CoreException coreEx){WebIntPlugin.logExceptionError("IWTL0006", coreEx);   //$NON-NLS-1$
		}
    	return null;
	}
}
