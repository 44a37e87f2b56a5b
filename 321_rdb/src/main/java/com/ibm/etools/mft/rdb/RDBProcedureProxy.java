/*
 * Handle for one stored procedure, named by its signature rather than a plain name, and tied to
 * schema and database proxies. getRDBProtocolURI uses the stored-procedure protocol to combine the
 * database name, schema name and signature.
 */
package com.ibm.etools.mft.rdb;

import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;

import org.eclipse.emf.common.util.URI;

public class RDBProcedureProxy extends RDBBaseProxy {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+"US Government Users Restricted Rights - Use,duplication or disclosure "//$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private RDBDatabaseProxy database;
	private RDBSchemaProxy schema;

	public RDBProcedureProxy(RDBDatabaseProxy db, RDBSchemaProxy schema, String procName, String location) {
		super(procName, URI.createURI(location));
		this.database = db;
		this.schema = schema;
	}
	
	/**
	 * The signature, the schema proxy and the database all come from the same URI. The schema is
	 * given a null location, and the database is taken from that schema.
	 */
	public RDBProcedureProxy(URI uri, URI location) {
		super(new RDBSPProtocol().getProcedureSignatureFromURI(uri), location);
		schema = new RDBSchemaProxy(uri, null);
	    database = schema.getDatabase();
	}
	
	public URI getRDBProtocolURI() {
		return URI.createURI(new RDBSPProtocol().composeUriForProcedure(database.getName(), schema.getName(), name));
	}
	
	public RDBDatabaseProxy getDatabase() {
		return database;
	}
	
	public RDBSchemaProxy getSchema() {
		return schema;
	}
}
