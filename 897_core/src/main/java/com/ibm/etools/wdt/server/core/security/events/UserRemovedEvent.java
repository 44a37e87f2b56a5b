/*
 * Source-only event; serialization relies on this serialVersionUID matching on both ends.
 */
package com.ibm.etools.wdt.server.core.security.events;

public class UserRemovedEvent extends AbstractSecurityEvent
{
    private static final long serialVersionUID = -4084834648410254815L;

    public UserRemovedEvent(Object source)
    {
        super(source);
    }
}
