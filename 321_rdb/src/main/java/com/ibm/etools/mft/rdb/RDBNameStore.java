/*
 * Collects the distinct schema names declared for one database by reading schema-protocol URIs
 * from the symbol table. With a search path, the symbol table's search-path select narrows the
 * rows. Without one, the base store's plain lookup is used. Both return a HashSet, so a name
 * declared in several files appears once.
 */
package com.ibm.etools.mft.rdb;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.ISearchPath;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RDBNameStore extends RDBBaseStore {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+"US Government Users Restricted Rights - Use,duplication or disclosure "//$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public RDBNameStore() {
		super();
	}
	
	/**
	 * A null searchPath falls back to the private overload, which searches every file.
	 */
	public Collection getAllSchemaNames(final String database, ISearchPath searchPath) {
		if (searchPath == null) return getAllSchemaNames( database );
		
		SymbolTable symbolTable = _uriPlugin.getDependencyGraphSchema().getSymbolTable();
		// The anonymous key's equals accepts only schema URIs of the given database.
		IRow[] schemaUri = symbolTable.selectRowsWithSearchPath(_depGraphColumnPublicSymbol, new Object[] { new Object() {
			public boolean equals(Object o) {
				return _protocol.isRDBSchemaUri(o, database);
			}
		} }, searchPath);			
			
		int urisize = schemaUri.length;
		Set schemas = new HashSet(urisize);

		IColumn publicSymbolColumn = symbolTable.getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$
		
		for (int i = 0; i < urisize; i++) {
			String schemaName = _protocol.getSchemaNameFromURI(schemaUri[i].getColumnValue(publicSymbolColumn).toString());
			// Names the protocol cannot extract come back as null and are skipped here.
			if (schemaName != null) schemas.add(schemaName);
		}
		return schemas;
	}
	
	private Collection getAllSchemaNames(final String database) {
		Object[] schemaUri = getSelectedPublicSymbols(new Object() {
			public boolean equals(Object o) {
				return _protocol.isRDBSchemaUri(o, database);
			}
		});

		int urisize = schemaUri.length;
		Set schemas = new HashSet(urisize);
		for (int i = 0; i < urisize; i++)
			schemas.add(_protocol.getSchemaNameFromURI(schemaUri[i].toString()));
		return schemas;
	}
}
