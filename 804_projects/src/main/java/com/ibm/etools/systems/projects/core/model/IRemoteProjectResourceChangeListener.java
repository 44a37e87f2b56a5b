package com.ibm.etools.systems.projects.core.model;

import java.util.EventListener;

/**
 * Resource change listener used for monitoring changes to remote resources.
 */
public interface IRemoteProjectResourceChangeListener extends EventListener
{
    /**
     * Called when a remote project resource is changed.
     *
     * @param event
     */
    public void remoteProjectResourceChanged(IRemoteProjectResourceChangeEvent event);
}
