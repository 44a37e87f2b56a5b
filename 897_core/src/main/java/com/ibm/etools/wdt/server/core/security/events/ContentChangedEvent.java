/*
 * Event holding only its source object; EventObject rejects a null source with an
 * IllegalArgumentException.
 */
package com.ibm.etools.wdt.server.core.security.events;

public class ContentChangedEvent extends AbstractSecurityEvent
{
    private static final long serialVersionUID = -9121760329822961093L;

    public ContentChangedEvent(Object source)
    {
        super(source);
    }
}
