package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.internal.core.utils.StatusUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * base implementation of an sca artifact with a property store
 */
public abstract class SCAArtifact<T> extends SCAArtifactBase implements ISCAArtifact<T> {
    
    /**
     * Per-artifact data. A HashMap with no locking, so it accepts null keys and values.
     */
    private Map<String, Object> properties;
    
    protected SCAArtifact(IProject parent, IResource resource) {
        super(parent, resource);
        properties = new HashMap<String, Object>();
    }

    @Override
    public IProject getParent () {
        return parent;
    }
    
    @Override
    public IResource getResource() {
        // the first resource is the artifact's primary resource
        if(getResources().isEmpty()) return null;
        // The first resource is the primary one.
        return getResources().get(0);
    }
    
    @Override
    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }
    
    @Override
    public Object getProperty(String key) {
        return properties.get(key);
    }
    
    @Override
    public Object removeProperty(String key) {
        return properties.remove(key);
    }

    
    /**
     * populate the data of the model object that the contract calls for. it is presumed that the repository is reachable
     * at the time of this call
     * @return the model object
     * @throws CoreException
     */
    protected abstract T getInternalModel() throws CoreException;
    
    @Override
    public final T getModelObject() throws CoreException {
        // Checked on every call. An inaccessible project (missing or closed) throws before the
        // subclass is reached.
        if (!parent.isAccessible())
        	throw new CoreException(StatusUtil.errorStatus(ModelMessages.bind(ModelMessages.ERR_PROJECT_INACCESSIBLE, parent.getName())));
        
        // This always runs with the parent project accessible.
        return getInternalModel();
    }
    
    /**
     * deletes every resource of this artifact
     */
    @Override
    public void delete(IProgressMonitor monitor) throws CoreException {
        // Resources are deleted in list order. A failure stops the loop and leaves the rest in
        // place.
        Iterator<IResource> itor = getResources().iterator();
        while(itor.hasNext())
            itor.next().delete(true, monitor);
    }

}
