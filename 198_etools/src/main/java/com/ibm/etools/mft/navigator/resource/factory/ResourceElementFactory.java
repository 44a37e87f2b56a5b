package com.ibm.etools.mft.navigator.resource.factory;

import com.ibm.etools.mft.navigator.AbstractElementFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public abstract class  ResourceElementFactory extends AbstractElementFactory {
	
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    /**
     * Chooses the factory that matches the nature of the given project.
     * 
     * @param project the project to create a factory for
     * @return the factory for the project, or null if the project does not
     *         exist, is closed, or its natures cannot be read
     */
    
    public final static ResourceElementFactory getFactory(IProject project) {
        ResourceElementFactory controller = null;
        
        // Natures can only be queried on an existing, open project.
        if (project.exists() && project.isOpen()) {
            try {
                // Nature checks run in this order, so a project with both the message flow nature
                // and the message set nature gets a ResourceFlowFactory.
                if (project.hasNature("com.ibm.etools.mft.flow.messageflownature")) {
                    controller = new ResourceFlowFactory();
                } else if (project.hasNature("com.ibm.etools.msg.validation.msetnature")) {
                    controller = new ResourceMessageSetFactory();
                } else {// unrecognized project type
                    // Any open project with neither nature still gets a factory here, so null
                    // comes back only for a missing or closed project or a CoreException.
                    controller = new ResourceNonWMQIProjectFactory();
                }
            } catch (CoreException e) {
                // natures could not be read; no factory is returned
            }
        }
                
        return controller;
    }
    
}
