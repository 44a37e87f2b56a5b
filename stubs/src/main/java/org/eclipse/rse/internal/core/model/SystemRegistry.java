/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.core.model;

/** The registry RSECorePlugin hands out; it keeps the model change listeners. */
public class SystemRegistry extends org.eclipse.rse.core.model.SystemRegistry
{
    private final SystemModelChangeEventManager modelListenerManager = new SystemModelChangeEventManager();

    public void addSystemModelChangeListener(org.eclipse.rse.core.events.ISystemModelChangeListener l)
    {
        modelListenerManager.addSystemModelChangeListener(l);
    }

    public void removeSystemModelChangeListener(org.eclipse.rse.core.events.ISystemModelChangeListener l)
    {
        modelListenerManager.removeSystemModelChangeListener(l);
    }

    public void fireModelChangeEvent(int eventType, int resourceType, Object resource, String oldName)
    {
        modelListenerManager.notify(new org.eclipse.rse.core.events.SystemModelChangeEvent(eventType, resourceType, resource, oldName));
    }
}
