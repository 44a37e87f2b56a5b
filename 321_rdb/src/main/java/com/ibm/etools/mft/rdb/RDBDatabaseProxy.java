/*
 * Handle for one database, made of a name and a file location. It is built either directly or from
 * a protocol URI, from which only the database name is taken. getSchemas creates a new
 * RDBProxyStore on each call, so the dependency graph is queried again every time.
 */
package com.ibm.etools.mft.rdb;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import java.util.Collection;

import org.eclipse.emf.common.util.URI;

public class RDBDatabaseProxy extends RDBBaseProxy {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+"US Government Users Restricted Rights - Use,duplication or disclosure "//$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public RDBDatabaseProxy(String name, String location) {
		super(name, URI.createURI(location));
	}
	
	public RDBDatabaseProxy(URI uri, URI location) {
		super(new RDBProtocol().getDatabaseNameFromURI(uri), location);
	}
	
	public URI getRDBProtocolURI() {
		return URI.createURI(new RDBProtocol().composeUriForDatabase(name));
	}
	
	public Collection getSchemas() {
		return new RDBProxyStore().getSchemas(this);
	}
}
