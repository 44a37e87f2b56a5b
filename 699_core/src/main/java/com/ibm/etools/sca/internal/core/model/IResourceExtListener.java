package com.ibm.etools.sca.internal.core.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * a plugin listening for resource changes
 */
public interface IResourceExtListener {
    
    /**
     * @return the extension of the file being listened for
     */
    public String getFileExtension();
    
    /**
     * handle a resource delta in a project that this listener is interested in.
     * @param project the project being changed
     * @param kind the type of change
     * @param flags the flags related to this change
     */
    public void handleProjectDelta(IProject project, int kind, int flags);

    /**
     * handle a change of a resource this listener is interested in.
     * @param resource the affected resource
     * @param kind the type of change
     */
    public void resourceChanged(IResource resource, int kind);
}
