/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.events;

/** A change of a resource shown in the remote systems views. */
public interface ISystemResourceChangeEvent
{
    Object getSource();

    /** One of ISystemResourceChangeEvents' EVENT_ constants. */
    int getType();

    Object getParent();

    /** The parent of the parent of the changed resource; null when the event has none. */
    default Object getGrandParent()
    {
        return null;
    }
}
