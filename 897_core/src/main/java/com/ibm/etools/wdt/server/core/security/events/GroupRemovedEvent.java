/*
 * Source-only event; keeping serialVersionUID fixed lets previously serialized instances still
 * deserialize.
 */
package com.ibm.etools.wdt.server.core.security.events;

public class GroupRemovedEvent extends AbstractSecurityEvent
{
    private static final long serialVersionUID = -866689279835509551L;

    public GroupRemovedEvent(Object source)
    {
        super(source);
    }
    
}
