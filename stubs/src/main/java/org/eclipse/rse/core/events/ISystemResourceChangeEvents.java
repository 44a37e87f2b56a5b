/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.events;

/** Event types. */
public interface ISystemResourceChangeEvents
{
    /** Refresh the given object and its children. */
    int EVENT_REFRESH = 82;
}
