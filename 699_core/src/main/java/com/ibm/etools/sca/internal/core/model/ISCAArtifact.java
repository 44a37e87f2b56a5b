package com.ibm.etools.sca.internal.core.model;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An SCA artifact within a project, backed by one or more workspace resources
 * and providing access to its model object.
 */
public interface ISCAArtifact<T> extends IAdaptable {
    
    /**
     * The project that holds this artifact.
     */
    public IProject getParent();
    /**
     * The primary resource. In SCAArtifact this is the first entry of getResources(), or null when
     * that list is empty.
     */
    public IResource getResource();
    public List<IResource> getResources();
    /**
     * In SCAArtifact this throws CoreException when the parent project is not accessible.
     */
    public T getModelObject() throws CoreException;
    
    /**
     * associates an object with a related key. This object can be stored in the
     * scope of this artifact and can be later retrieved via {@link #getProperty(String)}
     * @param key the key to be used later to retrieve the object
     * @param value the value / data to be stored in this artifact.
     */
    public void setProperty(String key, Object value);

    /**
     * @param key the key to retrieve the data
     * @return the data stored in the artifact scope for the specified key
     */
    public Object getProperty(String key);
    
    /**
     * same as {@link #getProperty(String)} but also removes the object from
     * the artifact scope
     * @param key the key to retrieve the data
     * @return the data that was set with the specified key
     */
    public Object removeProperty(String key);
    
    /**
     * Removes the artifact's backing resources. SCAArtifact force-deletes each one.
     */
    public void delete(IProgressMonitor monitor) throws CoreException;
}
