/*
 * Fills in the 6.1 hooks of the WebLogic web nature operation: the nature id, the wls61 output
 * folder, the 6.1 jar path, the error text used when that jar can't be added, and descriptor
 * creation through CreateWebDescriptor61Operation. The superclasses decide when each hook is
 * called.
 */
package com.ibm.etools.weblogic.web.nature;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.web.action.CreateWebDescriptor61Operation;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class SetWeblogic61WebNatureOperation extends SetWeblogicWebNatureOperation {
    
    public SetWeblogic61WebNatureOperation(IProject p) {
        super(p);
    }
    
    public String getNatureID() {
        return WeblogicWebNature61.NATURE_ID;
    }
    
    public IFolder getOutputFolder() {
    		return project.getFolder("wls61");
    }
    
    /**
     * Checks the project passed in, not the field with the same name. The nature is added only
     * when that project does not already have the 6.1 nature.
     */
    public boolean shouldAddNature(IProject project) {
        return !WeblogicWebNature61.hasRuntime(project);
    }
       
    protected void createNecessaryDescriptors() {
    		CreateWebDescriptor61Operation cwdo = new CreateWebDescriptor61Operation(project);
    		// Passes this operation's overwrite setting on, so the descriptor step follows the
    		// same choice.
    		cwdo.setShouldOverwriteExistingDescriptor(shouldOverwriteExistingDescriptor());
    		cwdo.createDescriptors();
    }
    
    protected IPath getWeblogicJarPath() {
        return CommonPlugin.getWeblogicJar61Path();
    }
    
    /**
     * True only when the project has the 6.1 nature and lacks the 7.0 one. A project with both
     * natures, or with neither, gives false.
     */
    protected boolean hasOnlySelectedWeblogicNature() {
        return WeblogicWebNature61.hasRuntime(project) && !WeblogicWebNature70.hasRuntime(project); 
    }
    
    protected String getUnableToAddWeblogicJarErrMessage() {
    		// Looks up the plugin resource string for the %-prefixed key.
    		return CommonPlugin.getResource("%unableToAdd61Jar");
    }
}
