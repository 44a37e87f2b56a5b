/*
 * A host connection that can be stored as an HTTP session attribute. Setup happens in the
 * WFConnectionBase constructor that each public constructor forwards to. The class itself adds
 * only the session-binding callbacks: binding does nothing, and unbinding calls deallocateLicense.
 */
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.net.Socket;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * This class represents a connection to the host.
 */
public class WFConnection extends WFConnectionBase implements HttpSessionBindingListener
{
	/**
	 * Lets subclasses create an instance without connection parameters; only the base no-argument
	 * constructor runs.
	 */
	protected WFConnection()
	{
	}

    public static final String COPYRIGHT = "© Copyright IBM Corp. 1999, 2007.  All Rights Reserved.";

    /**
     * Takes an already open Socket s along with the connection and session timeouts, and passes
     * every argument to the base in the same order.
     */
    public WFConnection(String host, String port, int connection_timeout,
                        int session_timeout, String user, String pwd, String kbtype,
                        int chrset, int codepage, int wstype, 
                        Socket s, boolean persistentConnection,
                        boolean interoperate, String uniqueId) throws WFConnectionException {
        super(host, port, connection_timeout, session_timeout, user, pwd, kbtype, chrset,
              codepage, wstype, s, persistentConnection, interoperate, uniqueId);
    }

    /**
     * Same as the socket overload, but without a socket.
     */
    public WFConnection(String host, String port, int connection_timeout, int session_timeout,
                 String user, String pwd, String kbtype, int chrset,
                 int codepage, int wstype,
                 boolean persistentConnection, boolean interoperate,
                 String uniqueId) throws WFConnectionException {
        super(host, port, connection_timeout, session_timeout, user, pwd, kbtype, chrset,
              codepage, wstype, persistentConnection, interoperate, uniqueId);
    }

    /**
     * Takes a command string and a single timeout instead of separate connection and session
     * timeouts.
     */
    public WFConnection(String host, String port, String user, String pwd,
                        String cmd, int timeout, String kbtype, int chrset,
                        int codepage, int wstype, boolean persistentConnection, String uniqueId) throws WFConnectionException {
        super(host, port, user, pwd, cmd, timeout, kbtype, chrset, codepage, wstype,
              persistentConnection, uniqueId);
    }

    /**
     * Shortest overload. Any settings it does not take are left to the base constructor.
     */
    public WFConnection(String host, String port, String user, String pwd,
                        String cmd, int timeout) throws WFConnectionException {

        super(host, port, user, pwd, cmd, timeout);
    }
    
    /* (non-Javadoc)
     * @see javax.servlet.http.HttpSessionBindingListener#valueBound(javax.servlet.http.HttpSessionBindingEvent)
     */
    public void valueBound(HttpSessionBindingEvent event) {
    }
    /* (non-Javadoc)
     * @see javax.servlet.http.HttpSessionBindingListener#valueUnbound(javax.servlet.http.HttpSessionBindingEvent)
     */
    public void valueUnbound(HttpSessionBindingEvent event) {
        // The servlet container calls this when the attribute is removed, replaced, or its session
        // is invalidated or times out.
        deallocateLicense();
    }   
}
