/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.events;

/** The event and resource types of ISystemModelChangeEvent. */
public interface ISystemModelChangeEvents
{
    int SYSTEM_RESOURCE_ADDED = 1;
    int SYSTEM_RESOURCE_REMOVED = 2;
    int SYSTEM_RESOURCE_CHANGED = 4;
    int SYSTEM_RESOURCE_RENAMED = 8;

    int SYSTEM_RESOURCETYPE_PROFILE = 1;
    int SYSTEM_RESOURCETYPE_CONNECTION = 2;
    int SYSTEM_RESOURCETYPE_SUBSYSTEM = 4;
}
