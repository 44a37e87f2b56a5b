/*
 * Handle for one column, holding its name, a file location parsed from colLoc, and links to its
 * database, schema and table proxies. getRDBProtocolURI rebuilds the column's protocol URI from
 * the three parents' names plus its own, so all three links must be set.
 */
package com.ibm.etools.mft.rdb;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import org.eclipse.emf.common.util.URI;

public class RDBColumnProxy extends RDBBaseProxy {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+"US Government Users Restricted Rights - Use,duplication or disclosure "//$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private RDBDatabaseProxy db;
	private RDBSchemaProxy sch;
	private RDBTableProxy tbl;
	
	public RDBColumnProxy(RDBDatabaseProxy db, RDBSchemaProxy sch, RDBTableProxy tbl, String colName, String colLoc) {
		super(colName, URI.createURI(colLoc));
		this.db = db;
		this.sch = sch;
		this.tbl = tbl;
	}
	
	public URI getRDBProtocolURI() {
		return URI.createURI(new RDBProtocol().composeUriForColumn(db.getName(), sch.getName(), tbl.getName(), name));
	}
	
	public RDBTableProxy getTable() {
		return tbl;
	}
}
