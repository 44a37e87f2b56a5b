/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.events;

/** A model change event as the registry fires it. */
public class SystemModelChangeEvent implements ISystemModelChangeEvent
{
    private final int eventType;
    private final int resourceType;
    private final Object resource;
    private final String oldName;

    public SystemModelChangeEvent(int eventType, int resourceType, Object resource, String oldName)
    {
        this.eventType = eventType;
        this.resourceType = resourceType;
        this.resource = resource;
        this.oldName = oldName;
    }

    public int getEventType() { return eventType; }
    public int getResourceType() { return resourceType; }
    public Object getResource() { return resource; }
    public String getOldName() { return oldName; }
}
