package com.ibm.etools.sca.internal.ui.navigator;

import org.eclipse.core.resources.IProject;

/**
 * Implementers of this interface will receive notifications about project-based actions that occur in the Project Explorer View
 * 
 *
 */
public interface IProjectBasedProvider {

    /**
     * Called when a SCA project is being deleted
     * 
     * @param project The SCA project that is being deleted
     */
    public void handleDelete(IProject project);

    
}
