/*
 * Stand-in for the identity token J2C connector (com.ibm.jca.idtoken), the maker's library, not
 * fetched; the application server that would host it is not here either. Only the members the
 * project calls are present.
 */
package com.ibm.jca.idtoken;

import javax.resource.cci.ConnectionSpec;

/** Names the application, and its instance, that asks for identity tokens. */
public class ConnectionSpecImpl implements ConnectionSpec
{
    private String sourceInstanceID;
    private String sourceApplicationID;

    public void setSourceInstanceID(String sourceInstanceID)
    {
        this.sourceInstanceID = sourceInstanceID;
    }

    public String getSourceInstanceID()
    {
        return sourceInstanceID;
    }

    public void setSourceApplicationID(String sourceApplicationID)
    {
        this.sourceApplicationID = sourceApplicationID;
    }

    public String getSourceApplicationID()
    {
        return sourceApplicationID;
    }
}
