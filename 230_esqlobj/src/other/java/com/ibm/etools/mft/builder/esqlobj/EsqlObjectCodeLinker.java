/*
 * Links compiled ESQL object code into one deployable text for a module. createBrokerSchema picks
 * either the 2.1 layout, which is just the module's stored object-code file, or the V6 layout. For
 * V6, createIncludedSymbols walks the builder's symbol and reference tables from the module's
 * file, recursing into the offset range of each referenced routine to collect the symbols the
 * module needs. The schemas owning those symbols come from the object-code table. Each schema then
 * gets a CREATE SCHEMA header, a PATH clause, its variables, the module code (first schema only)
 * and its included routines, all appended to one StringBuffer. Object-code rows name files under
 * the plugin state location, which readUTF8File loads; failures surface as IllegalStateException.
 */
package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.esqlobj.internal.Trace;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * The constructor has package access, so only this package creates linkers; each instance resolves
 * its table and column handles once and reuses them for every link.
 */
public final class EsqlObjectCodeLinker implements IEsqlObjectCodeConstants, SubroutineBuilderConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private EsqlObjectCodePlugin _esqlPlugin;
	/**
	 * Ends with the file separator, so a DATA column value, a path relative to the plugin state
	 * directory, is simply appended to form the full file name.
	 */
	private String _pluginStateLocation;
	/**
	 * Object-code table of the ESQL plugin; its rows carry source URI, schema, public symbol,
	 * content type, DATA and start/stop offsets, read through the column handles below.
	 */
	private EsqlObjectCodeTable ESQL_OBJECT_CODE_TABLE;
	private IColumn OBJ_ABSOLUTE_URI_COLUMN;
	private IColumn SCHEMA_NAME_COLUMN;
	private IColumn PUBLIC_SYMBOL_COLUMN;
	private IColumn CONTENT_TYPE_COLUMN;
	private IColumn DATA_COLUMN;
	private IColumn START_OFFSET_COLUMN;
	private IColumn STOP_OFFSET_COLUMN;
	

	private URIPlugin _uriPlugin;
	private String _uriPluginStateLocation;
	/**
	 * Dependency-graph tables of the URI plugin: rows selected by OBJ_ABSOLUTE_URI give a public
	 * symbol with an OBJ_REFERENCE location (SYMBOL_TABLE) or a referenced URI with a
	 * REFERENCED_LOCATION (REFERENCED_TABLE).
	 */
	private SymbolTable SYMBOL_TABLE;
	private ReferencedTable REFERENCED_TABLE;
	/**
	 * Resolver for the esql protocol, used to normalize each collected symbol URI against the
	 * project's search path.
	 */
	private IProtocolResolver _esqlResolver;
	
	private static final String ESQLOBJ_MODULE_PARAMLIST = ""; //$NON-NLS-1$
	
	/**
	 * When true, createIncludedSymbols and the V6 builder print their maps and the symbols and
	 * schemas they pick to standard output.
	 */
	private boolean dumpTables = false;

	/**
	 * Resolves all tables, columns and the esql resolver up front from the plugin singletons; the
	 * lookups assume these table and column names exist in the plugins' schemas.
	 */
	EsqlObjectCodeLinker(EsqlObjectCodePlugin plugin) {
		_esqlPlugin = EsqlObjectCodePlugin.getInstance();
		_pluginStateLocation = _esqlPlugin.getStateLocation().toOSString() + File.separator;
		ESQL_OBJECT_CODE_TABLE = (EsqlObjectCodeTable)_esqlPlugin.getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE"); //$NON-NLS-1$
		OBJ_ABSOLUTE_URI_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
		SCHEMA_NAME_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("SCHEMA_NAME"); //$NON-NLS-1$
		PUBLIC_SYMBOL_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$
		CONTENT_TYPE_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("CONTENT_TYPE"); //$NON-NLS-1$
		DATA_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("DATA"); //$NON-NLS-1$
		START_OFFSET_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("START_OFFSET"); //$NON-NLS-1$
		STOP_OFFSET_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("STOP_OFFSET"); //$NON-NLS-1$

		_uriPlugin = URIPlugin.getInstance();
		_uriPluginStateLocation = _uriPlugin.getStateLocation().toOSString() + File.separator;
		ISchema dependencyGraphSchema = _uriPlugin.getDependencyGraphSchema();
		SYMBOL_TABLE = (SymbolTable) dependencyGraphSchema.getTable("Builder.SymbolTable"); //$NON-NLS-1$
		REFERENCED_TABLE = (ReferencedTable) dependencyGraphSchema.getTable("Builder.ReferenceTable"); //$NON-NLS-1$

		_esqlResolver = _uriPlugin.getResolverForProtocol("esql"); //$NON-NLS-1$
	}

	/**
	 * Only the exact value Version21Format of the EsqlFormat property selects the 2.1 layout; a
	 * missing property (null) or any other value falls through to V6.
	 */
	public String createBrokerSchema(final IProject project, final String objectSymbol, final String moduleName, final Properties properties) {

		String format = (String) properties.get("EsqlFormat"); //$NON-NLS-1$

		if ("Version21Format".equals(format)) { //$NON-NLS-1$

			return createVersion21Format(project, objectSymbol, moduleName, properties);
		} else {
			return createBrokerSchemaFormatV6(project, objectSymbol, moduleName, properties);
		}

	}
	
	/**
	 * Returns the module's object-code file verbatim, with no schema headers or included routines.
	 * Throws IllegalStateException when the file has no MODULE_21 row for the module or the row's
	 * DATA file name is null or empty.
	 */
	private String createVersion21Format(final IProject project, final String objectSymbol, final String moduleName, final Properties properties) {

		String schemaName = EsqlProtocolComposer.getSchemaName(moduleName);
		final IRow moduleRow = _esqlPlugin.getEsqlContentRow(objectSymbol, schemaName, moduleName, EsqlContentTypeEnum.MODULE_21, ESQLOBJ_MODULE_PARAMLIST); 
		if (moduleRow == null) {
			String msg = "EsqlObjectCodeLinker V2.1: module named [" + moduleName + "] is not defined in file [" + objectSymbol + "] \nThis is not V2.1 compatible ESQL."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$			
			Trace.trace(msg);
			throw new IllegalStateException(msg);
		}
		String objectCodeFile = (String) moduleRow.getColumnValue(DATA_COLUMN);
		if (objectCodeFile == null || objectCodeFile.equals("")) { //$NON-NLS-1$
			final String msg = "EsqlObjectCodeLinker V2.1: no esqlobj file for module named [" + moduleName + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			Trace.trace(msg);
			throw new IllegalStateException(msg);
		}		
		objectCodeFile = _pluginStateLocation + objectCodeFile;		
		final String objectCode = readUTF8File(objectCodeFile);
		return objectCode;
	}

	/**
	 * Steps run in a fixed order: find the module row and its object-code file, collect included
	 * symbols, derive the schema list, then emit one block per schema. A missing module or empty
	 * DATA fails before any collection work.
	 */
	private String createBrokerSchemaFormatV6(final IProject project, final String objectSymbol, final String moduleName, final Properties properties) {

		long t1=0; // start time
		int debug = 0;
		if (debug != 0) { // set to 0 in production code
			t1 = System.currentTimeMillis();
		}

		if (debug != 0) { // set to 0 in production code
			System.out.println("%%%%EsqlCompiler.processEsql()" + "  + start processing at " + Long.toString(t1) + " for " + objectSymbol); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		}

		if (debug != 0) { // set to 0 in production code
			long t2 = System.currentTimeMillis();
			long secs = (t2 - t1) / 1000L;
			System.out.println("%%%%" + "                            + compute usesSchemas " + Long.toString(secs) + " seconds."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		}

		String schemaName = EsqlProtocolComposer.getSchemaName(moduleName);

		// Built from the project and passed to symbol normalization and to every per-schema row
		// selection below.
		MessagingSearchPath searchPath = new MessagingSearchPath(project);

		StringBuffer sb = new StringBuffer(32768);

		String objectCodeFile;
		final IRow moduleRow = _esqlPlugin.getEsqlContentRow(objectSymbol, schemaName, moduleName, EsqlContentTypeEnum.MODULE, ESQLOBJ_MODULE_PARAMLIST);
		if (moduleRow == null) {
			String msg = "EsqlObjectCodeLinker V6: module named [" + moduleName + "] is not defined in file [" + objectSymbol + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$			
			Trace.trace(msg);
			throw new IllegalStateException(msg);
		}
		objectCodeFile = (String) moduleRow.getColumnValue(DATA_COLUMN);
		if (objectCodeFile == null || objectCodeFile.equals("")) { //$NON-NLS-1$
			final String msg = "EsqlObjectCodeLinker V6: no esqlobj file for module named [" + moduleName + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			Trace.trace(msg);
			throw new IllegalStateException(msg);
		}
		objectCodeFile = _pluginStateLocation + objectCodeFile;
		List includedSymbols = new ArrayList();
		// Start and stop of -1 disable the offset filter at the top level, so every symbol and
		// reference recorded for the module's file is considered.
		createIncludedSymbols(includedSymbols, objectSymbol, new Integer(-1), new Integer(-1), searchPath);

		// The module's own schema goes first, which is why the module code lands in the first
		// block; an empty name or a pair of double quotes both mean the empty default schema.
		List schemaList = new ArrayList();
		if ( !schemaName.equals("") && !schemaName.equals("\"\"") ) { //$NON-NLS-1$ //$NON-NLS-2$
			schemaList.add(schemaName);
		} else {
			schemaList.add(""); //$NON-NLS-1$
		}

		if ( dumpTables ) { System.out.println(); }
		if ( dumpTables ) { System.out.println("Included Symbols Dump" ); }  //$NON-NLS-1$
		Iterator inclIter = includedSymbols.iterator();
		IRow[] rows = null;
		// Each included symbol may have object-code rows in other schemas; each new SCHEMA_NAME is
		// appended, so the list keeps first-seen order without duplicates. Example: a module in S1
		// including routines from S1 and S2 yields [S1, S2].
		while (inclIter.hasNext()) {
			String anotherSymbol=(String)inclIter.next();
			if ( dumpTables ) { System.out.println ("Symbol Included: " + anotherSymbol  ); } //$NON-NLS-1$
			String[] names = {"PUBLIC_SYMBOL"}; //$NON-NLS-1$
			Object[] values = {anotherSymbol};
  			rows = ESQL_OBJECT_CODE_TABLE.selectRows(names, values);
  
  			for (int c = 0; c < rows.length; ++c) {
				if ( dumpTables ) { System.out.println ("ESQLObj Row is: " + rows[c].toString()  ); } //$NON-NLS-1$
  				if (!schemaList.contains(rows[c].getColumnValue(SCHEMA_NAME_COLUMN))) {
					// Add the schema into the list of schemas to generate
					schemaList.add(rows[c].getColumnValue(SCHEMA_NAME_COLUMN));
					if ( dumpTables ) { System.out.println ("Adding schema: " + rows[c].getColumnValue(SCHEMA_NAME_COLUMN)  ); } //$NON-NLS-1$
				}
  			}
		}
		
		Iterator iter = schemaList.iterator();
		String schemaPrefix = null;
		// Per schema the order is fixed: CREATE SCHEMA header, PATH clause, schema variables, then
		// the module object code on the first pass only, then that schema's included routines.
		while (iter.hasNext()) {
			schemaPrefix = (String)iter.next();
			// Turning the quoted empty name into the empty string makes the header take its
			// default-schema branch and the table lookups use the empty SCHEMA_NAME.
			if ( schemaPrefix.equals("\"\"") ) { //$NON-NLS-1$
				schemaPrefix = ""; //$NON-NLS-1$
			}
			codeGenCreateSchema(sb, schemaPrefix);
			// A fresh set each pass, so PATH entries from one schema never carry into the next.
			codeGenPath(sb, schemaPrefix, new HashSet(), searchPath);
			codeGenSchemaConstants(sb, schemaPrefix, searchPath);
			if (objectCodeFile != null) {
				String objectCode = readUTF8File(objectCodeFile);
				sb.append(objectCode);
			}
			codeGenSchemaRoutinesV6(sb, schemaPrefix, searchPath, includedSymbols);
			// Clearing the file name after the first pass keeps the module code from being
			// appended to every later schema block.
			objectCodeFile = null;
		}

		String outputSB = sb.toString();
		return outputSB;
	}
	
	
	
	/**
	 * Appends to includedSymbols, an ordered list used as a set, the symbols reachable from
	 * symbol. SYMBOL_TABLE and REFERENCED_TABLE rows for symbol are kept when their location lies
	 * in [start, stop], or always when start is -1, and are grouped by location key. Symbol-table
	 * rows only add their normalized public symbol; a new reference may pull in a whole broker
	 * schema or recurse into each routine's source restricted to its offsets. Recursion ends
	 * because a symbol is recorded before it is expanded and only unseen symbols are expanded.
	 */
	private void createIncludedSymbols(final List includedSymbols, final String symbol, final Integer start, final Integer stop, final ISearchPath searchPath) {
		String anotherSymbol;
		IRow[] rows = null;

		int startInt  = start.intValue();
		int stopInt   = stop.intValue();
		int refs = 0;
		// counts reference locations that are not numbers, giving each a distinct negative key
		int unnumberedRefs = 0;
		String refsKey = "0";   //$NON-NLS-1$
		// Keyed by the location string through TreeMapComparator; a value is either a single IRow
		// or, once a key repeats, an ArrayList of the rows sharing it.
		TreeMap refTreeMap = new TreeMap(new TreeMapComparator());
 
		final String[] names = {"OBJ_ABSOLUTE_URI"}; //$NON-NLS-1$
		final Object[] values = {symbol};		
		rows = SYMBOL_TABLE.selectRows(names, values);
 
 		for (int c=0; c< rows.length; ++c) {
			refsKey = (String)rows[c].getColumnValue(SYMBOL_TABLE.OBJ_REFERENCE_COLUMN);
			refs = 0;
			try {
				// A non-numeric OBJ_REFERENCE counts as location 0 and shares key "0", so it
				// passes the filter only at the top level or when the range covers 0.
				refs = Integer.parseInt(refsKey);
				
			} catch (NumberFormatException nfe) {
				refs = 0;
				refsKey = "0";
			}
			// Example: for a routine spanning offsets 100 to 250, location 120 is kept and 300
			// dropped; with start -1 every row is kept whatever stop is.
			if ((refs >= startInt && refs <= stopInt) || startInt == -1) {
				Object obj = refTreeMap.get(refsKey);
				// The first row for a key is stored bare; a second turns the entry into a list of
				// both, and later ones join that list, so no row is lost on a repeated key.
				if (obj == null){
					refTreeMap.put(refsKey, rows[c]);
				}else if (obj instanceof List){
					((List)obj).add(rows[c]);
				}else {
				   ArrayList arr = new ArrayList(3);
					arr.add( obj );
					arr.add( rows[c] );
					refTreeMap.put(refsKey, arr);
				}
			}
		}


        // ------------------------------------------------------------------------------------------
		// References Items
		TreeMap refsTreeMap = new TreeMap(new TreeMapComparator());

 
 		final String[] refsColNames = {"OBJ_ABSOLUTE_URI"}; //$NON-NLS-1$
		final IRow[] refsRows = REFERENCED_TABLE.selectRows(refsColNames, values);
 
 		for (int c=0; c<refsRows.length; ++c) {
			refsKey = (String)refsRows[c].getColumnValue(REFERENCED_TABLE.REFERENCED_LOCATION_COLUMN);
			refs = 0;
			try {
				// A non-numeric REFERENCED_LOCATION also filters as location 0, but gets its own
				// key -1, -2 and so on from unnumberedRefs, so each such row stays a separate
				// entry.
				refs = Integer.parseInt(refsKey);
				
			} catch (NumberFormatException nfe) {
				refs = 0;
				try {
					refsKey = Integer.toString( --unnumberedRefs);
				}catch (Exception e ){
					refsKey = "0";
				}
			}
			if ((refs >= startInt && refs <= stopInt) || startInt == -1) {
				Object obj = refsTreeMap.get(refsKey);
				if (obj == null){
					refsTreeMap.put(refsKey, refsRows[c]);
				}else if (obj instanceof List){
					((List)obj).add(refsRows[c]);
				}else {
					ArrayList arr = new ArrayList(3);
					arr.add( obj );
					arr.add( refsRows[c] );
					refsTreeMap.put(refsKey, arr);
				}      
			}
		}



		// Process Symbol Table Part
		// -------------------------------
		if ( dumpTables ) { System.out.println(); }
		if ( dumpTables ) { System.out.println("Symbol Table Tree Map dump for " + symbol + " Between (" + startInt + " to " + stopInt + ")" ); }
		Iterator refTreeMapIter= refTreeMap.entrySet().iterator();		
		Map.Entry entry;
		// Reused holder so a single-row entry can be iterated like a list without allocating; it
		// is cleared before each use and shared by both loops below.
		final ArrayList rowHolderList = new ArrayList(1);
		List entryValueList;
		IRow anotherRow;

		while (refTreeMapIter.hasNext()) {
			entry=(Map.Entry)refTreeMapIter.next();
			if ( dumpTables ) { System.out.println ("Key: " + entry.getKey() + "  Value: " + entry.getValue()  ); }
			
			Object valueObj = entry.getValue();
			if ( valueObj instanceof List ) {
				entryValueList = (List) valueObj;
			}else {
				rowHolderList.clear();
				entryValueList = rowHolderList;
				rowHolderList.add( valueObj );
 			}			

			Iterator rowIter = entryValueList.iterator();
			while (rowIter.hasNext()) {
				anotherRow=(IRow)rowIter.next();
				anotherSymbol=(String)anotherRow.getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
				// When the resolver returns rows, the first row's public symbol replaces the raw
				// one, so the duplicate check runs on the normalized form.
				IRow[] normalizedPublicSymbols = _esqlResolver.normalizeSymbolUri(anotherSymbol, searchPath);
				if (normalizedPublicSymbols.length != 0) {
					anotherSymbol = (String)normalizedPublicSymbols[0].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
				}				
				// Symbol-table rows are only recorded here; unlike the references below they are
				// never expanded further.
				if (!includedSymbols.contains(anotherSymbol)) {
					// Add the Symbol into the list of included Symbols  
					includedSymbols.add(anotherSymbol);
				}
			} // end of rows for this entry (list of rows for a given key)
			
		}		
		// Process Reference Table Part
		// -------------------------------
  
		if ( dumpTables ) { System.out.println(); }
		if ( dumpTables ) { System.out.println("Reference Table Tree Map dump for " + symbol + " Between (" + startInt + " to " + stopInt + ")" ); }
		 
		Iterator refsTreeMapIter = refsTreeMap.entrySet().iterator();
		while (refsTreeMapIter.hasNext()) {
			entry=(Map.Entry)refsTreeMapIter.next();
			if ( dumpTables ) { System.out.println ("Key: " + entry.getKey() + "  Value: " + entry.getValue()  ); }
			
			Object valueObj = entry.getValue();
			if ( valueObj instanceof List ) {
				entryValueList = (List) valueObj;
			}else {
				rowHolderList.clear();
				entryValueList = rowHolderList;
				rowHolderList.add( valueObj );
 			}			

			Iterator rowIter = entryValueList.iterator();
			while (rowIter.hasNext()) {
				anotherRow=(IRow)rowIter.next();
				anotherSymbol=(String)anotherRow.getColumnValue(REFERENCED_TABLE.REFERENCED_URI_COLUMN);
				
				final IRow[] normalizedPublicSymbols = _esqlResolver.normalizeSymbolUri(anotherSymbol, searchPath);
				if (normalizedPublicSymbols.length != 0) {
					anotherSymbol = (String)normalizedPublicSymbols[0].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);				
				}				
				// Only a symbol not seen before is expanded, which stops the recursion when
				// references form a cycle.
				if (!includedSymbols.contains(anotherSymbol)) {
					// Add the Symbol into the list of included Symbols  
					includedSymbols.add(anotherSymbol);
					// A main map symbol is looked up as an esql routine symbol
					if ( anotherSymbol.regionMatches(0,"map://mainMap/",0,14) ) { //$NON-NLS-1$
						anotherSymbol = "esql://routine/" + anotherSymbol.substring(14); //$NON-NLS-1$
					}
		
					// A broker-schema symbol pulls in every object-code row of that schema by its
					// public symbol, without recursing into those rows' own references.
					if (EsqlProtocolComposer.isBrokerSchema(anotherSymbol)) {
						String anotherSuffix = EsqlProtocolComposer.getSchemaName(anotherSymbol);
						if ( dumpTables ) { System.out.println ("Importing complete library Schema: " + anotherSuffix  ); }
	 					final String[] tempColumnNames = {"SCHEMA_NAME"}; //$NON-NLS-1$
						final Object[] tempValues = {anotherSuffix};
						IRow[] tempRows = ESQL_OBJECT_CODE_TABLE.selectRows(tempColumnNames, tempValues);
						
						// An empty result triggers setInitial(true) and init on the URI plugin
						// before one retry; if it is still empty, nothing is added for that
						// schema.
						if ( tempRows.length == 0) {
							// nothing known for this schema yet: reinitialise the URI plugin and look again
							_uriPlugin.setInitial(true);
							_uriPlugin.init( new NullProgressMonitor() );
							
							tempRows = ESQL_OBJECT_CODE_TABLE.selectRows(tempColumnNames, tempValues);
						}
						
						
	  		    		for (int c = 0; c < tempRows.length; ++c) {
							String sym = (String)tempRows[c].getColumnValue(PUBLIC_SYMBOL_COLUMN);
							if (!includedSymbols.contains(sym)) {
								// Add the Symbol into the list of row symbols  
								includedSymbols.add(sym);
							}
  						}

       				} else {
  	    				String[] symbolNames = {"PUBLIC_SYMBOL"}; //$NON-NLS-1$
						Object[] symbolValues = {anotherSymbol};
	  					// Any other symbol is looked up by PUBLIC_SYMBOL; each matching row's
	  					// source URI is searched again, limited to that row's START_OFFSET to
	  					// STOP_OFFSET, so only references inside the routine's text are followed.
	  					rows = ESQL_OBJECT_CODE_TABLE.selectRows(symbolNames, symbolValues);
	  
  						for (int c = 0; c < rows.length; ++c) {
  							createIncludedSymbols(includedSymbols, (String)rows[c].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN), (Integer)rows[c].getColumnValue(START_OFFSET_COLUMN), (Integer)rows[c].getColumnValue(STOP_OFFSET_COLUMN), searchPath);
  						}
					}
				}			
			} // end of rows for this entry (list of rows for a given key)
		}
	}
	
	
	/**
	 * Appends each SCHEMA_ROUTINE row of the schema within the search path whose public symbol was
	 * collected as included; DATA names a file under the plugin state location whose text is read
	 * and followed by a newline, in the order the table returns rows.
	 */
	private void codeGenSchemaRoutinesV6(final StringBuffer sb, final String schemaPrefix, final ISearchPath searchPath, final List includedSymbol) {
		final IRow[] rows;
		final String[] names = {"SCHEMA_NAME", "CONTENT_TYPE"}; //$NON-NLS-1$ //$NON-NLS-2$
		final Object[] values = {schemaPrefix, EsqlContentTypeEnum.SCHEMA_ROUTINE};
		String objectCodeFile;

		rows = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(names, values, searchPath);

		for (int c = 0; c < rows.length; ++c) {
			if ( includedSymbol.contains(rows[c].getColumnValue(PUBLIC_SYMBOL_COLUMN)) ) {
				objectCodeFile = (String) rows[c].getColumnValue(DATA_COLUMN);
				objectCodeFile = _pluginStateLocation + objectCodeFile;
				String routineTxt = readUTF8File(objectCodeFile);
				sb.append(routineTxt);
				sb.append('\n');
			}
 		}
	}

	
	/**
	 * Both branches write a newline, CREATE SCHEMA, the name and a trailing space, so the PATH
	 * clause that follows continues the same line; the empty schema is written as a pair of double
	 * quotes.
	 */
	private void codeGenCreateSchema(final StringBuffer sb, final String schemaPrefix) {
		if (!schemaPrefix.equals("")) {  //$NON-NLS-1$
			sb.append('\n');
			sb.append("CREATE SCHEMA");//$NON-NLS-1$
			sb.append(' ');
			sb.append(schemaPrefix);
			sb.append(' ');
		} else {
			sb.append('\n');
			sb.append("CREATE SCHEMA");//$NON-NLS-1$
			sb.append(" \"\""); //$NON-NLS-1$
			sb.append(' ');
		}
	}
	
	
	/**
	 * Adds the DATA text of every SCHEMA_PATH row to coll, which the caller passes as a HashSet,
	 * so repeats collapse and entry order follows that set. Example: entries a.b and c give PATH
	 * a.b,c in set order; with no entries only the blank lines are written.
	 */
	private void codeGenPath(final StringBuffer sb, final String schemaPrefix, final Collection coll, final ISearchPath searchPath) {

		final IRow[] rows;
		final String[] names = {"SCHEMA_NAME", "CONTENT_TYPE"}; //$NON-NLS-1$ //$NON-NLS-2$
		final Object[] values = {schemaPrefix, EsqlContentTypeEnum.SCHEMA_PATH};

		rows = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(names, values, searchPath);

		for (int c = 0; c < rows.length; ++c) {
			coll.add(rows[c].getColumnValue(DATA_COLUMN));
		}

		Iterator iter = coll.iterator();

		if (coll.size() > 0) {
			sb.append("PATH "); //$NON-NLS-1$
			iter = coll.iterator();

			while (iter.hasNext()) {
				sb.append((String) iter.next());
				if (iter.hasNext()) {
					sb.append(','); // more to come
				}
			}
		}
		// Written even when no PATH clause was emitted, ending the header before the variables.
		sb.append("\n\n"); // for readability
	}

	
	/**
	 * Writes schema variable declarations whose DATA column holds the text itself, not a file
	 * name. Rows are grouped by source file and, within a file, ordered by START_OFFSET through
	 * TreeMapIntegerComparator; a public symbol found in several rows is written only once, for
	 * the first file and row that claims it, since alreadyReferenced spans all files.
	 */
	private void codeGenSchemaConstants(final StringBuffer sb, final String schemaPrefix, final ISearchPath searchPath) {

		final Set alreadyReferenced = new HashSet();
		final TreeMap rheadTree = new TreeMap(new TreeMapIntegerComparator());
		final IRow[] rows;
		final String[] names = {"SCHEMA_NAME", "CONTENT_TYPE"}; //$NON-NLS-1$ //$NON-NLS-2$
		final Object[] values = {schemaPrefix, EsqlContentTypeEnum.SCHEMA_VARIABLE};
		String data;
		Set sourceFiles;

		rows = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(names, values, searchPath);

		sourceFiles = new HashSet();

		for (int c = 0; c < rows.length; ++c) {
			if (!sourceFiles.contains(rows[c].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN))) {
				sourceFiles.add(rows[c].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN));
			}
		}

		Iterator iter1, iter2;
		iter1 = sourceFiles.iterator();
		while (iter1.hasNext()) {
			String value = (String) iter1.next();
			// Cleared per file so each file's declarations are emitted as their own run.
			rheadTree.clear();
			for (int c = 0; c < rows.length; ++c) {
				// these records might be ambiguous, we only want one per symbol
				if (!alreadyReferenced.contains(rows[c].getColumnValue(PUBLIC_SYMBOL_COLUMN)) && value.equals(rows[c].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN))) {
					rheadTree.put((Integer) rows[c].getColumnValue(START_OFFSET_COLUMN), rows[c]);
					alreadyReferenced.add(rows[c].getColumnValue(PUBLIC_SYMBOL_COLUMN));
				}
			}
			iter2 = rheadTree.entrySet().iterator();
			while (iter2.hasNext()) {
				Map.Entry entry = (Map.Entry) iter2.next();
				data = (String) ((IRow) entry.getValue()).getColumnValue(DATA_COLUMN);
				sb.append(data);
				sb.append('\n');
			}
		}
	}
	
	
	/**
	 * Loads a whole file as text; no charset is passed to InputStreamReader, so bytes are decoded
	 * with the platform default charset. A failure to open, read or close is logged, traced and
	 * rethrown as IllegalStateException, so callers never get partial text.
	 */
	private String readUTF8File(final String filename) {
		final File file = new File(filename);

		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file));
		} catch (IOException e) { // must have files
			logError(e);
			final String msg = "EsqlObjectCodeLinker: no such file named [" + filename + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			Trace.trace(msg);
			throw new IllegalStateException(msg);
		}
		// The file length is in bytes and only presizes the buffer; the number of chars read may
		// differ.
		StringBuffer sb = new StringBuffer((int)file.length());
		char[] buf = new char[4096];
		try {
			for (int size = reader.read(buf); size != -1; size = reader.read(buf)) {
				sb.append(buf, 0, size);
			}
		} catch (IOException e1) {
			logError(e1);
			final String msg = e1.getMessage();
			Trace.trace(msg);
			throw new IllegalStateException(msg);
		} finally {
			try {
				reader.close();
			} catch (IOException e2) {
				logError(e2);
				final String msg = e2.getMessage();
				Trace.trace(msg);
				throw new IllegalStateException(msg);
			}
		}
		return sb.toString();
	}

	/**
	 * Logs through UtilityPlugin with code 801 and the exception class name when the message is
	 * null or blank after trimming, otherwise with code 800, the class name, and in the second
	 * array the class name plus the trimmed message.
	 */
	private void logError(final Throwable e) {
		String message = e.getMessage();
		if (message != null) {
			message = message.trim();
		}
		if (message == null || message.length() == 0) {
			Object msgArray[] = new Object[1];
			msgArray[0] = e.getClass().getName();
			UtilityPlugin.getInstance().logError(801, msgArray, msgArray, e);
		} else {
			final String type = e.getClass().getName();
			Object msgArray1[] = new Object[1];
			msgArray1[0] = type;
			Object msgArray2[] = new Object[2];
			msgArray2[0] = type;
			msgArray2[1] = message;
			UtilityPlugin.getInstance().logError(800, msgArray1, msgArray2, e);
		}
	}
}
