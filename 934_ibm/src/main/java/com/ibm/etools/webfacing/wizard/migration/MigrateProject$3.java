/*
 * A workspace operation that refreshes the migrating project's Eclipse project from disk and then
 * deletes its .websettings file, printing any failure to standard output.
 */
package com.ibm.etools.webfacing.wizard.migration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

class MigrateProject$3 extends WorkspaceModifyOperation {
	
	private final MigrateProject migrateProject;
	
	MigrateProject$3(MigrateProject migrateProject) {
		this.migrateProject = migrateProject;
	}

	// Refreshes the migrated project and removes its old .websettings file.
	protected void execute(IProgressMonitor monitor) {
	    IProject p = migrateProject.wfProject.getProject();
	    try {
	      // Refreshing first lets the workspace see a .websettings file that exists only on disk,
	      // so the delete below can find it.
	      p.refreshLocal(IResource.DEPTH_INFINITE, null);
	  	  IFile ifile = p.getFile(".websettings");
	  	  ifile.delete(true, monitor);		  

	    } catch (Exception e) { e.printStackTrace(System.out); }
	}

}
