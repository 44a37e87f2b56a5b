/*
 * When the "backward_compatible" preference is on, makes sure the project named in the data model
 * has the migration builder first in its build spec. The .project file is refreshed if out of
 * sync. Work is skipped when CompatibilityUtils reports its persisted timestamp as current.
 * Otherwise the builder is prepended if absent, the description is saved and a new timestamp is
 * recorded so later runs skip. A CoreException is logged and the operation still reports OK.
 */
package com.ibm.etools.j2ee.backward.compatibility.migration;

import com.ibm.etools.common.internal.migration.CompatibilityUtils;
import com.ibm.etools.common.internal.migration.plugin.MigrationPlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.internal.events.BuildCommand;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class BackwardCompatibleCreationOperation extends AbstractDataModelOperation {

	/**
	 * Same id as MIGRATION_BUILDER_ID in IBackwardMigrationConstants.
	 */
	static public final String MIGRATION_BUILDER = "com.ibm.etools.common.migration.MigrationBuilder";	
	
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		// only proceeding if backward compatibility is on
		boolean backwardCompatible = MigrationPlugin.getDefault().getPluginPreferences().getBoolean("backward_compatible");		
		if( !backwardCompatible )
			return OK_STATUS;
	
		addMigrationBuilderIfNoAdded(monitor);
		return OK_STATUS;

	}
	
	protected void addMigrationBuilderIfNoAdded(IProgressMonitor monitor){
		String projName = (String) getDataModel().getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");	
		IProject moduleProject = ProjectUtilities.getProject(projName);
		
		try{
		
			IFile projectFile = moduleProject.getFile(IBackwardMigrationConstants.DOT_PROJECT_URI);
			
			// Refreshing first keeps the timestamp comparison and the description read in step
			// with the file on disk.
			if( !projectFile.isSynchronized(IResource.DEPTH_ZERO))
				projectFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
			
			// if the persisted timestamp of .project is current, no need to add new builders
			if( CompatibilityUtils.isPersistedTimestampCurrent(moduleProject, projectFile) ) {
				return;
			}				
			
			IProjectDescription description = moduleProject.getDescription();
			ICommand[] builders = description.getBuildSpec();
			
			final int n = builders.length;
			int idx = -1;
			
			// Linear search by builder name; idx stays -1 when the builder is absent.
			for (int i = 0; i < n; i++)
				if (MIGRATION_BUILDER.equals(builders[i].getBuilderName())) {
					idx = i;
					break;
				}		
			
			ICommand[] newBuilders = null;
			if (idx == -1) {
				// The builder is placed first, e.g. [A, B] becomes [MigrationBuilder, A, B].
				newBuilders = new ICommand[n + 1];
				newBuilders[0] = new BuildCommand();
				newBuilders[0].setBuilderName(MIGRATION_BUILDER);
				
				System.arraycopy(builders, 0, newBuilders, 1, n);								
			}
			
			// When the builder is already present, neither the description nor the timestamp is
			// written.
			if( newBuilders != null ){
				description.setBuildSpec(newBuilders);
		        moduleProject.setDescription(description, null);
		        // The timestamp is recorded after setDescription so it reflects the rewritten
		        // .project.
		        CompatibilityUtils.updateTimestamp(moduleProject, projectFile);
			}
		} catch( CoreException e ){
			Logger.getLogger().logError(e);
		}
		
	}

	protected void addV6Classpaths(IProgressMonitor monitor) throws JavaModelException{
	}
	
	
	/**
	 * Only prints the class name; no build spec change is reverted.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		System.out.println( this.getClass().getName() + " redo" );
		return OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		System.out.println( this.getClass().getName() + " undo" );
		return OK_STATUS;
	}



}
