/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.events;

/** A change to the RSE model: a connection, profile, filter ... added, removed, renamed or changed. */
public interface ISystemModelChangeEvent
{
    /** What happened: ISystemModelChangeEvents.SYSTEM_RESOURCE_ADDED (1), _REMOVED (2), _CHANGED (4), _RENAMED (8). */
    int getEventType();

    /** What kind of object: ISystemModelChangeEvents.SYSTEM_RESOURCETYPE_PROFILE (1), _CONNECTION (2), ... */
    int getResourceType();

    Object getResource();

    /** The name before a rename; null otherwise. */
    String getOldName();
}
