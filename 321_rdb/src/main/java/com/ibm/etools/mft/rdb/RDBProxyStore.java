/*
 * Builds proxy objects for databases, schemas, tables, columns and procedures from symbol-table
 * rows. Each getter selects public symbols of one kind, using an anonymous key whose equals defers
 * to a protocol check. It then keeps only rows whose file lies in the same folder as the parent
 * proxy's file, comparing URIs with the last segment trimmed. Child proxies keep references to
 * their parents, so the schema, table and procedure getters need a parent proxy whose database and
 * schema links are set.
 */
package com.ibm.etools.mft.rdb;

import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;

public class RDBProxyStore extends RDBBaseStore {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+"US Government Users Restricted Rights - Use,duplication or disclosure "//$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public RDBProxyStore() {
		super();
	}
	
	/**
	 * One proxy per file key. Because the base lookup keeps one symbol per file, a file that
	 * declares several databases yields only one proxy.
	 */
	public Collection getDatabases() {
		Hashtable databases = getSelectedAbsoluteFileUriAndPublicSymbols(
												new Object() { public boolean equals(Object o) {
														return _protocol.isRDBDatabaseUri(o);}});

		List dbList = new ArrayList(databases.size());
		for (Enumeration db = databases.keys(); db.hasMoreElements();) {
			Object dbFileName = db.nextElement();
			Object dbName = databases.get(dbFileName);
			dbList.add(new RDBDatabaseProxy(_protocol.getDatabaseNameFromURI(dbName.toString()),dbFileName.toString())); 
		}
		return dbList;
	}
	
	public Collection getSchemas(RDBDatabaseProxy db) {
		final String searchName = db.getName();
		// Example: a database file p/q/db.x gives dbFileName p/q. A schema row from p/q/s.y is
		// kept, while one from p/r/s.y is dropped.
		final String dbFileName = db.getFileURI().trimSegments(1).toString();
		Hashtable schemas = getSelectedAbsoluteFileUriAndPublicSymbols(
				new Object() { public boolean equals(Object o) { return _protocol.isRDBSchemaUri(o, searchName); }});

		List schList = new ArrayList(schemas.size());		
		for (Enumeration schema = schemas.keys(); schema.hasMoreElements();) {
			Object schFileName = schema.nextElement();
			Object schName = schemas.get(schFileName);
			String schemaName = _protocol.getSchemaNameFromURI(schName.toString());
			
			URI uri = null; 					//access needs to be in the context of the source file / database
			// Keys may be URI or String. Any other type leaves uri null, and that row is skipped.
			if (schFileName instanceof URI)	uri = (URI)schFileName;
			else if (schFileName instanceof String) uri = URI.createURI((String)schFileName);
			if (uri != null && dbFileName.equals(uri.trimSegments(1).toString())) 
				schList.add(new RDBSchemaProxy(db, schemaName, uri.toString()));
		}
		return schList;
	}
	
	public Collection getTables(RDBSchemaProxy sch) {
		final RDBDatabaseProxy db = sch.getDatabase();
		final String searchDatabase = db.getName();
		final String searchSchema = sch.getName();
		final String schemaFileName = sch.getFileURI().trimSegments(1).toString();
		Hashtable tables = getSelectedAbsoluteFileUriAndPublicSymbols(
				new Object() { public boolean equals(Object o) { return _protocol.isRDBTableUri(o, searchDatabase, searchSchema); }});
		
		List tableList = new ArrayList(tables.size());
		for (Enumeration table = tables.keys(); table.hasMoreElements();) {
			Object tblFileName = table.nextElement();
			Object tblName = tables.get(tblFileName);
			String tableName = _protocol.getTableNameFromURI(tblName.toString());

			URI uri = null; 					//access needs to be in the context of the source file / database
			if (tblFileName instanceof URI)	uri = (URI)tblFileName;
			else if (tblFileName instanceof String) uri = URI.createURI((String)tblFileName);
			if (uri != null && schemaFileName.equals(uri.trimSegments(1).toString())) 
				tableList.add(new RDBTableProxy(db, sch, tableName, uri.toString()));
		}
		return tableList;
	}

	/**
	 * Uses the list-valued lookup because one table file can declare many columns. Every column
	 * from the same file gets that file's URI as its location.
	 */
	public Collection getColumns(RDBTableProxy tab) {
		final RDBDatabaseProxy db = tab.getSchema().getDatabase();
		final String searchDatabase = db.getName();
		final String searchSchema = tab.getSchema().getName();
		final String searchTable = tab.getName();
		final String tblFileName = tab.getFileURI().trimSegments(1).toString();
		Hashtable columns = getSelectedAbsoluteFileUriAndPublicSymbolsForColumns(
				new Object() { public boolean equals(Object o) { return _protocol.isRDBColumnUri(o, searchDatabase, searchSchema, searchTable); }});

		List colList = new ArrayList(columns.size());
		for (Enumeration column = columns.keys(); column.hasMoreElements();) {
			Object colFileName = column.nextElement();
			URI uri = null; 					//access needs to be in the context of the source file / database
			if (colFileName instanceof URI)	uri = (URI)colFileName;
			else if (colFileName instanceof String) uri = URI.createURI((String)colFileName);
			if (uri != null && tblFileName.equals(uri.trimSegments(1).toString())) {
				// The cast holds because the values are the ArrayLists built by
				// getSelectedAbsoluteFileUriAndPublicSymbolsForColumns.
				for (Iterator iColName = ((Collection)columns.get(colFileName)).iterator(); iColName.hasNext();) {
					String colName = _protocol.getColumnNameFromURI((String)iColName.next());
					RDBColumnProxy colProxy = new RDBColumnProxy(db, tab.getSchema(), tab, colName, uri.toString());
					colList.add(colProxy);
				}
			}
		}
		return colList;
	}
	
	public Collection getProcedures(RDBSchemaProxy sch) {
		// Held in a final local so the anonymous key and the loop below share one stored-procedure
		// protocol instance.
		final RDBSPProtocol spProtocol = new RDBSPProtocol();
		final RDBDatabaseProxy db = sch.getDatabase();
		final String searchDatabase = db.getName();
		final String searchSchema = sch.getName();
		final String schemaFileName = sch.getFileURI().trimSegments(1).toString();
		Hashtable procedures = getSelectedAbsoluteFileUriAndPublicSymbols(
				new Object() { public boolean equals(Object o) { return spProtocol.isRDBProcedureUri(o, searchDatabase, searchSchema); }});
		
		List procList = new ArrayList(procedures.size());
		for (Enumeration procedure = procedures.keys(); procedure.hasMoreElements();) {
			Object procFileName = procedure.nextElement();
			Object procName = procedures.get(procFileName);

			// Procedures are named by signature, so this is what becomes the proxy's name.
			String procSignature = spProtocol.getProcedureSignatureFromURI(procName.toString());

			URI uri = null; 					//access needs to be in the context of the source file / database
			if (procFileName instanceof URI)	uri = (URI)procFileName;
			else if (procFileName instanceof String) uri = URI.createURI((String)procFileName);
			if (uri != null && schemaFileName.equals(uri.trimSegments(1).toString())) 
				procList.add(new RDBProcedureProxy(db, sch, procSignature, uri.toString()));  
		}
		
		return procList;
	}
}
