package com.ibm.etools.iseries.webfacing.authentication;

import com.ibm.eim.token.IdentityToken;
import com.ibm.jca.idtoken.ConnectionFactoryImpl;
import com.ibm.jca.idtoken.ConnectionSpecImpl;
import com.ibm.jca.idtoken.IdentityTokenFactory;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.resource.cci.Connection;

/**
 * Generates an identity token through a J2C identity token connector.
 * 
 */
public class WFIdToken implements IWFIdentityTokenAE
{
	public final static String copyright = new String("(c) Copyright IBM Corporation 2004. All rights reserved.");  

    private static String SOURCE_APPLICATION_ID = "5722-WDS WebSphere Development Studio: WebFacing"; //$NON-NLS-1$
    private IdentityToken _idToken = null;
    
	 /**
	  * Looks up the identity token connection factory under the given resource reference
	  * (falling back to the shared default reference), opens a connection with a freshly
	  * generated source instance ID and stores the identity token it generates.
	  */
	public void generateIdToken(String jndiName) throws javax.resource.spi.SecurityException, Exception 
	{
		ConnectionFactoryImpl connFactory = null; // The factory is used to generate the instance identifier. 
		Context ic = null;
		
		// Create the JNDI name string
		StringBuffer buffer3 = new StringBuffer("java:comp/env/");
		buffer3.append(jndiName);
		String tempName = buffer3.toString();

		/*
		 * The jndi name (ie:  "java:comp/env/" + name) is set from the web.xml file
		 */
		try {
			ic = new InitialContext();			
			// Falls back to the shared default reference only if this lookup throws; a lookup that
			// succeeds but casts to another type also lands in the fallback.
			connFactory = (ConnectionFactoryImpl) ic.lookup(tempName);
		}catch( Exception ex )
		{
			try{
				//The JNDI name was not set correctly, use the default ("eis/IdentityToken_Shared_Reference")
				connFactory = (ConnectionFactoryImpl) ic.lookup("java:comp/env/eis/IdentityToken_Shared_Reference");			
			}catch( Exception iex )
			{
				// When both lookups fail, connFactory stays null, the method returns without
				// throwing and _idToken keeps its earlier value.
				System.out.println( "The resource reference (JNDI name) for an identityToken connector was not set correctly in the web.xml" );
			}
		}
		if (connFactory!=null)
		{
			try
			{
				
				// Each call creates a new instance ID, so each connection carries its own source
				// instance identity.
				String sourceInstanceID = connFactory.generateInstanceID();
				// Need to supply the generated source instance identifier and 
				// a source application identifier to the connector's connection factory 
				// via a (connection) spec object.
				ConnectionSpecImpl connSpec = new ConnectionSpecImpl();
				connSpec.setSourceInstanceID(sourceInstanceID);				
				connSpec.setSourceApplicationID(SOURCE_APPLICATION_ID);
				
				Connection conn = (Connection) connFactory.getConnection(connSpec);
				// If WAS security is not configured properly the Subject object is not passed
				// to the connector and the user name will be null.
				if ( conn.getMetaData().getUserName() == null )
				{
				    System.out.println("The JAAS Subject object was not passed to the J2C connector, because WAS security is not correctly configured for the servlet.");
				}
				else{
				    // A connection whose metadata reports a user name is used directly as the
				    // token factory.
				    IdentityTokenFactory idTokenFactory = (com.ibm.jca.idtoken.IdentityTokenFactory)conn;
					_idToken =  (IdentityToken)idTokenFactory.generateIdentityToken();
				}
				// Runs only if no exception is thrown, so a failure above leaves the connection
				// open.
				conn.close();
			}
			catch( javax.resource.spi.SecurityException se )
			{   
				System.out.println("The JAAS Subject object was not passed to the J2C connector, because WAS security is not correctly configured for the servlet.");
				System.out.println(se.getMessage());
				// Rethrown after logging so callers can tell a security setup failure from other
				// connector errors.
				throw se;
			}
			catch (Exception ex )
			{
				System.out.println(ex.getMessage());
				throw ex;
			}			
		}
	}
	    
    public IdentityToken getIdToken()
    {
        return _idToken;  
    }

	/**
	 * Needs a successful generateIdToken first; while _idToken is null this throws
	 * NullPointerException.
	 */
	public byte[] toBytes()
	{
		 return _idToken.toBytes();
	}

	public int byteLength()
	{
		return _idToken.toBytes().length;
	}

	public IdentityToken toToken(byte[] idToken)
	{
		return null;	
	}

	public String getPrincipal()
	{
		return null;
	}

	public boolean hasExpired()
	{
		// A token counts as expired once it has been destroyed.
		return _idToken.isDestroyed();
	}

}
