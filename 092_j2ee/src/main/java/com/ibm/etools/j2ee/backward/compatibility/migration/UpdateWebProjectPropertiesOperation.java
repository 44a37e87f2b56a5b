/*
 * When the "backward_compatible" preference is on, rewrites the web settings file of the project
 * named in the data model. It then refreshes that file and stores a new persisted timestamp for it
 * through CompatibilityUtils. A CoreException from these steps is only printed, so execute reports
 * OK either way.
 */
package com.ibm.etools.j2ee.backward.compatibility.migration;

import com.ibm.etools.common.internal.migration.CompatibilityUtils;
import com.ibm.etools.common.internal.migration.plugin.MigrationPlugin;
import com.ibm.etools.j2ee.web.WebSettings;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class UpdateWebProjectPropertiesOperation extends AbstractDataModelOperation {

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		// only proceeding if backward compatibility is on
		boolean backwardCompatible = MigrationPlugin.getDefault().getPluginPreferences().getBoolean("backward_compatible");		
		if( !backwardCompatible )
			return OK_STATUS;		
		
		updateContextRoot(monitor);
		return OK_STATUS;
	}
	
	
	protected void updateContextRoot(IProgressMonitor monitor){
		
		// The project name comes from the facet data model, so this runs on the project being
		// created or changed.
		String projName = (String) getDataModel().getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");	
		IProject webProject = ProjectUtilities.getProject(projName);
		
		IFile websettingsFile = webProject.getFile(WebSettings.WEBSETTINGS_FILE_NAME);
		// WebSettings is bound to the project and its settings file; write() then produces the
		// file from that state.
		WebSettings webSettings = new WebSettings(webProject, websettingsFile);
		
		try{
			webSettings.write();
			// The refresh comes before the timestamp update so the recorded timestamp is taken
			// from the refreshed resource.
			websettingsFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			CompatibilityUtils.updateTimestamp(webProject, websettingsFile);			
		}
		catch(CoreException e){
			// Failure is only printed; the timestamp may stay unrecorded while execute still
			// returns OK.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Redo and undo only print the class name; the written settings file is not restored.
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
