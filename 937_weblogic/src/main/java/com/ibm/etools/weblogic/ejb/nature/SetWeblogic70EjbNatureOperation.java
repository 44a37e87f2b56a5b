/*
 * Supplies the WebLogic 7.0 values to the inherited EJB nature operation: the nature id, the
 * "wls70" output folder, the 7.0 jar path, the 7.0 error message and 7.0 descriptor creation. It
 * mirrors the 6.1 operation, with the version checks swapped.
 */
package com.ibm.etools.weblogic.ejb.nature;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.common.nature.SetWeblogicNatureOperation;
import com.ibm.etools.weblogic.ejb.action.CreateEJBDescriptorOperation;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class SetWeblogic70EjbNatureOperation extends SetWeblogicEjbNatureOperation {

	public SetWeblogic70EjbNatureOperation(IProject project) {
		super(project);
	}
	
	public String getNatureID() {
		return "com.ibm.etools.weblogic.ejb.WeblogicEJBNature70"; //$NON-NLS-1$
	}
	
	public IFolder getOutputFolder() {
		return project.getFolder("wls70");
	}

	public boolean shouldAddNature(IProject project) {
		// Returns false when the 7.0 runtime is already on the given project. It checks the
		// parameter rather than the project field.
		return !WeblogicEJBNature70.hasRuntime(project);
	}
	
	protected void createNecessaryDescriptors(){
		CreateEJBDescriptorOperation op = new CreateEJBDescriptorOperation(this.project);
		// Forwards this operation's overwrite setting, so descriptor creation follows the same
		// choice.
		op.setShouldOverwriteExistingDescriptor(shouldOverwriteExistingDescriptor());
		op.createDescriptors70();
	}

	protected IPath getWeblogicJarPath() {
		return CommonPlugin.getWeblogicJar70Path();
	}

	protected boolean hasOnlySelectedWeblogicNature() {
		// True only when 7.0 is present and 6.1 is absent. A project holding both gives false.
		return !WeblogicEJBNature61.hasRuntime(this.project) && WeblogicEJBNature70.hasRuntime(this.project);
	}
	
	protected String getUnableToAddWeblogicJarErrMessage() {
		return CommonPlugin.getResource("%unableToAdd70Jar"); //$NON-NLS-1$
	}
}
