package com.ibm.etools.systems.projects.core.model;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

import org.eclipse.core.resources.IResource;

/**
 * Resource change event defined for changes to remote resources.
 */
public interface IRemoteProjectResourceChangeEvent
{
    /**
     * Returns the IResource resource.
     * 
     * @return
     */
    public IResource getResource();

    /**
     * Returns the array of IResource objects.
     * 
     * @return
     */
    public IResource[] getResources();

    /**
     * Returns the type of resource change event.
     * 
     * @return
     */
    public int getType();

    /**
     * Sets the type of resource change event.
     * 
     * @param type
     */
    public void setType(int type);

    /**
     * Return the resources that were out of context during the given event.
     * 
     * @return
     */
    public IResource[] getChangedOutOfContextResources();

    /**
     * Returns the new remote context as a result of this resource change event.
     * 
     * @return
     */
    public IRemoteContext getRemoteContext();

    /**
     * Return the previous remote context.
     * 
     * @return
     */
    public IRemoteContext getPreviousRemoteContext();
}
