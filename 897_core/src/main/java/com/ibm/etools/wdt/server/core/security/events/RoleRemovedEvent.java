/*
 * Source-only event subclass with no added fields; its only data is reached through getSource.
 */
package com.ibm.etools.wdt.server.core.security.events;

public class RoleRemovedEvent extends AbstractSecurityEvent
{
    private static final long serialVersionUID = 9174144052900063599L;

    public RoleRemovedEvent(Object source)
    {
        super(source);
    }
}
