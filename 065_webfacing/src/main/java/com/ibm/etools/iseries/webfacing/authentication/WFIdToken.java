/*
 * Wraps an EIM identity token obtained from a J2C identity-token connector that is found through
 * JNDI. generateIdToken must run first, and it stores a token only when the connection reports an
 * authenticated user name. The getters then read that stored token. toBytes, byteLength and
 * hasExpired dereference it, so they need a prior successful generation.
 */
package com.ibm.etools.iseries.webfacing.authentication;

import com.ibm.eim.token.IdentityToken;
import com.ibm.jca.idtoken.ConnectionFactoryImpl;
import com.ibm.jca.idtoken.ConnectionSpecImpl;
import com.ibm.jca.idtoken.IdentityTokenFactory;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;

public  class WFIdToken implements IWFIdentityTokenAE {
	
	public static final String copyright =
		new String("(c) Copyright IBM Corporation 2004. All rights reserved.");
	
	private static String sourceApplicationID = "5722-WDS WebSphere Development Studio: WebFacing";
	
	private IdentityToken _idToken = null;
	
	public WFIdToken() {;}
	    
	/**
	 * The caller's reference is tried first, then a shared fallback name. If both lookups fail, a
	 * message is printed and no token is stored. Connector errors are printed and then rethrown.
	 */
	public void generateIdToken(String idTokenReference) throws javax.resource.spi.SecurityException, Exception {
			ConnectionFactoryImpl cf = null;
			Context ic = null;
			
			// The reference is looked up relative to java:comp/env
			String fullIdTokenReference = new StringBuffer("java:comp/env/").append(idTokenReference).toString();
						
			try {
				ic = new InitialContext();
				cf = (ConnectionFactoryImpl)ic.lookup(fullIdTokenReference);
			}
			catch (Exception e) {
				try {
					cf = (ConnectionFactoryImpl)ic.lookup("java:comp/env/eis/IdentityToken_Shared_Reference");
				}
				catch (Exception e1) {
					System.out.println("The resource reference (JNDI name) for an identityToken connector was not set correctly in the web.xml");
				}
			}
			
			if (cf != null) {
					try {
						// A freshly generated instance ID and the fixed application ID together
						// identify the token's source on the connection spec.
						String sourceInstanceID = cf.generateInstanceID();
										
						ConnectionSpecImpl cs = new ConnectionSpecImpl(); 
						cs.setSourceInstanceID(sourceInstanceID);
						cs.setSourceApplicationID(sourceApplicationID);

						Connection cx = cf.getConnection(cs);

						// A null user name means no JAAS subject reached the connector.
						ConnectionMetaData md = cx.getMetaData();
						String username = md.getUserName();
						
						// With no user name the stored token is left as it was, which is null on a
						// new object.
						if (username == null)	
							System.out.println("The JAAS Subject object was not passed to the J2C connector, because WAS security is not correctly configured for the servlet.");
						else
							_idToken = ((IdentityTokenFactory)cx).generateIdentityToken();
					
						cx.close();
					}	
					catch (javax.resource.spi.SecurityException e) {
						System.out.println("The JAAS Subject object was not passed to the J2C connector, because WAS security is not correctly configured for the servlet.");
						System.out.println(e.getMessage());
						// Rethrown unchanged after logging, which keeps its specific security
						// exception type for the caller.
						throw e;
					}				
					catch (Exception e) {
						System.out.println(e.getMessage());
						throw e;
					}
			}
			return;
	}
	
	public IdentityToken getIdToken() {
		return _idToken;
	}
	
	public byte[] toBytes() {		
		return _idToken.toBytes();	// Call the toBytes() method of the Identity Token class
	}

	public int byteLength() {
		return (_idToken.toBytes()).length;
	}

	public IdentityToken toToken(byte[] token)
	{
		return null;
	}

	public String getPrincipal() {
		return null;
	}


	public boolean hasExpired() {
		// Expiry is reported through the token's destroyed state.
		return _idToken.isDestroyed();
	}
}
