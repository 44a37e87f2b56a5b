/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Checks whether a host server answers on its port (a plain TCP connect to the service's port). */
public class AS400JPing
{
    private final String systemName;
    private final boolean ssl;
    private int timeout = 20000;

    public AS400JPing(String systemName)
    {
        this(systemName, AS400.COMMAND, false);
    }

    public AS400JPing(String systemName, int service, boolean useSSL)
    {
        this.systemName = systemName;
        this.ssl = useSSL;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    /** The host server port of a service (the standard ports). */
    static int portOf(int service, boolean ssl)
    {
        switch (service)
        {
        case AS400.FILE: return ssl ? 9473 : 8473;
        case AS400.PRINT: return ssl ? 9474 : 8474;
        case AS400.COMMAND: return ssl ? 9475 : 8475;
        case AS400.DATAQUEUE: return ssl ? 9472 : 8472;
        case AS400.DATABASE: return ssl ? 9471 : 8471;
        case AS400.RECORDACCESS: return ssl ? 9471 : 8471;
        case AS400.CENTRAL: return ssl ? 9470 : 8470;
        case AS400.SIGNON: return ssl ? 9476 : 8476;
        default: return ssl ? 9475 : 8475;
        }
    }

    public boolean ping(int service)
    {
        Socket s = new Socket();
        try
        {
            s.connect(new InetSocketAddress(systemName, portOf(service, ssl)), timeout);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            try
            {
                s.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    public boolean ping()
    {
        return ping(AS400.COMMAND);
    }
}
