/*
 * Runs the web-services extension project-structure migration for the configuration's target
 * project and records each outcome as a status message. The constructor picks the current project
 * and builds a project list, whose size sets the progress total. execute calls migrateProject on
 * the current project. migrateProject skips binary projects and unregistered ones and passes
 * descriptor type 2 to migrateEARProject, which sets currentProjectMigrated and so decides which
 * closing status is added.
 */
package com.ibm.etools.j2ee.migration.ws.ext;

import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.j2eeproject.J2EEProjectUtilities;
import com.ibm.etools.j2ee.ui.actions.migration.IJ2EEMigrationConstants;
import com.ibm.etools.ws.ext.ear.earproject.EARWsExtNatureRuntime;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.IOperationHandler;
import com.ibm.wtp.common.operation.NullOperationHandler;
import com.ibm.wtp.j2ee.migration.ComposedMigrationConfig;
import com.ibm.wtp.j2ee.migration.J2EEMigrationConfig;
import com.ibm.wtp.j2ee.migration.J2EEProjectStructureMigrationOperation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class J2EEWsExtProjectStructureMigrationOperation extends J2EEProjectStructureMigrationOperation implements IJ2EEMigrationConstants {

	/**
	 * Holds every selected project for composed configs and just the target otherwise; here it
	 * only sizes the progress task.
	 */
	protected List projects;
	protected IProgressMonitor progressMonitor;
	/**
	 * Reset at the start of each migrateProject and set by migrateEARProject; true gives an OK
	 * status, false an INFO one.
	 */
	protected boolean currentProjectMigrated = false;

	public J2EEWsExtProjectStructureMigrationOperation(J2EEMigrationConfig config, IOperationHandler operationHandler) {
		super(config, operationHandler);
		setCurrentProject(config.getTargetProject());
		if (config.isComposed()) {
			projects = ((ComposedMigrationConfig) config).getAllSelectedProjects();
		} else {
			projects = Collections.singletonList(config.getTargetProject());
		}
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		// Must be set before migrateProject runs, since migrateProject reports its subtask through
		// this field.
		progressMonitor = monitor;
		monitor.beginTask(MIGRATING_PROJECT_STRUCTURES, projects.size());
		try {
			migrateProject(currentProject);
		} catch (Exception e) {
			// Failures are logged and become two ERROR statuses rather than being thrown.
			Logger.getLogger().logError(e);
			//Can be CoreException, IOException, etc.
			appendStatus(IStatus.ERROR, e.toString());
			appendStatus(IStatus.ERROR, format(PROJECT_STRUCTURE_FAILED, currentProject.getName()));
		} finally {
			// Ends the task whether or not migration failed.
			monitor.done();
		}
	}

	protected void migrateProject(IProject project) throws CoreException, IOException {
		currentProjectMigrated = false;
		progressMonitor.subTask(project.getName());
		// Binary projects stop here with their own status, so no success or not-needed status is
		// added.
		if (J2EEProjectUtilities.isBinaryProject(project)) {
			appendStatus(3, format(BINARY_MIGRATION_FAILED, project.getName()));
			return;
		}
		// A project with no registered runtime returns without adding any status.
		J2EENature nature = J2EENature.getRegisteredRuntime(project);
		if (nature == null)
			return;
		// only EAR projects (descriptor type 2) need migrating here
		switch (nature.getDeploymentDescriptorType()) {
			case 2 :
				migrateEARProject((EARNatureRuntime) nature);
				break;
			default :
		}

		// Any other descriptor type leaves the flag false and gets the INFO status.
		String projectName = project.getName();
		if (currentProjectMigrated) {
			appendStatus(IStatus.OK, format(PROJECT_STRUCTURE_SUCCESS, projectName));
		} else {
			appendStatus(IStatus.INFO, format(PROJECT_NOT_NEED_MIGRATION, projectName));
		}
	}

	protected void migrateEARProject(EARNatureRuntime nature) {
		// Casts the inherited edit model, so this needs an EAR edit model to be loaded.
		EAREditModel model = (EAREditModel) editModel;
		boolean refsChanged, pathsChanged;
		refsChanged = pathsChanged = false;
		EARWsExtNatureRuntime wsExtNature = new EARWsExtNatureRuntime(nature);
		// The path reset runs first, then the reference check; each result is kept.
		pathsChanged = wsExtNature.resetAbsolutePathsIfNecessary(new NullOperationHandler());
		refsChanged = model.hasProjectReferenceChanges();
		if(refsChanged || pathsChanged){
			currentProjectMigrated = true;
		}
		if(!currentProjectMigrated)
			return;

		String projectName = nature.getProject().getName();
		// If both checks changed something, two OK statuses are added, paths first.
		if (pathsChanged) {
			appendStatus(IStatus.OK, format(ABS_PATHS_APP_EXT_REMOVED, projectName));
		} 
		
		if(refsChanged)
			appendStatus(IStatus.OK, format(PROJECT_REFERENCES_UPDATED, projectName));	
	}
}
