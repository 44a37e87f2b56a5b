package com.ibm.etools.systems.projects.core.model;

/**
 * Defines types of resource change events that can occur.
 */
public interface IRemoteProjectResourceChangeEvents
{
    /**
     * Remote refresh event.
     */
    public final static int EVENT_REFRESH = 1;

    /**
     * Pushed to remote system change event.
     */
    public final static int EVENT_PUSHED = 2;

    /**
     * Pulled from remote host.
     */
    public final static int EVENT_PULLED = 3;

    /**
     * Remote context has changed.
     */
    public final static int EVENT_REMOTE_CONTEXT_CHANGED = 4;

    /**
     * Remote context has been added.
     */
    public final static int EVENT_REMOTE_CONTEXT_ADDED = 5;
}
