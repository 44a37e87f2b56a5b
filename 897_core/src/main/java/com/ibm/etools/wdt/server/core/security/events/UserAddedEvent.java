/*
 * Carries only the source object; a null source fails in the EventObject constructor.
 */
package com.ibm.etools.wdt.server.core.security.events;

public class UserAddedEvent extends AbstractSecurityEvent
{

    private static final long serialVersionUID = -3143769082476342371L;

    public UserAddedEvent(Object source)
    {
        super(source);
    }
}
