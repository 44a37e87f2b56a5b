/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.events;

/** A remote resource change event: type, resource, its parent and subsystem (and old names of a rename). */
public class SystemRemoteChangeEvent implements ISystemRemoteChangeEvent
{
    private final int eventType;
    private final Object resource, resourceParent;
    private final org.eclipse.rse.core.subsystems.ISubSystem subsystem;
    private final String[] oldNames;

    public SystemRemoteChangeEvent(int eventType, Object resource, Object resourceParent, org.eclipse.rse.core.subsystems.ISubSystem subsystem)
    {
        this(eventType, resource, resourceParent, subsystem, null);
    }

    public SystemRemoteChangeEvent(int eventType, Object resource, Object resourceParent, org.eclipse.rse.core.subsystems.ISubSystem subsystem, String[] oldNames)
    {
        this.eventType = eventType;
        this.resource = resource;
        this.resourceParent = resourceParent;
        this.subsystem = subsystem;
        this.oldNames = oldNames;
    }

    public int getEventType() { return eventType; }
    public Object getResource() { return resource; }
    public Object getResourceParent() { return resourceParent; }
    public org.eclipse.rse.core.subsystems.ISubSystem getSubSystem() { return subsystem; }
    public String[] getOldNames() { return oldNames; }
}
