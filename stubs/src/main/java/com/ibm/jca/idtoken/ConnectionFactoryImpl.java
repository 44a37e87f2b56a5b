/*
 * Stand-in for the identity token J2C connector (com.ibm.jca.idtoken), the maker's library, not
 * fetched; the application server that would host it is not here either. Only the members the
 * project calls are present.
 */
package com.ibm.jca.idtoken;

import java.security.AccessController;
import java.security.Principal;
import java.util.Iterator;
import java.util.UUID;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.Interaction;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.ResultSetInfo;
import javax.resource.spi.SecurityException;
import javax.security.auth.Subject;

import com.ibm.eim.token.IdentityToken;

/**
 * The connector's connection factory, as an application finds it in JNDI. A connection is opened
 * for the user of the JAAS subject the calling code runs as (the server passes it in when its
 * security is set up); with no subject its user name is null.
 */
public class ConnectionFactoryImpl
{
    /** A new identifier for one requesting instance. */
    public String generateInstanceID()
    {
        return UUID.randomUUID().toString();
    }

    public Connection getConnection(ConnectionSpec spec) throws ResourceException
    {
        if (!(spec instanceof ConnectionSpecImpl))
            throw new SecurityException("An identity token connection needs a ConnectionSpecImpl");
        ConnectionSpecImpl idSpec = (ConnectionSpecImpl) spec;
        if (idSpec.getSourceInstanceID() == null)
            throw new SecurityException("No source instance ID was given");
        return new IdentityTokenConnection(currentUser(), idSpec);
    }

    private static String currentUser()
    {
        Subject subject = Subject.getSubject(AccessController.getContext());
        if (subject == null)
            return null;
        Iterator principals = subject.getPrincipals().iterator();
        return principals.hasNext() ? ((Principal) principals.next()).getName() : null;
    }

    private static class IdentityTokenConnection implements Connection, IdentityTokenFactory, ConnectionMetaData
    {
        private final String userName;
        private final ConnectionSpecImpl spec;
        private boolean closed;

        IdentityTokenConnection(String userName, ConnectionSpecImpl spec)
        {
            this.userName = userName;
            this.spec = spec;
        }

        public IdentityToken generateIdentityToken() throws ResourceException
        {
            if (closed)
                throw new ResourceException("The connection is closed");
            if (userName == null)
                throw new SecurityException("No authenticated user reached the connector");
            return new IdentityToken(userName, spec.getSourceApplicationID(), spec.getSourceInstanceID(), System.currentTimeMillis());
        }

        public ConnectionMetaData getMetaData()
        {
            return this;
        }

        public String getUserName()
        {
            return userName;
        }

        public String getEISProductName()
        {
            return "Identity token connector";
        }

        public String getEISProductVersion()
        {
            return "1.0";
        }

        public void close()
        {
            closed = true;
        }

        public Interaction createInteraction() throws ResourceException
        {
            throw new javax.resource.NotSupportedException("Identity token connections have no interactions");
        }

        public LocalTransaction getLocalTransaction() throws ResourceException
        {
            throw new javax.resource.NotSupportedException("Identity token connections have no transactions");
        }

        public ResultSetInfo getResultSetInfo() throws ResourceException
        {
            throw new javax.resource.NotSupportedException("Identity token connections have no result sets");
        }
    }
}
