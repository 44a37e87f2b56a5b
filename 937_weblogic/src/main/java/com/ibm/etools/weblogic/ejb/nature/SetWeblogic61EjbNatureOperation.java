/*
 * Supplies the WebLogic 6.1 values to the inherited EJB nature operation: the nature id, the
 * "wls61" output folder, the 6.1 jar path, the 6.1 error message and 6.1 descriptor creation. The
 * shared steps come from SetWeblogicEjbNatureOperation and its base.
 */
package com.ibm.etools.weblogic.ejb.nature;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.common.nature.SetWeblogicNatureOperation;
import com.ibm.etools.weblogic.ejb.action.CreateEJBDescriptorOperation;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class SetWeblogic61EjbNatureOperation extends SetWeblogicEjbNatureOperation {

	public SetWeblogic61EjbNatureOperation(IProject project) {
		super(project);
	}
	
	public String getNatureID() {
		return "com.ibm.etools.weblogic.ejb.WeblogicEJBNature61"; //$NON-NLS-1$
	}
	
	public IFolder getOutputFolder() {
		return project.getFolder("wls61");
	}
	
	public boolean shouldAddNature(IProject project) {
		// Returns false when the 6.1 runtime is already on the given project. It checks the
		// parameter, not the project field.
		return !WeblogicEJBNature61.hasRuntime(project);
	}
	
	protected void createNecessaryDescriptors(){
		
		CreateEJBDescriptorOperation op = new CreateEJBDescriptorOperation(this.project);
		// Passes this operation's overwrite setting on, so the descriptor operation follows the
		// same choice.
		op.setShouldOverwriteExistingDescriptor(shouldOverwriteExistingDescriptor());
		op.createDescriptors61();
	}

	protected IPath getWeblogicJarPath() {
		return CommonPlugin.getWeblogicJar61Path();
	}

	protected boolean hasOnlySelectedWeblogicNature() {
		// True only when 6.1 is present and 7.0 is absent. A project with both runtimes gives
		// false.
		return WeblogicEJBNature61.hasRuntime(this.project) && !WeblogicEJBNature70.hasRuntime(this.project);
	}
	
	protected String getUnableToAddWeblogicJarErrMessage() {
		return CommonPlugin.getResource("%unableToAdd61Jar"); //$NON-NLS-1$
	}
}
