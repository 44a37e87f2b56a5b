/*
 * Stand-in for the Enterprise Identity Mapping token library (com.ibm.eim.token), the maker's
 * library, not fetched. Only the members the project calls are present.
 */
package com.ibm.eim.token;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An identity token: who the user is (the principal a server authenticated), which application
 * and instance vouched for it, and when; its byte form carries these fields in order.
 */
public class IdentityToken
{
    private final String userName;
    private final String sourceApplicationID;
    private final String sourceInstanceID;
    private final long timestamp;
    private boolean destroyed;

    public IdentityToken(String userName, String sourceApplicationID, String sourceInstanceID, long timestamp)
    {
        this.userName = userName;
        this.sourceApplicationID = sourceApplicationID;
        this.sourceInstanceID = sourceInstanceID;
        this.timestamp = timestamp;
    }

    public String getUserName()
    {
        return userName;
    }

    public byte[] toBytes()
    {
        if (destroyed)
            throw new IllegalStateException("The identity token has been destroyed");
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(userName);
            out.writeUTF(sourceApplicationID == null ? "" : sourceApplicationID);
            out.writeUTF(sourceInstanceID == null ? "" : sourceInstanceID);
            out.writeLong(timestamp);
            out.close();
            return bytes.toByteArray();
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the token unusable. */
    public void destroy()
    {
        destroyed = true;
    }

    public boolean isDestroyed()
    {
        return destroyed;
    }
}
