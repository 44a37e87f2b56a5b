/*
 * Lets the platform adapt SCA artifacts to IResource or IFile by handing back the artifact's
 * primary resource.
 */
package com.ibm.etools.sca.internal.core.model;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * adapts an {@link ISCAArtifact} to its {@link IResource} / {@link IFile}
 */
public class FileAdapterFactory implements IAdapterFactory {

    @SuppressWarnings("unchecked")
    public Class[] getAdapterList() {
        return new Class[] {IResource.class, IFile.class};
    }

    @SuppressWarnings("unchecked")
    public Object getAdapter(Object adaptableObject, Class adapterType) {
        // Objects that are not SCA artifacts cannot be adapted, so null is returned.
        if (!(adaptableObject instanceof ISCAArtifact<?>))
            return null;

        ISCAArtifact artifact = (ISCAArtifact<?>) adaptableObject;
        // The primary resource is cast to the requested type, and a null resource yields null.
        return adapterType.cast(artifact.getResource()); 
    }
}
