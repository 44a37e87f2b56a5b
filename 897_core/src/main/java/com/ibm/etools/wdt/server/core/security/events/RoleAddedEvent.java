/*
 * Event holding just its source object, passed unchanged to EventObject and read back through
 * getSource.
 */
package com.ibm.etools.wdt.server.core.security.events;

public class RoleAddedEvent extends AbstractSecurityEvent
{
    private static final long serialVersionUID = 2630675630539436126L;

    public RoleAddedEvent(Object source)
    {
        super(source);
    }
}
