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
 * Creates the ESQL Schema code corresponding to a given ESQL file for deployment.
 *
 * This class loads ESQL schema declarations from the ESQL_OBJECT_CODE_TABLE.
 */
public final class EsqlObjectCodeLinker implements IEsqlObjectCodeConstants,SubroutineBuilderConstants
{

	public final static String	copyright   = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-2$//$NON-NLS-1$
                                 + "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " //$NON-NLS-1$
                                 + "US Government Users Restricted Rights - " //$NON-NLS-1$
                                 + "Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
                                 + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String ESQLOBJ_MODULE_PARAMLIST = ""; //$NON-NLS-1$

	private EsqlObjectCodePlugin	_esqlPlugin;
	private String					_pluginStateLocation;

	private EsqlObjectCodeTable	ESQL_OBJECT_CODE_TABLE;

	private IColumn	OBJ_ABSOLUTE_URI_COLUMN;
	private IColumn	SCHEMA_NAME_COLUMN;
	private IColumn	PUBLIC_SYMBOL_COLUMN;
	private IColumn CONTENT_TYPE_COLUMN;
	private IColumn	DATA_COLUMN;
	private IColumn START_OFFSET_COLUMN;
	private IColumn STOP_OFFSET_COLUMN;

	private URIPlugin		_uriPlugin;
	private String			_uriPluginStateLocation;
	private SymbolTable 	SYMBOL_TABLE;				
	private ReferencedTable REFERENCED_TABLE;	
	private IProtocolResolver	_esqlResolver;
	
	 /* debug switch to dump all Symbol Tables required 
	 	set dumpTables to true to enable tracing */
	private boolean dumpTables = false;

	/* Constructor */
	EsqlObjectCodeLinker(EsqlObjectCodePlugin plugin)
	{
		// cache some handles for performance
		this._esqlPlugin = EsqlObjectCodePlugin.getInstance();
		// The state location always ends in a separator, so object code file names from the DATA
		// column can be appended to it directly.
		this._pluginStateLocation = new StringBuffer(_esqlPlugin.getStateLocation().toOSString()).
										append(File.separator).toString();

		// init esql object code table 		
		this.ESQL_OBJECT_CODE_TABLE = (EsqlObjectCodeTable)
        	_esqlPlugin.getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE"); //$NON-NLS-1$
	
		// init column names references (for performance)
		this.OBJ_ABSOLUTE_URI_COLUMN = this.ESQL_OBJECT_CODE_TABLE.getColumn("OBJ_ABSOLUTE_URI");
		this.SCHEMA_NAME_COLUMN = this.ESQL_OBJECT_CODE_TABLE.getColumn("SCHEMA_NAME");
		this.PUBLIC_SYMBOL_COLUMN = this.ESQL_OBJECT_CODE_TABLE.getColumn("PUBLIC_SYMBOL");
		this.CONTENT_TYPE_COLUMN = this.ESQL_OBJECT_CODE_TABLE.getColumn("CONTENT_TYPE");
		this.DATA_COLUMN = this.ESQL_OBJECT_CODE_TABLE.getColumn("DATA");
		this.START_OFFSET_COLUMN = this.ESQL_OBJECT_CODE_TABLE.getColumn("START_OFFSET");
		this.STOP_OFFSET_COLUMN = this.ESQL_OBJECT_CODE_TABLE.getColumn("STOP_OFFSET");

		// need to access URIPlugin as well but without constructor
		this._uriPlugin = URIPlugin.getInstance();
		this._uriPluginStateLocation = new StringBuffer(_uriPlugin.getStateLocation().toOSString()).
										append(File.separator).toString();

		// init symbol table and referenced table
		ISchema wk = _uriPlugin.getDependencyGraphSchema();
		this.SYMBOL_TABLE = (SymbolTable)wk.getTable("Builder.SymbolTable"); //$NON-NLS-1$
		this.REFERENCED_TABLE = (ReferencedTable)wk.getTable("Builder.ReferenceTable"); //$NON-NLS-1$
		_esqlResolver = _uriPlugin.getResolverForProtocol("esql"); //$NON-NLS-1$
	}

	/**
	 * Extracts the broker schema of the given esqlmodule from the ESQL table.
	 */
	public  String createBrokerSchema(IProject project, String esqlAbsoluteUri, String esqlModuleLabel, Properties tokens) {

		String format = (String) tokens.get("EsqlFormat"); //$NON-NLS-1$

		// Any format value other than "Version21Format", including a missing EsqlFormat token,
		// takes the V6 path.
		if ("Version21Format".equals(format) ) //$NON-NLS-1$
			return createVersion21Format(project, esqlAbsoluteUri, esqlModuleLabel, tokens);
		else
			return createBrokerSchemaFormatV6(project, esqlAbsoluteUri, esqlModuleLabel, tokens);

	}

	/**
	 * The V2.1 format returns the module's object code file as it is, with no schema, path,
	 * constant or routine blocks around it.
	 */
	private String createVersion21Format(IProject project, String esqlAbsoluteUri, String esqlModuleLabel, Properties tokens) {

		String esqlSchemaString = EsqlProtocolComposer.getSchemaName(esqlModuleLabel);
		IRow esqlModuleRow = _esqlPlugin.getEsqlContentRow(esqlAbsoluteUri, esqlSchemaString, esqlModuleLabel, EsqlContentTypeEnum.MODULE_21, ESQLOBJ_MODULE_PARAMLIST);

		// A missing MODULE_21 row means the module is not available in V2.1 form. The caller gets
		// an IllegalStateException, not null.
		if (esqlModuleRow == null) {
			String errorMessage = new StringBuffer("EsqlObjectCodeLinker V2.1: module named [").append(esqlModuleLabel). //$NON-NLS-1$
			append("] is not defined in file [").append(esqlAbsoluteUri).append("] \nThis is not V2.1 compatible ESQL.").toString(); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
			Trace.trace(errorMessage);
			throw new IllegalStateException(errorMessage);
		}

		String esqlObjFileName = (String) esqlModuleRow.getColumnValue(DATA_COLUMN);
		// An empty DATA value is rejected as well as null, because joining "" onto the state
		// location would name the directory, not a file.
		if (esqlObjFileName == null || esqlObjFileName.equals("")) { //$NON-NLS-1$
			String errorMessage = new StringBuffer("EsqlObjectCodeLinker V2.1: no esqlobj file for module named ["). //$NON-NLS-1$
			append(esqlModuleLabel).append("]").toString(); //$NON-NLS-1$
			Trace.trace(errorMessage);
			throw new IllegalStateException(errorMessage);
		}
		String esqlObjFileAbsoluteName = new StringBuffer(_pluginStateLocation).append(esqlObjFileName).toString();
		return readUTF8File(esqlObjFileAbsoluteName);
	}

	private String createBrokerSchemaFormatV6(IProject project, String esqlAbsoluteUri, String esqlModuleLabel, Properties tokens) {

		long starttime = 0;
		int debug      = 0;     // set to 1 to enable this code block for debug
		if (debug         != 0) starttime = System.currentTimeMillis();
		if (debug         != 0) System.out.println("%%%%EsqlCompiler.processEsql()  + start processing at " + Long.toString(starttime) + " for " + esqlAbsoluteUri); //$NON-NLS-2$ //$NON-NLS-1$
		if (debug         != 0) {
			long endtime = System.currentTimeMillis();
			System.out.println("%%%%                            + compute usesSchemas " + Long.toString((endtime - starttime) / 1000) + " seconds."); //$NON-NLS-2$ //$NON-NLS-1$
		}

		String esqlSchemaString = EsqlProtocolComposer.getSchemaName(esqlModuleLabel);

		ISearchPath searchPath = new MessagingSearchPath(project);
	
		// length is unknown; in memory buffer of all top level CREATE SCHEMA statements
		StringBuffer codeGen = new StringBuffer(32 * 1024);

		// format the esql schema: create the source code string based on search query of table

		// always start code gen with the specified SCHEMA declaration, which will contain the Module Decl
		IRow esqlModuleRow = _esqlPlugin.getEsqlContentRow(esqlAbsoluteUri, esqlSchemaString, esqlModuleLabel, EsqlContentTypeEnum.MODULE, ESQLOBJ_MODULE_PARAMLIST);

		if (esqlModuleRow == null) {
			String errorMessage = new StringBuffer("EsqlObjectCodeLinker V6: module named [").append(esqlModuleLabel). //$NON-NLS-1$
										append("] is not defined in file [").append(esqlAbsoluteUri).append("]").toString(); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
			Trace.trace(errorMessage);
			throw new IllegalStateException(errorMessage);			
		}

		String esqlObjFileName = (String) esqlModuleRow.getColumnValue(DATA_COLUMN);
		if (esqlObjFileName == null || esqlObjFileName.equals("")) { //$NON-NLS-1$
			String errorMessage = new StringBuffer("EsqlObjectCodeLinker V6: no esqlobj file for module named ["). //$NON-NLS-1$
			                      	append(esqlModuleLabel).append("]").toString(); //$NON-NLS-1$
			Trace.trace(errorMessage);
			throw new IllegalStateException(errorMessage);			
		}
		String esqlObjFileAbsoluteName = new StringBuffer(_pluginStateLocation).
			append(esqlObjFileName).toString();

		// traverse the include tree of the whole file (no offset limits), and collect a unique list of public symbols
		// to be later searched when processing schema constants and routines.
		List symbolsIncluded = new ArrayList();

		// the schemas included will contain - by default - the schema decl within this module
		// and then augmented with all the schema decls that also relate to
		// the included symbols that have been interrogated
		// this will be used the generate the top level (schema scoped) block of PATH, all constants declarations and routine declarations
		List schemasIncluded = new ArrayList();

		// Passing -1 as both offsets selects every symbol and reference row of the module's file,
		// because the range test in createIncludedSymbols accepts any offset when the start offset
		// is -1.
		createIncludedSymbols(symbolsIncluded,esqlAbsoluteUri,new Integer(-1),new Integer(-1),searchPath);

		// The module's schema always goes first in schemasIncluded. An empty or quoted-empty
		// schema name is stored as "", so the later duplicate checks compare against one form of
		// the default schema.
		if (!esqlSchemaString.equals("") && //$NON-NLS-1$
			!esqlSchemaString.equals("\"\"")) { //$NON-NLS-1$
			schemasIncluded.add(esqlSchemaString);
		} else {
			schemasIncluded.add("");	// $NON-NLS-1$
		}


		if(dumpTables) {
			System.out.println();
			System.out.println("Included Symbols Dump"); //$NON-NLS-1$
		}
		
		IRow[] selectedRows = null;
		for( Object symbol : symbolsIncluded ){
			if(dumpTables) {
                  System.out.println("Symbol Included: "+(String)symbol); //$NON-NLS-1$
			} // end of debug dump tables

			// select the rows from the object code table where this is the public symbol
			String[] colnames = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
            Object[] colvalues = { symbol };

			selectedRows = this.ESQL_OBJECT_CODE_TABLE.selectRows(colnames, colvalues);
			for( int i=0;i<selectedRows.length;i++ ){
				if(dumpTables) {
                      System.out.println("ESQLObj Row is: "+selectedRows[i].toString()); //$NON-NLS-1$
				} // end of debug dump tables

				// A schema already in the list is not added again, so each schema gets exactly one
				// CREATE SCHEMA block no matter how many included symbols it declares.
				if (!schemasIncluded.contains(selectedRows[i].getColumnValue(SCHEMA_NAME_COLUMN))) {
					schemasIncluded.add(selectedRows[i].getColumnValue(SCHEMA_NAME_COLUMN));
					if(dumpTables) {
	                      System.out.println("Adding schema: "+selectedRows[i].getColumnValue(SCHEMA_NAME_COLUMN)); //$NON-NLS-1$
					} 
				}
			}
		}

		// iterate through all schemas discovered in code (each can declare its own path scope)
		for (Object schemaIncluded : schemasIncluded) {

			String schemaIncludedName = (String)schemaIncluded;
			if(schemaIncludedName.equals("\"\"")) schemaIncludedName = "";
			// Set path from system table as retrieved using search utility method in esql object code table
			Set uniqueResourceUris = new HashSet();

			// GENERATE for each schema:
			// CREATE SCHEMA <name>
			codeGenCreateSchema(codeGen, schemaIncludedName);
			// GENERATE for each schema (if it has one):
			// retrieve from system table the PATH <...>
			codeGenPath(codeGen, schemaIncludedName, uniqueResourceUris, searchPath);

			// GENERATE for each schema: DECLARE constants constants for the schema
			codeGenSchemaConstants(codeGen, schemaIncludedName, searchPath);

			// the module object code is emitted only into the first schema
			if (esqlObjFileAbsoluteName != null) codeGen.append(readUTF8File(esqlObjFileAbsoluteName)); // no nl before define

			// adding routines
			codeGenSchemaRoutinesV6(codeGen, schemaIncludedName, searchPath, symbolsIncluded);
	
			// Clearing the file name after the first pass means the module object code is read and
			// appended only once, inside the first CREATE SCHEMA block, which is always the
			// module's own schema because it was added to schemasIncluded first.
			esqlObjFileAbsoluteName = null;
		} // end of schemas

		return codeGen.toString();
	}

	// create a tree map of the esql tree; and find all symbols that were included from anywhere into either the MODULE or the FILE in the current SEARCH PATH
	// this will require that any symbols referenced in the module can locate their URIS in the current search path;
	// these URI locations are used in the generation of the schema data
	// when loading the constants and and routines which are in the schema scope
	private void createIncludedSymbols(List symbolsIncluded, String esqlAbsoluteUri, Integer startOffset, Integer stopOffset, ISearchPath searchPath) {
		int intStartOffset = startOffset.intValue();
			int intStopOffset = stopOffset.intValue();
			int unReferencedCounter = 0;
			TreeMap symbolsInRouteList = new TreeMap(new TreeMapComparator());
			String[] colnamesSchemas = { "OBJ_ABSOLUTE_URI" }; //$NON-NLS-1$
			Object[] colvaluesSchemas = { esqlAbsoluteUri };

			// build tree map of symbols involved in the route========================
			IRow[] selectedRows = SYMBOL_TABLE.selectRows(colnamesSchemas, colvaluesSchemas);
			for( int i=0;i<selectedRows.length;i++ ){
				int objRef =0 ;
				String strObjRef = (String)selectedRows[i].getColumnValue(SYMBOL_TABLE.OBJ_REFERENCE_COLUMN);
				try {
					objRef = Integer.parseInt(strObjRef);
				} catch (NumberFormatException e) {
					objRef = 0;
					strObjRef = "0"; //$NON-NLS-1$
				}

				// A start offset of -1 means no limit; otherwise only rows whose reference offset
				// lies in the closed range [start, stop] are kept. For example, with start 100 and
				// stop 250, offsets 100 and 250 are kept and 251 is dropped.
				if ((objRef >= intStartOffset && objRef <= intStopOffset) || intStartOffset == -1) {
					Object listEntry = symbolsInRouteList.get(strObjRef);
					// Each map value is either a single IRow or, once a second row shares the key,
					// a List of IRow. Readers must handle both shapes.
					if (listEntry == null) symbolsInRouteList.put(strObjRef, selectedRows[i]);
					else if (listEntry instanceof List) ((List)listEntry).add(selectedRows[i]);
					else {
						List newList = new ArrayList(3);
						newList.add(listEntry);
						newList.add(selectedRows[i]);
						symbolsInRouteList.put(strObjRef,newList);
					}
				}
			}

			// build tree map of references involved in the route========================
			TreeMap referencedInRouteList = new TreeMap(new TreeMapComparator());
			IRow[] selectedRows2 = REFERENCED_TABLE.selectRows(colnamesSchemas, colvaluesSchemas);
			for( int i=0;i<selectedRows2.length;i++ ){
				int objRef =0 ;
				String strObjRef = (String)selectedRows2[i].getColumnValue(REFERENCED_TABLE.REFERENCED_LOCATION_COLUMN);
				try {
					objRef = Integer.parseInt(strObjRef);
				} catch (NumberFormatException e) {
					objRef = 0;
					unReferencedCounter--;
					try {
						strObjRef = Integer.toString(unReferencedCounter);
					} catch (Exception e1) {
						strObjRef = "0"; //$NON-NLS-1$
					}
				}

				if ((objRef >= intStartOffset && objRef <= intStopOffset) || intStartOffset == -1) {
					Object listEntry = referencedInRouteList.get(strObjRef);
					if (listEntry == null) referencedInRouteList.put(strObjRef, selectedRows2[i]);
					else if (listEntry instanceof List) ((List)listEntry).add(selectedRows2[i]);
					else {
						List newList = new ArrayList(3);
						newList.add(listEntry);
						newList.add(selectedRows2[i]);
						referencedInRouteList.put(strObjRef,newList);
					}
				}
			}


			if(dumpTables) {
				System.out.println();
	            System.out.println("Symbol Table Tree Map dump for "+esqlAbsoluteUri+" Between ("+intStartOffset+" to "+intStopOffset+")" ); //$NON-NLS-1$
			}
			Iterator couterator = symbolsInRouteList.entrySet().iterator();
			Object listEntry;
			// This list is reused to wrap a single row. It is cleared before each use, so it must
			// not be kept after its loop iteration ends.
			List alist = new ArrayList(1);
			while ( couterator.hasNext() ) {
				Map.Entry counterout = (Map.Entry)couterator.next();
				if(dumpTables){
                     System.out.println("Key: " + counterout.getKey() + "  Value: " + counterout.getValue() ); //$NON-NLS-1$ //$NON-NLS-2$
				}
				listEntry = counterout.getValue();
				List rows;
				if (listEntry instanceof List) rows = (List)listEntry;
				else {
					alist.clear();
					rows = alist;
					rows.add(listEntry);
				}
				Iterator rowsIt = rows.iterator();
				while(rowsIt.hasNext()) {
					IRow selectedRow = (IRow)rowsIt.next();
					String publicSymbol = (String)selectedRow.getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
					//public symbol could be a target uri if it is local to module and/or file, so search it in the path to
					//get the symbol path relative to the search path and add it to the symbols included
					// remember that symbols included are unique
					IRow[] symbolRows = _esqlResolver.normalizeSymbolUri(publicSymbol, searchPath);
					// When the resolver finds a match, the symbol is replaced by the first
					// normalized public symbol. Otherwise the raw value is kept. In both cases
					// symbolsIncluded keeps each entry only once.
					if ( symbolRows.length != 0) {
						// only the first normalized row is used
						publicSymbol = (String)symbolRows[0].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
					} 
					// symbolsIncluded is a List used as an ordered set. Its insertion order drives
					// the later schema discovery order.
					if (!symbolsIncluded.contains(publicSymbol)) {
						symbolsIncluded.add(publicSymbol);
					}
				} 
			}

			if(dumpTables) {
				System.out.println();
	            System.out.println("Reference Table Tree Map dump for "+esqlAbsoluteUri+" Between ("+intStartOffset+" to "+intStopOffset+")" ); //$NON-NLS-1$
			}
			couterator = referencedInRouteList.entrySet().iterator();
			while ( couterator.hasNext() ) {
				Map.Entry counterout = (Map.Entry)couterator.next();
				if(dumpTables){
                     System.out.println("Key: " + counterout.getKey() + "  Value: " + counterout.getValue() ); //$NON-NLS-1$ //$NON-NLS-2$
				}
				listEntry = counterout.getValue();
				List rows;
				if (listEntry instanceof List) rows = (List)listEntry;
				else {
					alist.clear();
					rows = alist;
					rows.add(listEntry);
				}
				Iterator rowsIt = rows.iterator();
				while(rowsIt.hasNext()) {
					IRow selectedRow = (IRow)rowsIt.next();
					String referencedUri = (String)selectedRow.getColumnValue(REFERENCED_TABLE.REFERENCED_URI_COLUMN);	
					//Normalize referencedUri if it is a targetUri and get the symbol for the normalized targeturi
					IRow[] symbolRows = _esqlResolver.normalizeSymbolUri(referencedUri, searchPath);
					if ( symbolRows.length != 0) {
						referencedUri = (String)symbolRows[0].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
					} 
					// remember referencedUri might not be in the format of a symbol
					if (!symbolsIncluded.contains(referencedUri)) {
						// since they could not be matched as a symbol, there was no matching symbol, so treat it as a new symbol so that it can be added
						symbolsIncluded.add(referencedUri);
						// deal with maps
						if ( referencedUri.regionMatches(0, "map://", 0, 6)) { //$NON-NLS-1$
							// transform to esql://. uri
							referencedUri = new StringBuffer("esql://routine/") //$NON-NLS-1$
		                                            .append(referencedUri.substring(6)).toString(); 
						}
						// symbol is a library (broker schema) reference; import every public symbol of that schema
						if (EsqlProtocolComposer.isBrokerSchema(referencedUri)) {
							// get the schema name
							String schemaName = EsqlProtocolComposer.getSchemaName(referencedUri);
							if(dumpTables){
				                   System.out.println("Importing complete library Schema: "+schemaName); //$NON-NLS-1$
							}
							String[] colnamesSchema = { "SCHEMA_NAME" }; //$NON-NLS-1$
			                Object[] colvaluesSchema = { schemaName };
			                IRow[] wildSchemas = this.ESQL_OBJECT_CODE_TABLE.selectRows(colnamesSchema, colvaluesSchema);
			                // If the schema has no rows, the URI plugin is fully reinitialised and
			                // the query is run once more. If it still returns nothing, no symbols
			                // are added.
			                if (wildSchemas.length == 0) {
			                	_uriPlugin.setInitial(true); // competely rebuild if in doubt
								_uriPlugin.init( new NullProgressMonitor() );
			                    wildSchemas = this.ESQL_OBJECT_CODE_TABLE.selectRows(colnamesSchema, colvaluesSchema);
			                }
			    			for( int i=0;i<wildSchemas.length;i++ ){
			                      String wildPublicSymbol = (String)wildSchemas[i].getColumnValue(PUBLIC_SYMBOL_COLUMN);
                                
			                      if (!symbolsIncluded.contains(wildPublicSymbol)) {
			                         symbolsIncluded.add(wildPublicSymbol);
				                  }
							} 
						} else {
							// referencedUri is not a library; follow the symbols included by its defining code
							String[] colnamesRef = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
			                Object[] colvaluesRef = { referencedUri };
			                
			                IRow[] unmatchedReferencedRows = this.ESQL_OBJECT_CODE_TABLE.selectRows(colnamesRef, colvaluesRef);
			                for( int i=0;i<unmatchedReferencedRows.length;i++ ){
			                    // Recursion uses the defining row's file and its start and stop
			                    // offsets, so only references inside that definition are followed.
			                    // These columns are expected to hold Integer values.
			                    createIncludedSymbols(symbolsIncluded,(String)unmatchedReferencedRows[i].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN),(Integer)unmatchedReferencedRows[i].getColumnValue(START_OFFSET_COLUMN),(Integer)unmatchedReferencedRows[i].getColumnValue(STOP_OFFSET_COLUMN),searchPath);
			                  
			                }
						}
					}
				} 
			}
		}

	private void codeGenSchemaRoutinesV6(StringBuffer codeGen, String schemaName, ISearchPath searchPath, List symbolsIncluded) {

		// begin source of routines
		String[] colnames = { "SCHEMA_NAME", "CONTENT_TYPE" }; //$NON-NLS-1$ //$NON-NLS-2$
		Object[] colvalues = { schemaName, EsqlContentTypeEnum.SCHEMA_ROUTINE };

		// need to use relative search path to find the corresponding target to the uri;
		// target to uri are unique for a given searchpath
        IRow[] selectedRows = this.ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(colnames, colvalues, searchPath);
		for( int i=0;i<selectedRows.length;i++ ){
			// A routine is emitted only if its public symbol was collected during the include
			// traversal. Other routines in the same schema are left out.
			if (symbolsIncluded.contains(selectedRows[i].getColumnValue(PUBLIC_SYMBOL_COLUMN))) {
	        	String unschemedSourceFileName = (String)selectedRows[i].getColumnValue(DATA_COLUMN);
	        	String unschemedSourceFileAbsoluteName = new StringBuffer(_pluginStateLocation).
	        	append(unschemedSourceFileName).toString();
	        	String unschemedSource = readUTF8File(unschemedSourceFileAbsoluteName);
	
	        	// append each routine row from the schema routines table to the codeGen
	        	codeGen.append(unschemedSource);
	        	codeGen.append('\n');
			}
		} 
	}

	/**
	 * An empty schema name is written as the quoted empty identifier "", so each block starts with
	 * a CREATE SCHEMA clause even for the default schema.
	 */
	private void codeGenCreateSchema(StringBuffer codeGen, String schemaName) {
		if (!schemaName.equals("")) { //$NON-NLS-1$
			codeGen.append('\n');
			codeGen.append("CREATE SCHEMA"); //$NON-NLS-1$
			codeGen.append(' ');
			codeGen.append(schemaName);
			codeGen.append(' ');
		} else {
			codeGen.append('\n');
			codeGen.append("CREATE SCHEMA"); //$NON-NLS-1$
			codeGen.append(" \"\""); //$NON-NLS-1$
			codeGen.append(' ');
		}
	}

	private void codeGenPath(StringBuffer codeGen, String schemaName, Collection path, ISearchPath searchPath) {
		String[] colnames = { "SCHEMA_NAME", "CONTENT_TYPE" }; //$NON-NLS-1$ //$NON-NLS-2$

		Object[] colvalues = { schemaName, EsqlContentTypeEnum.SCHEMA_PATH };
			// select any paths that is this schema from the non-schema data rows
		// need to use relative search path to find the corresponding target to the uri;
		// target to uri are unique for a given searchpath
        IRow[] selectedRows = this.ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(colnames, colvalues, searchPath);
		for( int i=0;i<selectedRows.length;i++ ){
			// Path entries are added to the caller's collection. The caller passes a new HashSet
			// for each schema, so duplicate entries are dropped and their order is not fixed.
			path.add(selectedRows[i].getColumnValue(DATA_COLUMN));
		}
		Iterator pathit = path.iterator();
		// PATH is written only when at least one entry exists, with entries joined by commas. The
		// blank line after it is always appended.
		if (path.size() > 0) {
            codeGen.append("PATH "); //$NON-NLS-1$
			Iterator pathit2 = path.iterator();
			while (pathit2.hasNext()) {
				String pathentry = (String)pathit2.next();
				codeGen.append(pathentry);
				if (pathit2.hasNext()) codeGen.append(',');
			}
		}
		codeGen.append("\n\n"); //$NON-NLS-1$
	}

	private void codeGenSchemaConstants(StringBuffer codeGen, String schemaName, ISearchPath searchPath) {
		Set symbolsIncluded = new HashSet();
		// Rows are keyed by start offset, so within one file the constants come out in source
		// order. Two rows with the same offset would overwrite each other.
		TreeMap tableRowsList = new TreeMap(new TreeMapIntegerComparator());
		String[] colnames = { "SCHEMA_NAME", "CONTENT_TYPE" }; //$NON-NLS-1$ //$NON-NLS-2$
		Object[] colvalues = { schemaName, EsqlContentTypeEnum.SCHEMA_VARIABLE };
		// need to use relative search path to find the selected rows and their matching public symbol
		// to the uri; fileuri:: are unique for a given searchpath
        IRow[] selectedRows = this.ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(colnames, colvalues, searchPath);

		Set uniqueEsqlfileUris = new HashSet();
		for( int i=0;i<selectedRows.length;i++ ){
			if (!uniqueEsqlfileUris.contains(selectedRows[i].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN))) 
				uniqueEsqlfileUris.add(selectedRows[i].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN));			
		} 
		/* loop by unique file uri, emitting each file's constants in offset order */
		Iterator uniquefilesIt = uniqueEsqlfileUris.iterator();
		while(uniquefilesIt.hasNext()){
			String uniquefileuri = (String)uniquefilesIt.next();
			tableRowsList.clear();
			for( int i=0;i<selectedRows.length;i++ ){
				
				// symbolsIncluded spans every file in this call, so a constant symbol found in
				// more than one file is emitted only for the first file reached. Files are visited
				// in HashSet order, which is not fixed.
				if ( !symbolsIncluded.contains(selectedRows[i].getColumnValue(PUBLIC_SYMBOL_COLUMN)) &&
				uniquefileuri.equals ( selectedRows[i].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN) ) ) {
					tableRowsList.put((Integer)selectedRows[i].getColumnValue(START_OFFSET_COLUMN),selectedRows[i]);
					symbolsIncluded.add(selectedRows[i].getColumnValue(PUBLIC_SYMBOL_COLUMN));
				}
			} 
			// build output from table
    		Iterator couterator = tableRowsList.entrySet().iterator();
    		while ( couterator.hasNext() ) {
    			Map.Entry counterout = (Map.Entry)couterator.next();
    			codeGen.append((String)((IRow)counterout.getValue()).getColumnValue(DATA_COLUMN));
                codeGen.append('\n');
    		}
		}
	}

	private String readUTF8File(String absoluteFilename) {
		File f = new File(absoluteFilename);
		InputStreamReader reader = null;
		try {
			// The reader uses the platform default charset even though the method name says UTF-8.
			reader = new InputStreamReader(new FileInputStream(f));
		} catch (IOException e) {
			logError(e);
			String errorMessage = new StringBuffer("EsqlObjectCodeLinker: no such file named [").append(absoluteFilename).append("]").toString(); //$NON-NLS-1$  //$NON-NLS-2$
			Trace.trace(errorMessage);
			throw new IllegalStateException(errorMessage);
		}
		// The file length in bytes is only a starting capacity for the buffer. The character count
		// can differ from it.
		StringBuffer text = new StringBuffer((int)f.length());
		char[] buf = new char[4096];
		try {
			for (int l = reader.read(buf); l != -1; l = reader.read(buf)) {
				text.append(buf, 0, l);
			}
		} catch (IOException e) {
			logError(e);
			String errorMessage =e.getMessage();
			Trace.trace(errorMessage);
			throw new IllegalStateException(errorMessage);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				logError(e);
				String errorMessage =e.getMessage();
				Trace.trace(errorMessage);
				throw new IllegalStateException(errorMessage);
			}
		}
		
		return text.toString();
	}

	private void logError(Throwable t) {
	   String message = t.getMessage();
	   if (message != null) 
		   message = message.trim();
	   
	   // A message that is null or only whitespace is logged under code 801 with just the class
	   // name. Otherwise code 800 is used with the trimmed message.
	   if ((message == null) || (message.length() == 0)) {
		   Object [] messageArgs = { t.getClass().getName() };
		   // 801: severe exception without message
		   UtilityPlugin.getInstance().logError(801, messageArgs, messageArgs, t);
    	}
	   else {
	   	   String className = t.getClass().getName();
		   Object [] insertions = { className };
		   Object [] logMessageArgs = { className, message };
		   // 800: severe exception with message
		   UtilityPlugin.getInstance().logError(800, insertions, logMessageArgs, t);
	   }
	}
}
