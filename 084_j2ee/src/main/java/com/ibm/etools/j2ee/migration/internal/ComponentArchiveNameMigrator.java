package com.ibm.etools.j2ee.migration.internal;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;
import com.ibm.etools.javaee.editor.listeners.ComponentUpdateUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;

/**
 * Delegates the component file update to ComponentUpdateUtil; errors are turned into a status
 * instead of being thrown.
 */
public class ComponentArchiveNameMigrator extends AbstractMigration {

	/** The project that we are working on */
	protected IProject currentProject;
	
	/** The error message for the current run */
	protected IStatus currentErrorStatus;
			
	/**
	 * Never throws; any exception from the update becomes an error status.
	 */
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		try {
			init(project);
			doMigration(monitor);
		} catch (Exception e) {
			reportError(e);
		}
		return new MigrationStatus(getStatus());
	}
	
	/**
	 * Defaults the state of the migrator instance
	 * 
	 * @param project The project that is being examined
	 */
	protected void init(IProject project) {
		currentProject = project;
		currentErrorStatus = null;
	}
	
	/**
	 * Update the component file of the current project
	 * 
	 * @param monitor The progress monitor
	 * @throws Exception
	 */
	protected void doMigration(IProgressMonitor monitor) throws Exception {
		ComponentUpdateUtil.updateComponentFile(currentProject, monitor);
	}
		
	protected void reportError(Exception e) {
		J2EEMigrationPlugin.logError(e);
		String message = e.getMessage();
		if (message == null) {
			message = e.toString();
		}
		// Only the first error of a run is kept in the status; every error is still logged.
		if (currentErrorStatus == null) {
			currentErrorStatus = J2EEMigrationPlugin.createStatus(IStatus.ERROR, message, e);	
		}		
	}
	
	/**
	 * Return an error status if we encountered an error; otherwise return a OK_Status
	 */
	protected IStatus getStatus() {
		if (currentErrorStatus != null) {
			return currentErrorStatus;
		}
		return Status.OK_STATUS;
	}

	public List<IFile> getResourcesToChange(IProject project,
			IProgressMonitor monitor) {
		List<IFile> files = new ArrayList<IFile>();
		// Only the component metadata file is touched by this migration.
		files.add(project.getFile(StructureEdit.MODULE_META_FILE_NAME));
		return files;
	}
}
