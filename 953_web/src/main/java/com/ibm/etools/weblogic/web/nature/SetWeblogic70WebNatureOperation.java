/*
 * Fills in the 7.0 hooks of the WebLogic web nature operation: the nature id, the wls70 output
 * folder, the 7.0 jar path, the error text used when that jar can't be added, and descriptor
 * creation through CreateWebDescriptor70Operation. The superclasses decide when each hook is
 * called.
 */
package com.ibm.etools.weblogic.web.nature;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.web.action.CreateWebDescriptor70Operation;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class SetWeblogic70WebNatureOperation extends SetWeblogicWebNatureOperation {
    
    public SetWeblogic70WebNatureOperation(IProject p) {
        super(p);
    }
    
    public String getNatureID() {
        return WeblogicWebNature70.NATURE_ID;
    }

    public IFolder getOutputFolder() {
    		return project.getFolder("wls70");
    }    
    
    /**
     * Checks the project passed in, not the field with the same name. The nature is added only
     * when that project does not already have the 7.0 nature.
     */
    public boolean shouldAddNature(IProject project) {
        return !WeblogicWebNature70.hasRuntime(project);
    }
    
    protected void createNecessaryDescriptors() {
    		CreateWebDescriptor70Operation cwdo = new CreateWebDescriptor70Operation(project);
    		// Passes this operation's overwrite setting on, so the descriptor step follows the
    		// same choice.
    		cwdo.setShouldOverwriteExistingDescriptor(shouldOverwriteExistingDescriptor());
    		cwdo.createDescriptors();
    }    
    
    protected IPath getWeblogicJarPath() {
        return CommonPlugin.getWeblogicJar70Path();
    }
    
    /**
     * True only when the project has the 7.0 nature and lacks the 6.1 one. A project with both
     * natures, or with neither, gives false.
     */
    protected boolean hasOnlySelectedWeblogicNature() {    	
    	return !WeblogicWebNature61.hasRuntime(project) && WeblogicWebNature70.hasRuntime(project);    	    	
    }
    
    protected String getUnableToAddWeblogicJarErrMessage() {
    		// Looks up the plugin resource string for the %-prefixed key.
    		return CommonPlugin.getResource("%unableToAdd70Jar");
    }
}
