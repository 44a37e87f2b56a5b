/*
 * Handle for one schema and its database proxy. The URI constructor takes the schema name from the
 * URI and builds a database proxy from the same URI with a null location. getTables and
 * getProcedures each use a new RDBProxyStore, which filters rows by the folder of this schema's
 * file location.
 */
package com.ibm.etools.mft.rdb;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import java.util.Collection;

import org.eclipse.emf.common.util.URI;

public class RDBSchemaProxy extends RDBBaseProxy {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+"US Government Users Restricted Rights - Use,duplication or disclosure "//$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private RDBDatabaseProxy db;

	public RDBSchemaProxy(RDBDatabaseProxy db, String schName, String schLoc) {
		super(schName, URI.createURI(schLoc));
		this.db = db;
	}
	
	/**
	 * The location may be null, as when a table or procedure proxy builds its schema from a URI.
	 */
	public RDBSchemaProxy(URI uri, URI location) {
		super(new RDBProtocol().getSchemaNameFromURI(uri), location);
		this.db = new RDBDatabaseProxy(uri, null);
	}
	
	public URI getRDBProtocolURI() {
		return URI.createURI(new RDBProtocol().composeUriForSchema(db.getName(), name));
	}
	
	public RDBDatabaseProxy getDatabase() {
		return db;
	}

	public Collection getTables() {
		return new RDBProxyStore().getTables(this);
	}

	public Collection getProcedures() {
		return new RDBProxyStore().getProcedures(this);
	}
}
