/*
 * Event carrying its source plus a second object, which getUser returns exactly as passed in.
 */
package com.ibm.etools.wdt.server.core.security.events;

public class UserAddedToGroupEvent extends AbstractSecurityEvent
{
    private static final long serialVersionUID = 2268109626600495305L;
    /**
     * Not null-checked; set once by the constructor and never reassigned.
     */
    private Object user;

    public UserAddedToGroupEvent(Object source, Object user)
    {
        super(source);
        this.user = user;
    }

    public Object getUser()
    {
        return this.user;
    }
}
