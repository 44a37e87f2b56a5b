/*
 * Runs the batch migration of mfmap files. The logger is first initialised with the log path.
 * BatchOperation then runs as a single workspace operation: it takes either every workspace
 * project or the named ones, validates each project, resets its callable routines, and walks its
 * resource tree recursively, running a StandaloneMapMigrationEngine on each .mfmap file. When no
 * workbench is running, the code waits for auto-build jobs before closing the log. The log is
 * terminated normally only if no Throwable escaped; otherwise it is terminated abnormally.
 */
package com.ibm.etools.mft.mapping.migration.ui;

import com.ibm.etools.mft.mapping.migration.MfmapModelHelper;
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

// Batch mode
public class MigrationEntryPoint {
	
    public static final String copyright =
        "Licensed Material - Property of IBM "
            + "5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	
	// All of the members are used only for the batch mode.
	@SuppressWarnings("unchecked")
	private List projects;
	/**
	 * When this is true, the projects list is never read.
	 */
	private boolean all;
	private String log;
	private boolean overwrite;
	private BatchOperation batchOperation;
	
	@SuppressWarnings("unchecked")
	public MigrationEntryPoint(List projects, boolean all, String log, boolean overwrite) {
		this.projects = projects;
		this.all = all;
		this.log = log;
		this.overwrite = overwrite;
		this.batchOperation = new BatchOperation();
	}

	public void migrate() {
		// If the logger fails to initialise, nothing is migrated and neither terminate call is
		// made.
		boolean isNormalExit = MigrationLogger.INSTANCE.initialize(log);
		if (!isNormalExit) {
			return;
		}
		
		try {
			// IWorkspace.run defers resource change notifications until the whole batch ends. The
			// null monitor means no progress is reported.
			ResourcesPlugin.getWorkspace().run(batchOperation, null);
			if (!PlatformUI.isWorkbenchRunning()) {
				try {
					// In headless mode this waits for the builds triggered by the migrated files,
					// so they finish before the log is closed. If interrupted, it simply stops
					// waiting.
					Platform.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
				} catch (InterruptedException e) {
					// nothing to do
				}
			}
		} catch (Throwable e) {
			// This catches every Throwable, including Errors, so the log is always terminated one
			// way or the other.
			MigrationLogger.INSTANCE.terminateAbnormally(e);
			isNormalExit = false;
		}
		
		if (isNormalExit) {
			MigrationLogger.INSTANCE.terminateNormally();
		}
	}
	
	private boolean validateProject(IProject project) throws CoreException {
		if (!project.exists()) {
			// A project that fails any check is skipped. A missing or closed project is logged as
			// an error, while a missing message flow nature is only a warning.
			MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 109, new Object[]{project.getName()});
			return false;
		}
		if (!project.isOpen()) {
			MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 110, new Object[]{project.getName()});
			return false;
		}
		if (!project.hasNature("com.ibm.etools.mft.flow.messageflownature")) {
			MigrationLogger.INSTANCE.log(LogEntryType.WARNING, 111, new Object[]{project.getName()});
			return false;
		}
		
		return true;
	}
	
	private void migrate(IProject project) throws CoreException {
		// This is called before validation, so skipped projects still appear in the log.
		MigrationLogger.INSTANCE.startNewProject(project);
		
		if (!validateProject(project)) {
			return;
		}
		
		// Make sure all the dynamic routines are reset.
		MfmapModelHelper.INSTANCE.resetCallableRoutines(project);
		// Start full migration
		migrate(project, project);
	}
	
	private void migrate(IProject project, IResource resource) throws CoreException {
        // Containers are walked depth-first. A file is migrated only when its extension is exactly
        // "mfmap"; a file with no extension yields null, which the literal-first equals handles.
        if (resource instanceof IContainer) {
        	IResource[] members = ((IContainer)resource).members();
        	for (IResource member : members) {
        		migrate(project, member);
        	}
        	return;
        }

        if (resource instanceof IFile) {
        	if ("mfmap".equals(((IFile)resource).getFileExtension())) {
        		new StandaloneMapMigrationEngine(project, (IFile)resource, overwrite).migrate();
        	}
        }
	}

	private class BatchOperation implements IWorkspaceRunnable {
		BatchOperation() {
		}
		
		@SuppressWarnings("unchecked")
		public void run(IProgressMonitor monitor) throws CoreException {
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			// With the all flag set, every project is attempted, including closed ones or those
			// without the nature, and validateProject logs and skips those.
			if (all) {
				IProject[] projects = workspaceRoot.getProjects();
				for (IProject project : projects) {
					migrate(project);
				}
			} else {
				for (String name : (List<String>)projects) {
					// getProject returns a handle even for a name that does not exist, so unknown
					// names are reported by the exists check.
					IProject project = workspaceRoot.getProject(name);
					migrate(project);
				}
			}
		}
	}
}
