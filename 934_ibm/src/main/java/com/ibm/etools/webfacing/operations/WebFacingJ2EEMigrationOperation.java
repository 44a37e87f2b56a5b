/*
 * Migrates a WebFacing project to a selected J2EE or Java EE level. doExecute runs execute and
 * turns any Throwable into an ERROR status, so failures come back as a status and are not thrown.
 * execute reads the data model and maps the selected version string to a level constant name. It
 * then finds the WebFacing model of the target project and runs ConvertJ2EELevelLogic on it while
 * workspace auto-build is switched off. The data model is disposed and the monitor finished even
 * when the conversion fails.
 */
package com.ibm.etools.webfacing.operations;

import com.ibm.etools.j2ee.migration.internal.J2EEMigrationConfig;
import com.ibm.etools.j2ee.migration.internal.J2EEMigrationOperation;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.ui.actions.ConvertJ2EELevelLogic;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.operations.IOperationHandler;

public class WebFacingJ2EEMigrationOperation extends J2EEMigrationOperation{
    
    public static final String COPYRIGHT = new String("(C) Copyright Example Vendor 2005-2011 all rights reserved");

	public WebFacingJ2EEMigrationOperation()
    {
        super();
    }

	public WebFacingJ2EEMigrationOperation(IDataModel config,IOperationHandler handler)
    {
        super(config,handler);
        // Keeps the given model in the inherited migrationConfig field; execute later replaces it
        // with getDataModel().
        migrationConfig = config;
    }
	
	   /**
	    * The body catches every Throwable, including Errors, so no ExecutionException comes out of
	    * it; callers must check the returned status.
	    */
	   public IStatus doExecute(IProgressMonitor aMonitor, IAdaptable info) throws ExecutionException {
       Status err = null;
       try {
           execute(aMonitor);
           return OK_STATUS;
       }
       catch (Throwable e) {
           err = new Status(IStatus.ERROR, "com.ibm.etools.iseries.webfacing", IStatus.ERROR, null, e);
       }
       return err;
   }

	protected void execute(IProgressMonitor aMonitor) throws CoreException, InvocationTargetException, InterruptedException {
		
		// Retrieve the initial config
		migrationConfig = getDataModel();
		monitor = aMonitor;
		
		String level = getSelectedJ2EEVersion();  
		// Maps the selected version string to a level name, for example "5.0" becomes
		// "JAVA_EE_5_0"; any other value is passed on unchanged.
		if (level.equals("1.4"))
			level = "J2EE_1_4";
		else if (level.equals("5.0"))
			level = "JAVA_EE_5_0";
		else if (level.equals("6.0"))
			level = "JAVA_EE_6_0";
		
		WebfacingModelManager webfacingModelManager = WebfacingModelManager.getWebfacingModelManager();
		IProject tgtPrj = (IProject) migrationConfig.getProperty("IArtifactEditOperationDataModelProperties.TARGET_PROJECT");		
		IWebFacingProject wfProject = webfacingModelManager.getModel().getWebfacingProject(tgtPrj);
			
		ConvertJ2EELevelLogic cl = new ConvertJ2EELevelLogic(wfProject,level, true);
			
		// Records whether auto-build was on, so the finally block turns it back on only if it was
		// on before.
		boolean autoFlag = ResourcesPlugin.getWorkspace().isAutoBuilding();
		try{
			if (autoFlag)
				ProjectUtilities.turnAutoBuildOff();
			// The update call is an argument to beginTask, so the conversion runs first and its
			// int result becomes the task total.
			monitor.beginTask("",cl.updateWebFacingProjectJ2EEInfo(monitor, wfProject, level, true)); 

		}	
		finally{
			// Runs on success and failure alike, so the data model is always disposed after a run.
			migrationConfig.dispose();
			if (autoFlag)
				ProjectUtilities.turnAutoBuildOn();
			monitor.done();
		}
	}
	
	private void execProjectVersionIfNecessary() throws InvocationTargetException, InterruptedException {
	}

	private boolean containsEAR(J2EEMigrationConfig config) {
		return false;
	}
}
