/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.events;

/** A change of a remote resource (created, deleted, renamed, changed: ISystemRemoteChangeEvents types). */
public interface ISystemRemoteChangeEvent
{
    int getEventType();

    Object getResource();

    Object getResourceParent();

    org.eclipse.rse.core.subsystems.ISubSystem getSubSystem();

    /** The former names of a renamed resource; null for other events. */
    String[] getOldNames();
}
