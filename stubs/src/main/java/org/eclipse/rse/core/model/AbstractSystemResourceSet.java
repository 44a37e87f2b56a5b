/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** The list and message of a resource set. */
public abstract class AbstractSystemResourceSet implements ISystemResourceSet
{
    private final List<Object> resources = new ArrayList<Object>();
    private SystemMessage message;

    protected AbstractSystemResourceSet()
    {
    }

    protected AbstractSystemResourceSet(List resourceSet)
    {
        if (resourceSet != null)
            resources.addAll(resourceSet);
    }

    public int size()
    {
        return resources.size();
    }

    public Object get(int index)
    {
        return resources.get(index);
    }

    public List getResourceSet()
    {
        return resources;
    }

    public void addResource(Object resource)
    {
        resources.add(resource);
    }

    public boolean hasMessage()
    {
        return message != null;
    }

    public SystemMessage getMessage()
    {
        return message;
    }

    public void setMessage(SystemMessage message)
    {
        this.message = message;
    }
}
