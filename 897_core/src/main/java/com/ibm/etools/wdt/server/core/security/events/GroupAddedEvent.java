/*
 * Event carrying nothing beyond its source, so only its class distinguishes it from the other
 * events.
 */
package com.ibm.etools.wdt.server.core.security.events;

public class GroupAddedEvent extends AbstractSecurityEvent
{
    private static final long serialVersionUID = -412601264871769812L;

    public GroupAddedEvent(Object source)
    {
        super(source);
    }
}
