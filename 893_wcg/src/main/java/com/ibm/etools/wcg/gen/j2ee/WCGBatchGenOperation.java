package com.ibm.etools.wcg.gen.j2ee;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.WCGCorePlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 * Operation that runs the batch job generation for a selected file.
 */
public class WCGBatchGenOperation extends AbstractDataModelOperation {

private IResource selection;

private IStatus multiStatus = null;

/**
 * The batch project the operation works on.
 */
private IProject currentProject;
//boolean to indicate whether auto-building was turned on or not
private boolean wasAutoBuilding;
/**
 * Constructor for the class, passing in a IResource.
 * @param resource
 */
public WCGBatchGenOperation(IResource resource) {
	super();
	selection = resource;
}

public IStatus redo(IProgressMonitor monitor, IAdaptable info)
	throws ExecutionException {
	return null;
}

public IStatus undo(IProgressMonitor monitor, IAdaptable info)
	throws ExecutionException {
	return null;
}

/**
 * Execute the code generation for the selected file, using the EJB
 * project associated with the current batch project.
 */
@Override
public IStatus execute(IProgressMonitor monitor, IAdaptable info)
	throws ExecutionException {
		
	try {
		//turn off auto-build and cache the prior setting
		//putting this inside a try/finally to enable equal restore
		//even when an exception is thrown during operation execution 
		turnAutoBuildOff(); 
		
		IStatus returnStat = null;
		monitor.beginTask("Batch Generation...", 0); //$NON-NLS-1$
	
		// The selection must be an IFile; a failed cast still runs the auto-build restore in the
		// finally block.
		IFile file = (IFile)selection;
	
			IProject ejbProject = null;
			// Without the EJB project property, nothing is generated and the returned status has
			// no children.
			if(BatchProjectUtilities.hasEJBProjectProperty(currentProject)){
				 ejbProject = BatchProjectUtilities.getEJBProjectForBatchProject(currentProject);
					WCGBatchJobJ2EEGen genModel = new WCGBatchJobJ2EEGen(file, ejbProject, currentProject);
					try {
						returnStat = genModel.genModel();
					} catch (BatchGenException e) {
						String message = com.ibm.etools.wcg.core.Messages.getString(
								com.ibm.etools.wcg.core.Messages.WCGBATCHGEN_ERROR,
								new Object[] { file.getName() });
						
						IStatus statusLocal = new Status(IStatus.ERROR, "com.ibm.etools.wcg.core", IStatus.ERROR , message, e); //$NON-NLS-1$
						getMultiStatus().add(statusLocal);
					}
					// Stays null when genModel threw, so only the exception entry is recorded for
					// this file.
					if (returnStat != null) {
						if (returnStat.isOK()) {
							addOKStatus(file.getName());
						} else {
							addErrorStatus(returnStat, file.getName(), returnStat.getException());							
						}
					}
				monitor.worked(1);	
		}
		
	} finally {
		//restore auto-build setting, turning it on if and only if it
		//was ON originally
		restoreBuildSettings();	
	}
		
	return getMultiStatus();
}

  /**
   * Turns auto-building off and remembers whether autobuilding was on 
   */
  private void turnAutoBuildOff(){
	IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IWorkspaceDescription description = workspace.getDescription();
    // Captured before the change so the finally block can restore the original setting.
    wasAutoBuilding = workspace.isAutoBuilding();
    
    description.setAutoBuilding(false);
    // If this fails, the error is only logged and generation continues with auto-build unchanged.
    try {
        workspace.setDescription(description);
	} catch (CoreException e) {
		WCGCorePlugin.logError(e);
	}
  }
  
  //restoreBuildSettings will turn auto-build back on if it was On originally  
  private void restoreBuildSettings(){
	  IWorkspace workspace = ResourcesPlugin.getWorkspace();
	  IWorkspaceDescription description = workspace.getDescription();
	  // Only switches auto-build back on; if it was off originally, the workspace is left
	  // untouched.
	  if(wasAutoBuilding){
		  description.setAutoBuilding(true);
		  try {
			  workspace.setDescription(description);
		  } catch (CoreException e) {
			  WCGCorePlugin.logError(e);
		  }  
	  }
  }


/**
 * addOKStatus - add message for a successful generation.
 * @param xJCLFileName
 */
private void addOKStatus(String xJCLFileName) {

	IStatus statusLocal = new Status(IStatus.OK, " ", IStatus.OK,
			com.ibm.etools.wcg.core.Messages.getString(
				com.ibm.etools.wcg.core.Messages.WCGBATCHGEN_OK,
				new Object[] { xJCLFileName }), null);
	getMultiStatus().add(statusLocal);
}

/**
 * addErrorStatus - add message for a general error, including the
 * children of a multi-status.
 * @param exceptionStatus
 * @param DeployerName
 * @param ex
 */
private void addErrorStatus(IStatus exceptionStatus, String DeployerName, Throwable ex) {
	Throwable mainCause = null;
	
	int severity = exceptionStatus.getSeverity(); 
	
	// Each child is reported as its own entry, and then the parent is added as well.
	if (exceptionStatus instanceof MultiStatus) {
		IStatus[] stati = ((MultiStatus)exceptionStatus).getChildren();
		for (int i=0; i < stati.length; i++) {
			addErrorStatus(stati[i], DeployerName, stati[i].getException());
		}		
	}
	
	// Reports the exception's direct cause when present, going only one level deep.
	if (ex != null && ex.getCause()!= null) {
		mainCause = ex.getCause();
	} else {
		mainCause = ex;
	}
	
	String message = com.ibm.etools.wcg.core.Messages.getString(
			com.ibm.etools.wcg.core.Messages.WCGBATCHGEN_ERROR,
			new Object[] { DeployerName });
	// Severity and code are both taken from the reported status, so warnings stay warnings.
	IStatus statusLocal = new Status(severity,
			"com.ibm.etools.wcg.core", severity, message, mainCause); //$NON-NLS-1$
		getMultiStatus().add(statusLocal);
		
}

/**
 * Build the main status for this generation request.
 * @param proj
 * @return the main multi-status for the project
 */
private IStatus getMainStatus(IProject proj) {

	IStatus aStatus = null;

	aStatus =
		new MultiStatus("com.ibm.etools.wcg.core", //$NON-NLS-1$
			IStatus.OK,
			com.ibm.etools.wcg.core.Messages.getString(
				com.ibm.etools.wcg.core.Messages.WCGBATCHGEN_PROJECT,
				new Object[] { proj.getName()}),
			null);
	return aStatus;
}


/**
* Use this method to access multistatus.
* 
* @return the multistatus, created on first access
*/
public MultiStatus getMultiStatus() {
	// setProject must be called before first access, because the main status reads the project
	// name.
	if (multiStatus == null) {
		multiStatus = getMainStatus(currentProject);
	}

	// Anything passed to setMultiStatus must be a MultiStatus, or this cast throws
	// ClassCastException.
	return (MultiStatus) multiStatus;
}

/**
* Set the multistatus.
*/
public void setMultiStatus(IStatus newStatus) {
		multiStatus = newStatus;
	}

/**
 * Set the project the operation works on.
 * @param projectFromSelection
 */
public void setProject(IProject projectFromSelection) {
	currentProject = projectFromSelection;
	
}

}
