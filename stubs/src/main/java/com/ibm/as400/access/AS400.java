/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;

/** A named IBM i system; connecting to it always fails, since no such system is reachable here. */
public class AS400 implements Serializable
{
    public static final int FILE = 0;
    public static final int COMMAND = 2;
    public static final int DATABASE = 4;
    public static final int RECORDACCESS = 5;

    private String systemName = "";
    private String userId = "";
    private boolean mustUseSockets;

    public AS400()
    {
    }

    public AS400(String systemName)
    {
        this.systemName = systemName == null ? "" : systemName;
    }

    /** A system signed on to with a user profile and password (kept only for the sign-on, which never happens here). */
    public AS400(String systemName, String userId, String password)
    {
        this(systemName);
        this.userId = userId == null ? "" : userId.toUpperCase();
    }

    /** A new object for the same system and user, with connections of its own. */
    public AS400(AS400 system)
    {
        this(system.systemName);
        this.userId = system.userId;
        this.mustUseSockets = system.mustUseSockets;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId) throws PropertyVetoException
    {
        if (userId == null)
            throw new NullPointerException("userId");
        this.userId = userId.toUpperCase();
    }

    /** The password for the sign-on (which never happens here: it is not kept). */
    public void setPassword(String password)
    {
        if (password == null)
            throw new NullPointerException("password");
    }

    /** Ends every service connection (none is ever open here), so that the next use connects again. */
    public void resetAllServices()
    {
        disconnectAllServices();
    }

    /** Whether the program runs on the system itself; never, here. */
    public boolean isLocal()
    {
        return false;
    }

    /** Whether sign-on prompts may be shown; no prompt is ever shown here. */
    public void setGuiAvailable(boolean guiAvailable)
    {
    }

    public void setMustUseSockets(boolean mustUseSockets)
    {
        this.mustUseSockets = mustUseSockets;
    }

    /** Whether a service is connected; none ever is here. */
    public boolean isConnected(int service)
    {
        return false;
    }

    /** The system's CCSID; without a connection, the best guess for the locale: 37. */
    public int getCcsid()
    {
        try
        {
            connectService(COMMAND);
        }
        catch (Exception e)
        {
            // not reachable: fall back to the guess
        }
        return 37;
    }

    /** Packs version, release and modification into one number, so later levels compare greater. */
    public static int generateVRM(int version, int release, int modification)
    {
        return (version << 16) | (release << 8) | modification;
    }

    /** Ends every service connection; none is ever open here. */
    public void disconnectAllServices()
    {
    }

    public String getSystemName()
    {
        return systemName;
    }

    public void setSystemName(String systemName) throws PropertyVetoException
    {
        if (systemName == null)
            throw new NullPointerException("systemName");
        this.systemName = systemName;
    }

    /** Always fails: there is no IBM i host to connect to. */
    public void connectService(int service) throws AS400SecurityException, IOException
    {
        throw new ConnectException(noSystemMessage(systemName));
    }

    /** The version of the system's operating system, which needs a connection. */
    public int getVRM() throws AS400SecurityException, IOException
    {
        connectService(COMMAND);
        return 0;
    }

    static String noSystemMessage(String systemName)
    {
        if (systemName == null || systemName.trim().length() == 0)
            return "No IBM i system name was given, and no IBM i system is reachable here";
        return "Cannot connect to IBM i system \"" + systemName + "\": no IBM i system is reachable here";
    }

    /** Whether any service is connected; none ever is here. */
    public boolean isConnected()
    {
        return false;
    }

    /** The version of the system's operating system, which needs a connection. */
    public int getVersion() throws AS400SecurityException, IOException
    {
        return getVRM() >> 16;
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    public static final int PRINT = 1;
    public static final int DATAQUEUE = 3;
    public static final int CENTRAL = 6;
    public static final int SIGNON = 7;

    /** The release of the system's VRM (no system is reachable: this connects and fails). */
    public int getRelease() throws AS400SecurityException, IOException
    {
        return (getVRM() >> 8) & 0xFF;
    }

    public int getModification() throws AS400SecurityException, IOException
    {
        return getVRM() & 0xFF;
    }

    public void disconnectService(int service)
    {
    }

    /** Changes the user profile's password on the system, which needs a connection (so it fails here). */
    public void changePassword(String oldPassword, String newPassword) throws AS400SecurityException, IOException
    {
        if (oldPassword == null || newPassword == null)
            throw new NullPointerException(oldPassword == null ? "oldPassword" : "newPassword");
        connectService(COMMAND);
    }
}
