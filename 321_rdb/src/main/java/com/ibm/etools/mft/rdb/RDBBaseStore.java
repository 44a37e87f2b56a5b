/*
 * Shared base for the stores that query the builder's dependency graph. It holds one dependency
 * schema, one protocol instance and the column-name arrays used as match targets. Subclasses pass
 * a search key, usually an anonymous object whose equals override tests a candidate public symbol.
 * They get back either raw symbol values or tables keyed by each row's absolute file URI.
 * getRDBPublicSymbolsFromFiles and getFileURIForReferencedObjects chain these lookups to move
 * between file URIs and symbol URIs.
 */
package com.ibm.etools.mft.rdb;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.eclipse.emf.common.util.URI;

public class RDBBaseStore {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+"US Government Users Restricted Rights - Use,duplication or disclosure "//$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Static fields are initialised in declaration order, so _depSchema can read the plugin only
	 * because _uriPlugin is declared above it.
	 */
	protected static final URIPlugin _uriPlugin = URIPlugin.getInstance(); 
	protected static final DependencyGraphSchema _depSchema = 
		_uriPlugin.getDependencyGraphSchema();
	
	protected static final RDBProtocol _protocol = new RDBProtocol();

	protected static final String[] _depGraphColumnPublicSymbol = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
	protected static final String[] _depGraphColumnReferencedSymbol = { "REFERENCED_SYMBOL" }; //$NON-NLS-1$
	
	protected RDBBaseStore() {
	}
	
	/**
	 * Matches searchKey against the PUBLIC_SYMBOL column of the symbol table and returns the
	 * PUBLIC_SYMBOL values of the matching rows.
	 */
	protected Object[] getSelectedPublicSymbols(Object searchKey) {
		return _depSchema.select("Builder.SymbolTable", //$NON-NLS-1$
										   _depGraphColumnPublicSymbol,
										   new Object[] { searchKey},
										   "PUBLIC_SYMBOL"); //$NON-NLS-1$
	}
	
	/**
	 * Maps each matching row's OBJ_ABSOLUTE_URI to its PUBLIC_SYMBOL. The file URI is the key, so
	 * when one file has several matching symbols each put overwrites the last, and only one symbol
	 * per file survives.
	 */
	protected Hashtable getSelectedAbsoluteFileUriAndPublicSymbols(Object searchKey) { 
		IRow[] rows = _depSchema.selectRows("Builder.SymbolTable", //$NON-NLS-1$
				   							_depGraphColumnPublicSymbol,
	                              			new Object[] { searchKey});
		
		if (rows.length==0) return new Hashtable(0);
		
        // The column handles come from the first row's table, so every row is assumed to come from
        // that same table.
        ITable table = rows[0].getTable();
		IColumn colOBJABSOLUTEURI = table.getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
		IColumn colPUBLICSYMBOL = table.getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$

		Hashtable resultTable = new Hashtable(rows.length);
		for (int i = 0; i < rows.length; i++) {
			resultTable.put(rows[i].getColumnValue(colOBJABSOLUTEURI),
					        rows[i].getColumnValue(colPUBLICSYMBOL));
		}
		return resultTable;
	};
	
	/**
	 * Same select as above, but each file maps to an ArrayList of all its matching symbols. For
	 * example, rows (f1,a), (f1,b), (f2,c) give {f1:[a,b], f2:[c]}.
	 */
	protected Hashtable getSelectedAbsoluteFileUriAndPublicSymbolsForColumns(Object searchKey) { 
		IRow[] rows = _depSchema.selectRows("Builder.SymbolTable", //$NON-NLS-1$
				 _depGraphColumnPublicSymbol,
			   	 new Object[] { searchKey});
		
		if (rows.length == 0) return new Hashtable(0);
		
        ITable table = rows[0].getTable();
		IColumn colOBJABSOLUTEURI = table.getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
		IColumn colPUBLICSYMBOL = table.getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$

		Hashtable resultTable = new Hashtable(rows.length);
		Object pathKey = null;
		Object resultList = null;
		for (int i = 0; i < rows.length; i++) {
			pathKey = rows[i].getColumnValue(colOBJABSOLUTEURI);
			resultList = (ArrayList)resultTable.get(pathKey);
			if (resultList == null) resultList = new ArrayList();
			((ArrayList)resultList).add(rows[i].getColumnValue(colPUBLICSYMBOL));
			resultTable.put(pathKey, resultList);
		}
		return resultTable;
	};
	
	/**
	 * For each input, matches its toString form against OBJ_ABSOLUTE_URI in the reference table
	 * and collects the REFERENCED_SYMBOL values. The HashSet drops values repeated across inputs.
	 */
	public Set getFileURIForReferencedObjects(Object[] urisForReferencedObjects) {
		Set fileURI = new HashSet();
		Object[] referencedObject = null;
		for (int i = 0; i < urisForReferencedObjects.length; i++) {
			referencedObject = _depSchema.select("Builder.ReferenceTable", //$NON-NLS-1$
					                             new String[]{ "OBJ_ABSOLUTE_URI" } , //$NON-NLS-1$
                                                 new Object[] { urisForReferencedObjects[i].toString() },
                                                 "REFERENCED_SYMBOL"); //$NON-NLS-1$
			
			for (int j = 0; j < referencedObject.length; j++) {
				fileURI.add(referencedObject[j]);
			}
		}
		return fileURI;
	}
	
	protected Set getRDBPublicSymbolsFromFiles(final Set fileURI) {
		// The key's equals accepts any symbol whose string starts with the protocol name followed
		// by "://".
		Hashtable absoluteFiles = getSelectedAbsoluteFileUriAndPublicSymbols(new Object() {
			public boolean equals(Object o) {
				String seg = o.toString();
				return seg.startsWith(new StringBuffer(String.valueOf(new RDBProtocol().getProtocolName())).append("://").toString()); //$NON-NLS-1$
			}
		});

		// Keeps only files that are in fileURI, and returns their symbols as EMF URIs, not the
		// file URIs themselves.
		HashSet uriList = new HashSet(fileURI.size());
		for (Enumeration files = absoluteFiles.keys(); files.hasMoreElements();) {
			Object fileName = files.nextElement();
			if (fileURI.contains(fileName)) uriList.add(URI.createURI(absoluteFiles.get(fileName).toString()));
		}
		return uriList;
	}
}
