package com.ibm.etools.mft.mapping.migration.ui;

import com.ibm.etools.mft.mapping.migration.StandaloneMapMigrationEngine;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.PlatformUI;

/**
 * This class, <code>MigrationEntryPoint</code> can act as the entry point to either programmatically launch the migration from java
 * code, or directly launch from the console. It collects the parameters, migrates the map files of the selected projects in a
 * workspace operation, and notifies the logger about the start of each project and the end of the migration.
 *
 */
public class MigrationEntryPoint {

    public static final String copyright =
        "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
        "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with Examplesoft."; //$NON-NLS-1$
    
    private List projects;
    private boolean all;
    private String log;
    private boolean overwrite;
    
    private BatchOperation batchOperation;
    
    /**
     * Constructs the migration with the parameters set from command line.
     * 
     */
    public MigrationEntryPoint(List projects, boolean all, String log, boolean overwrite) {
        
        this.projects = projects;
        this.all = all;
        this.log = log;
        this.overwrite = overwrite;
        
        this.batchOperation = new BatchOperation();
    }
    
    /**
     * Performs the migration process.
     *
     */
    public void migrate() {
    	
    	boolean successful;
    	// The log is set up before any workspace work; if that fails nothing is migrated and no
    	// end is logged.
    	successful = MigrationLogger.INSTANCE.initialize(this.log);
    	if (!successful) return;
                
        try {
            // All projects run inside one workspace operation, so resource change events are
            // batched until it ends.
            ResourcesPlugin.getWorkspace().run(batchOperation, null);
            
            // Wait for any running auto-build jobs to finish
            if (!PlatformUI.isWorkbenchRunning()) {
                try {
                    Platform.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
                } catch (InterruptedException ex) {
                    // Do nothing
                }
            }
    
        } catch (Throwable ex) {
        	MigrationLogger.INSTANCE.terminateAbnormally(ex);
        	successful = false;
        }
        
        if (successful) {
        	MigrationLogger.INSTANCE.terminateNormally();
        }
        
    }

    // ----------------------------------------------------------
    // Helpers
    // ----------------------------------------------------------
    
    /**
     * Checks that the project exists, is open and is a message flow project, logging an error otherwise.
     * 
     * @param project the project to check
     * @return whether the project can be migrated
     * @throws CoreException
     */
    private boolean validateProject(IProject project) throws CoreException {
    	// Validate the project
        if (!project.exists()) {
        	MigrationLogger.INSTANCE.log(
        			LogEntryType.ERROR,
        			109,
					new Object[] { project.getName() });
        				
			return false;
        }
        if (!project.isOpen()) {
        	MigrationLogger.INSTANCE.log(
        			LogEntryType.ERROR,
        			110,
					new Object[] { project.getName() });    				
			return false;
        }
        // Only message flow projects are migrated; others are logged and skipped without failing
        // the run.
        if (!project.hasNature("com.ibm.etools.mft.flow.messageflownature")) {
        	MigrationLogger.INSTANCE.log(
        			LogEntryType.ERROR,
        			111,
					new Object[] { project.getName() });        	
			return false;
        }
        
    	return true;
    }
    
    private void migrate(IProject project) throws CoreException {
    	
    	// The project is announced to the logger before validation, so its errors are logged under
    	// it.
    	MigrationLogger.INSTANCE.startNewProject(project);

    	if (!validateProject(project)) return;
    	
        migrate(project, project);
    }
    
    private void migrate(IProject project, IResource resource) throws CoreException {
    	// Walks folders depth-first and hands every .mfmap file to its own engine; other files are
    	// ignored.
    	if (resource instanceof IContainer) {
    		
            IResource[] children = ((IContainer) resource).members();
            for (IResource child : children) {
            	migrate(project, child);
            }
    		
    	} else if ((resource instanceof IFile) &&
                "mfmap".equals(((IFile) resource).getFileExtension())) {

    		//Start new map migration engine and call migrate on
    		StandaloneMapMigrationEngine migrationEngine = 
        		new StandaloneMapMigrationEngine(project, (IFile)resource, this.overwrite);
    		
    		migrationEngine.migrate();
		}
    	
    }
    
    // ----------------------------------------------------------
    // Batch operation class, which migrates the selected projects in one workspace operation.
    // ----------------------------------------------------------
    
    private class BatchOperation implements IWorkspaceRunnable {
        
        /* (non-Javadoc)
         * @see org.eclipse.core.resources.IWorkspaceRunnable#run(org.eclipse.core.runtime.IProgressMonitor)
         */
        public void run(IProgressMonitor monitor) throws CoreException {
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
            if (all) {
            	// With -all every workspace project is tried, and the invalid ones just add errors
            	// to the log.
            	IProject[] projects = root.getProjects();
            	
                for (IProject p : projects) {
                	migrate(p);
                }
            } else {
                // The names come from the -p list; root.getProject returns a handle even for a
                // missing project, which validateProject then reports.
                for (String name : (List<String>) projects) {
                	IProject p = root.getProject(name);                	
                	migrate(p);
                }
            }
        }
    }    
}
