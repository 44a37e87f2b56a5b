/*
 * Stand-in for the maker's development-center connection service (com.ibm.db2.tools.dev.dc.svc.util), outside code
 * that is not fetched: connections are opened through the connector the host tool sets (its one-argument connect
 * method, found by name: see Connectable). Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.svc.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;

public class ConService
{
    private static ConService instance;
    private Connectable connector;

    public static synchronized ConService getInstance()
    {
        if (instance == null)
            instance = new ConService();
        return instance;
    }

    public void setConnecterForWSAD(Connectable connector) { this.connector = connector; }

    /** A JDBC connection for the routine-model connection, or null when no connector is set. */
    public Connection connect(Object connection) throws Exception
    {
        if (connector == null) return null;
        Method[] ms = connector.getClass().getMethods();
        for (int i = 0; i < ms.length; i++)
            if (ms[i].getName().equals("connect") && ms[i].getParameterTypes().length == 1 && ms[i].getParameterTypes()[0].isInstance(connection)) {
                try {
                    return (Connection) ms[i].invoke(connector, connection);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        throw new IllegalArgumentException("no connect method for " + connection);
    }

    private static final java.util.Map shared = new java.util.HashMap();

    /** The connection's shared JDBC connection, opened through the connector the first time. */
    public static synchronized Connection holdSharedConnection(Object connection) throws Exception
    {
        Connection c = (Connection) shared.get(connection);
        if (c == null || c.isClosed()) {
            c = getInstance().connect(connection);
            shared.put(connection, c);
        }
        return c;
    }

    /** Gives the shared connection back; it stays open for the next holder. */
    public static void releaseConnection(Object connection, Connection sqlConnection) { }

    /** After a failure on a shared connection: a closed one is forgotten, so the next hold reopens it. */
    public static synchronized void checkException(Exception e, Object connection, Connection sqlConnection)
    {
        try {
            if (sqlConnection == null || sqlConnection.isClosed()) shared.remove(connection);
        } catch (java.sql.SQLException x) {
            shared.remove(connection);
        }
    }
}
