/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.core.model;

import java.util.ArrayList;
import java.util.List;

/** Keeps the listeners told of changes to the RSE model (connections, profiles, filters). */
public class SystemModelChangeEventManager
{
    private final List<Object> listeners = new ArrayList<Object>();

    public void addSystemModelChangeListener(Object listener)
    {
        listeners.add(listener);
    }

    public void removeSystemModelChangeListener(Object listener)
    {
        listeners.remove(listener);
    }

    /** Tells each model change listener of the event. */
    public void notify(org.eclipse.rse.core.events.ISystemModelChangeEvent event)
    {
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++)
            if (all[i] instanceof org.eclipse.rse.core.events.ISystemModelChangeListener)
                ((org.eclipse.rse.core.events.ISystemModelChangeListener) all[i]).systemModelResourceChanged(event);
    }
}
