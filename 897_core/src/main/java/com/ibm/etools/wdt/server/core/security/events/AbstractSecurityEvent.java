package com.ibm.etools.wdt.server.core.security.events;

import java.util.EventObject;

/**
 * <p>
 * This class acts as the base class for all of the security events.
 * </p>
 */
public class AbstractSecurityEvent extends EventObject
{
    private static final long serialVersionUID = -7128873985197301643L;

    /**
     * EventObject rejects a null source with IllegalArgumentException, so every security event
     * needs a non-null source.
     */
    public AbstractSecurityEvent(Object object)
    {
        super(object);
    }
}
