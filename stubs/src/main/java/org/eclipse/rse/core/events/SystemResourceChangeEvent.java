/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.events;

import java.util.EventObject;

public class SystemResourceChangeEvent extends EventObject implements ISystemResourceChangeEvent
{
    private static final long serialVersionUID = 1L;

    private final int type;
    private Object parent;
    private Object grandParent;

    public SystemResourceChangeEvent(Object source, int type, Object parent)
    {
        super(source);
        this.type = type;
        this.parent = parent;
    }

    public int getType()
    {
        return type;
    }

    public Object getParent()
    {
        return parent;
    }

    public void setParent(Object parent)
    {
        this.parent = parent;
    }

    public Object getGrandParent()
    {
        return grandParent;
    }

    public void setGrandParent(Object grandParent)
    {
        this.grandParent = grandParent;
    }
}
