/*
 * Handle for one table, holding links to its schema and database proxies. The URI constructor
 * derives the table name and builds a schema proxy from the same URI with a null location, then
 * takes the database from that schema. getColumns filters column rows by the folder of this
 * table's file location, so it needs a location.
 */
package com.ibm.etools.mft.rdb;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import java.util.Collection;

import org.eclipse.emf.common.util.URI;

public class RDBTableProxy extends RDBBaseProxy {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+"US Government Users Restricted Rights - Use,duplication or disclosure "//$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private RDBDatabaseProxy db;
	private RDBSchemaProxy sch;

	public RDBTableProxy(RDBDatabaseProxy db, RDBSchemaProxy sch, String tblName, String tblLoc) {
		super(tblName, URI.createURI(tblLoc));
		this.db = db;
		this.sch = sch;
	}
	
	public RDBTableProxy(URI uri, URI location) {
		super(new RDBProtocol().getTableNameFromURI(uri), location);
		sch = new RDBSchemaProxy(uri, null);
		db = sch.getDatabase();
	}

	public URI getRDBProtocolURI() {
		return URI.createURI(new RDBProtocol().composeUriForTable(db.getName(), sch.getName(), name));
	}
	
	public RDBSchemaProxy getSchema() {
		return sch;
	}

	public Collection getColumns() {
		return new RDBProxyStore().getColumns(this);
	}
}
