/*
 * Links the stored ESQL object code for one module into a single source text. createBrokerSchema
 * picks a path from the schema properties. The 2.1 path returns the module's stored object file
 * unchanged. The V6 path walks the URI plugin's symbol and reference tables to gather every symbol
 * the module reaches, recursing into the routines it finds, and then works out which schemas those
 * symbols live in. For each schema it writes a CREATE SCHEMA header, a PATH line, the schema's
 * variables, the module's own code (first schema only) and the referenced routines. The
 * constructor caches the tables, columns and resolver that every lookup shares, and failures are
 * traced and raised as IllegalStateException.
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
 * Its only fields are handles fixed at construction plus the dumpTables flag. The symbol and
 * schema lists are built afresh inside each createBrokerSchema call, so one call passes no results
 * to the next.
 */
public final class EsqlObjectCodeLinker implements IEsqlObjectCodeConstants, SubroutineBuilderConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	/**
	 * Passed as the parameter-list argument of both module lookups, for the MODULE and MODULE_21
	 * content types.
	 */
	private static final String ESQLOBJ_MODULE_PARAMLIST = "";

	private EsqlObjectCodePlugin       _esqlPlugin;
	/**
	 * Ends with File.separator, so a stored object file name can be appended directly. For
	 * example, a state location of /ws/state plus a.esqlobj gives /ws/state/a.esqlobj.
	 */
	private String                   _pluginStateLocation;
	/**
	 * For MODULE and SCHEMA_ROUTINE rows the DATA column holds an object file name relative to the
	 * state location. For SCHEMA_VARIABLE rows and SCHEMA_PATH rows it holds text that is written
	 * out directly.
	 */
	private EsqlObjectCodeTable        ESQL_OBJECT_CODE_TABLE;
	private IColumn                    OBJ_ABSOLUTE_URI_COLUMN;
	private IColumn                    SCHEMA_NAME_COLUMN;
	private IColumn                    PUBLIC_SYMBOL_COLUMN;
	private IColumn                    CONTENT_TYPE_COLUMN;
	private IColumn                    DATA_COLUMN;
	private IColumn                    START_OFFSET_COLUMN;
	private IColumn                    STOP_OFFSET_COLUMN;

	// Broker URI plugin
	private URIPlugin                  _uriPlugin;
	private String                   _uriPluginStateLocation;
	/**
	 * Symbol table rows are read for their PUBLIC_SYMBOL and the OBJ_REFERENCE offset. Referenced
	 * table rows are read for their REFERENCED_URI, REFERENCED_LOCATION and REFERENCED_SYMBOL.
	 * Both are selected by OBJ_ABSOLUTE_URI.
	 */
	private SymbolTable                SYMBOL_TABLE;
    private ReferencedTable            REFERENCED_TABLE;
    /**
     * Resolver for the esql protocol. It maps a raw symbol name to its normalized public symbol
     * within a search path.
     */
    private IProtocolResolver          _esqlResolver;

    /**
     * When true, the included symbols, matching rows, added schemas and sorted map contents are
     * printed to standard output while linking.
     */
    private boolean                    dumpTables = false;
    
	/**
	 * Looks up every table and column by name once, so each later selectRows call reuses these
	 * handles.
	 */
	EsqlObjectCodeLinker(EsqlObjectCodePlugin plugin) {
		_esqlPlugin             = EsqlObjectCodePlugin.getInstance();
	    _pluginStateLocation     = new StringBuffer(1024).append(_esqlPlugin.getStateLocation().toOSString()).append(File.separator).toString();
	    // The cast assumes the schema returns the object code table type for this name.
	    ESQL_OBJECT_CODE_TABLE   = (EsqlObjectCodeTable)_esqlPlugin.getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE");
	    OBJ_ABSOLUTE_URI_COLUMN  = ESQL_OBJECT_CODE_TABLE.getColumn("OBJ_ABSOLUTE_URI");
	    SCHEMA_NAME_COLUMN       = ESQL_OBJECT_CODE_TABLE.getColumn("SCHEMA_NAME");
	    PUBLIC_SYMBOL_COLUMN     = ESQL_OBJECT_CODE_TABLE.getColumn("PUBLIC_SYMBOL");
	    CONTENT_TYPE_COLUMN      = ESQL_OBJECT_CODE_TABLE.getColumn("CONTENT_TYPE");
	    DATA_COLUMN              = ESQL_OBJECT_CODE_TABLE.getColumn("DATA");
	    START_OFFSET_COLUMN      = ESQL_OBJECT_CODE_TABLE.getColumn("START_OFFSET");
	    STOP_OFFSET_COLUMN       = ESQL_OBJECT_CODE_TABLE.getColumn("STOP_OFFSET");
	    
	    _uriPlugin          = URIPlugin.getInstance();
	    _uriPluginStateLocation = new StringBuffer(1024).append(_uriPlugin.getStateLocation().toOSString()).append(File.separator).toString();	    
        ISchema iSchema = _uriPlugin.getDependencyGraphSchema();
	    SYMBOL_TABLE    = (SymbolTable)iSchema.getTable("Builder.SymbolTable");
	    REFERENCED_TABLE = (ReferencedTable) iSchema.getTable("Builder.ReferenceTable");
	    _esqlResolver = _uriPlugin.getResolverForProtocol("esql");
	}

	public String createBrokerSchema(IProject iProject,
			                         	  String objAbsoluteUri,
			                         	  String objUri,
                                          Properties schemaProperties) {

		// A missing EsqlFormat property gives null. The equals test below then fails, so the V6
		// path is taken.
		String esqlFormat = (String)schemaProperties.get("EsqlFormat");
		
		if ("Version21Format".equals(esqlFormat)) {
			return createVersion21Format(iProject,objAbsoluteUri,objUri,schemaProperties);
		}
		else {
		        // Any format value other than Version21Format, including none at all, goes to the
		        // V6 linker.
		        return createBrokerSchemaFormatV6(iProject,
				                           objAbsoluteUri,
				                           objUri,
		                          schemaProperties);
		}
	}

	/**
	 * Emits no CREATE SCHEMA, PATH or referenced routines. The result is exactly the text of the
	 * module's object file.
	 */
	private String createVersion21Format(IProject iProject,
			  String objAbsoluteUri,
			  String objUri,
			                                         Properties schemaProperties) {
		
	   String schemaName = EsqlProtocolComposer.getSchemaName(objUri);	 
	   StringBuffer moduleSource = null;
	   // Looks for the module row stored with the MODULE_21 content type. A module stored only as
	   // V6 MODULE returns null here and fails below.
	   IRow moduleEsqlObjRow = _esqlPlugin.getEsqlContentRow(objAbsoluteUri,
				                                                	   schemaName,
				                                                	   objUri,
				                              EsqlContentTypeEnum.MODULE_21, 
				                              ESQLOBJ_MODULE_PARAMLIST);
	   
		if (moduleEsqlObjRow == null) {
	        String ERR_MESSAGE_V21 = new StringBuffer(1024).
                append("EsqlObjectCodeLinker V2.1: module named [").
                append(objUri).
                append("] is not defined in file [").
                append(objAbsoluteUri).
                append("] \n"+
                		"This is not V2.1 compatible ESQL.").
                toString();

            Trace.trace(ERR_MESSAGE_V21);
            throw new IllegalStateException(ERR_MESSAGE_V21);
    	}
		else {
			
			moduleSource = new StringBuffer();
			
			String objFileName = (String)moduleEsqlObjRow.getColumnValue(DATA_COLUMN);
			if (objFileName == null || objFileName.equals("")) { 
		        String ERR_MESSAGE_V21 = new StringBuffer(1024).
	                append("EsqlObjectCodeLinker V2.1: no esqlobj file for module named [").
	                append(objUri).
	                append("]").toString();

	            Trace.trace(ERR_MESSAGE_V21);
	            throw new IllegalStateException(ERR_MESSAGE_V21);
			}		
				                                                	   
			// The DATA value is a file name relative to the state location, not the code itself.
			String esqlObjAbsoluteFileName = new StringBuffer(1024).append(_pluginStateLocation).append(objFileName).toString();
		    moduleSource.append(readUTF8File(esqlObjAbsoluteFileName));
		}
		
		return moduleSource.toString();

	}
	
	/**
	 * Order of the output per schema: CREATE SCHEMA, PATH, variables, then the module body (only
	 * in the first schema), then the routines that the collected symbols actually use.
	 */
	private String createBrokerSchemaFormatV6(IProject iProject,
			  String objAbsoluteUri,
			  String objUri,
			  Properties schemaProperties) {

		long    startTime      = 0l;
		// Timing output is printed only when timingEnabled is true. Elapsed time is reported in
		// whole seconds through integer division by 1000.
		boolean timingEnabled  = false;


		if (timingEnabled)  {
			startTime = System.currentTimeMillis();
		}
			
		if (timingEnabled)  {
			System.out.println(new StringBuffer(512).
					append("%%%%EsqlCompiler.processEsql()  + start processing at ").
					append(Long.toString(startTime)).
					append(" for ").
					append(objAbsoluteUri).
					toString());
		}

		if (timingEnabled) {
			long endNameComputation = System.currentTimeMillis();
			System.out.println(new StringBuffer(512).
					append("%%%%                            + compute usesSchemas ").
					append(Long.toString((endNameComputation - startTime) / 1000)).
					append(" seconds.").
					toString());
		}

		String schemaName = EsqlProtocolComposer.getSchemaName(objUri);	 
		// This search path is passed to every resolver and table lookup below, so symbols are
		// found only among what this project's search path reaches.
		ISearchPath contributionSearchPath = new MessagingSearchPath(iProject);

		StringBuffer moduleSource = new StringBuffer(32768);

		IRow moduleEsqlObjRow = _esqlPlugin.getEsqlContentRow(objAbsoluteUri,
				schemaName,
				objUri,
				EsqlContentTypeEnum.MODULE, 
				ESQLOBJ_MODULE_PARAMLIST);

		if (moduleEsqlObjRow == null) {
			String ERR_MESSAGE_V6 = new StringBuffer(1024).
			append("EsqlObjectCodeLinker V6: module named [").
			append(objUri).
			append("] is not defined in file [").
			append(objAbsoluteUri).
			append("]").toString();

			Trace.trace(ERR_MESSAGE_V6);
			throw new IllegalStateException(ERR_MESSAGE_V6);
		}
		else {

			String objFileName = (String)moduleEsqlObjRow.getColumnValue(DATA_COLUMN);
			if (objFileName == null || objFileName.equals("")) { 
				String ERR_MESSAGE_V6 = new StringBuffer(1024).
				append("EsqlObjectCodeLinker V6: no esqlobj file for module named [").
				append(objUri).
				append("]").toString();

				Trace.trace(ERR_MESSAGE_V6);
				throw new IllegalStateException(ERR_MESSAGE_V6);
			}		

			String esqlObjAbsoluteFileName = new StringBuffer(1024).append(_pluginStateLocation).append(objFileName).toString();
			
			// Collect the symbols reachable from this object
			
			List reachableSymbolsList = new ArrayList();
			
			Integer startOffset = new Integer(-1); // -1 just loads the full list of references
			Integer stopOffset = new Integer(-1);

			// Fills reachableSymbolsList in place. Symbols referenced directly from this file come
			// first, and nested ones are appended as the recursion discovers them.
			createIncludedSymbols(reachableSymbolsList,
					objAbsoluteUri,
					startOffset,
					stopOffset,
					contributionSearchPath);

			// What Schemas were referenced
			
			List reachableSchemasList = new ArrayList();

			// Make sure we include the Schema contained in this esql object at the front of the list
			
			if (schemaName.equals("") || schemaName.equals("\"\"")) {
				// Putting the module's own schema first matters because the module body is written
				// only during the first schema iteration below. An empty name, or one given as a
				// pair of quotes, is stored as the empty string.
				reachableSchemasList.add("");	
			}
			else {
				reachableSchemasList.add(schemaName);
			}
			
			if (dumpTables) {
				System.out.println();
				System.out.println("Included Symbols Dump");
			}
			Iterator reachableSymbolsIterator = null;
			for (reachableSymbolsIterator = reachableSymbolsList.iterator();
                     reachableSymbolsIterator.hasNext();
                      ) {
				
				String reachableSymbol = (String)reachableSymbolsIterator.next();
		        if (dumpTables) {
		        	System.out.println(new StringBuffer(512).
                            append("Symbol Included: ").
                             append(reachableSymbol).
                             toString());
		        }
				// The key and value arrays are parallel: each column name is matched against the
				// value at the same index.
				String[] columnKeyList   = new String[] {"PUBLIC_SYMBOL"};
				Object[] columValueList = new Object[] {reachableSymbol};
				// Find the object code rows for this symbol
				IRow[]   existingESQLObjectEntry = ESQL_OBJECT_CODE_TABLE.selectRows(columnKeyList,columValueList);
				int iIndex = 0;
				for (iIndex = 0; iIndex < existingESQLObjectEntry.length; iIndex++) {
					   if (dumpTables) {
						   System.out.println(new StringBuffer(512).
		                            append("ESQLObj Row is: ").
		                             append(existingESQLObjectEntry[iIndex].toString()).
		                             toString());
					   }

					  // Add this Schema to the list of names to be included in the final esqlobj file
					   if (!reachableSchemasList.contains(existingESQLObjectEntry[iIndex].getColumnValue(SCHEMA_NAME_COLUMN))) {
						   // The contains check keeps each schema once, in the order its first
						   // symbol appears. For example, symbols found in schemas b, a, b give
						   // the list own, b, a.
						   reachableSchemasList.add(existingESQLObjectEntry[iIndex].getColumnValue(SCHEMA_NAME_COLUMN));
					   if (dumpTables) {
					                   System.out.println(new StringBuffer(512).
                                           append("Adding schema: ").
                                       append(existingESQLObjectEntry[iIndex].getColumnValue(SCHEMA_NAME_COLUMN)).
                                       toString());
					   }
					   }
				}
			}

			// Finally Iterate this list of Schemas and generate the contents in the correct order									
			Iterator schemaIterator = null;
			for (schemaIterator = reachableSchemasList.iterator();
                     schemaIterator.hasNext();
                      ) {
				String schemaNameTop = (String)schemaIterator.next();
				// A quoted empty schema name is turned into the empty string, so
				// codeGenCreateSchema writes the quoted form itself.
				if (schemaNameTop.equals("\"\"")) {
					schemaNameTop = "";
				}
				// A fresh set for each schema keeps one schema's PATH entries out of the next
				// schema's PATH line.
				Set includedSchemaPath = new HashSet();
				codeGenCreateSchema(moduleSource,schemaNameTop);
			    // Always generate path for Schema
				codeGenPath(moduleSource, schemaNameTop, includedSchemaPath, contributionSearchPath);
				// Now generate all the constants for the Schema
				codeGenSchemaConstants(moduleSource, schemaNameTop, contributionSearchPath);
				// The module's own code goes into the first schema only
			    if (esqlObjAbsoluteFileName != null ) {
			    	    moduleSource.append(readUTF8File(esqlObjAbsoluteFileName));
			    }
			    // Clearing the name makes the null test fail on every later iteration, so the
			    // module body cannot be written twice.
			    esqlObjAbsoluteFileName = null; 
			    // Now append the schema routines that are referenced
				codeGenSchemaRoutinesV6(moduleSource, schemaNameTop, contributionSearchPath,reachableSymbolsList);
			}

		}

		return moduleSource.toString();

	}

	/**
	 * Appends to reachableSymbolsList every public symbol reachable from objAbsoluteUri whose
	 * offset lies between startOffset and stopOffset, both inclusive. A start of -1 accepts every
	 * offset. Recursion happens only for symbols not already in the list, so each symbol is
	 * expanded at most once and cycles end.
	 */
	private void createIncludedSymbols(List reachableSymbolsList,
			                                                     String objAbsoluteUri,
			                                                     Integer startOffset,
			                                                     Integer stopOffset,
			                                                     ISearchPath contributionSearchPath) {
		 
		int sortStartOffset = startOffset.intValue();
		int sortStopOffset  = stopOffset.intValue();
		int iNameIndex = 0;
		// Unparsable reference offsets get unique negative keys
		int generatedKey = 0;

		// Sort the tables so we process them in offset order
        TreeMap symbolTable = new TreeMap(new TreeMapComparator());
        String[] symbolColumnKeyList     = new String[] {"OBJ_ABSOLUTE_URI"};
		Object[] symbolColumnValueList   = new Object[] {objAbsoluteUri}; 
		IRow[] SymbolTableRows          = SYMBOL_TABLE.selectRows(symbolColumnKeyList,symbolColumnValueList);

		for (iNameIndex = 0; iNameIndex < SymbolTableRows.length;iNameIndex++) {
			IRow currentRow = SymbolTableRows[iNameIndex];
			String offsetStr = (String)currentRow.getColumnValue(SYMBOL_TABLE.OBJ_REFERENCE_COLUMN);
			int currentOffset = 0;
			try {
				currentOffset = Integer.parseInt(offsetStr);
			}
			catch (NumberFormatException nfe) {
				  // An unparsable symbol offset is keyed as 0 and treated as offset 0. If several
				  // rows share a key that compares equal in the map, only the last one put
				  // survives.
				  offsetStr = "0";
				  currentOffset = 0;
			}
			// Example: with a range of 100 to 250, a row at offset 120 is kept and a row at 300 is
			// dropped. With a start of -1, every row is kept whatever the stop value.
			if ((currentOffset >= sortStartOffset && currentOffset <= sortStopOffset)
					 || sortStartOffset == -1) {
				symbolTable.put(offsetStr,currentRow);
			}
		}
		
		// Sort the tables so we process them in offset order
		TreeMap referenceMap = new TreeMap(new TreeMapComparator());
		String[] referenceColumnKeyList     = new String[] {"OBJ_ABSOLUTE_URI"};
		IRow[] referencedByTableRows       = REFERENCED_TABLE.selectRows(referenceColumnKeyList,symbolColumnValueList);
		
		for (iNameIndex = 0; iNameIndex < referencedByTableRows.length;iNameIndex++) {
			                                    IRow currentRow = referencedByTableRows[iNameIndex];
		                                                   String offsetStr = (String)currentRow.getColumnValue(REFERENCED_TABLE.REFERENCED_LOCATION_COLUMN);
		  int currentOffset = 0;
		  try {
			  currentOffset = Integer.parseInt(offsetStr);
		  }
		  catch (NumberFormatException nfe) {
			  // Unparsable reference locations get keys -1, -2 and so on, so they stay distinct in
			  // the map instead of colliding. The range test still uses offset 0 for them.
			  currentOffset = 0;
			  generatedKey--;
			  try {
				  offsetStr = Integer.toString(generatedKey);
			  }
			  catch (Exception e) {
				  offsetStr = "0";
			  }
		  }
		if ((currentOffset >= sortStartOffset && currentOffset <= sortStopOffset)
				|| sortStartOffset == -1) {
			referenceMap.put(offsetStr,currentRow);
			}
		}
		
		                                      if (dumpTables) {
			                  	System.out.println();
                                  System.out.println(new StringBuffer(256).
                                                   append("Symbol Table Tree Map dump for ").
				                        append(objAbsoluteUri).
				                        append(" Between (").
				                        append(sortStartOffset).
				                        append(" to ").
				                        append(sortStopOffset).
				                        append(")").toString());
		                                      }
		
		Iterator iterator = symbolTable.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry currentEntry = (Map.Entry)iterator.next();
			if (dumpTables) {
				System.out.println(new StringBuffer(256).
			                                 			     	                     append("Key: ").
			                                 				 append(currentEntry.getKey()).
			                                 				 append("  Value: ").
			                                 				 append(currentEntry.getValue()).
			                                 				 toString());
			}
			IRow currentSymbolRow = (IRow)currentEntry.getValue();
			String symbolName = (String)currentSymbolRow.getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
			// If the resolver finds the name, the first returned row's PUBLIC_SYMBOL replaces it.
			// Otherwise the raw name is kept.
			IRow[] fullNormalizedURIArray     = _esqlResolver.normalizeSymbolUri(symbolName,contributionSearchPath);
			                                                   if (fullNormalizedURIArray.length != 0) {
				symbolName = (String)fullNormalizedURIArray[0].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
			                             }
			
			// Symbols from the symbol table are only collected here. Only referenced symbols below
			// trigger a recursive expansion.
			if (!reachableSymbolsList.contains(symbolName)) reachableSymbolsList.add(symbolName);
		}

		if (dumpTables) {
	                                System.out.println();
                                    System.out.println(new StringBuffer(256).
		                           append("Reference Table Tree Map dump for ").
				 append(objAbsoluteUri).
				 append(" Between (").
				 append(sortStartOffset).
				 append(" to ").
				 append(sortStopOffset).
				 append(")").toString());
		}

		iterator = referenceMap.entrySet().iterator();
		while (iterator.hasNext()) {
			
			Map.Entry currentEntry = (Map.Entry)iterator.next();
			
			                                                   if (dumpTables) {
			System.out.println(new StringBuffer(256).
		                 append("Key: ").
	               append(currentEntry.getKey()).
	append("  Value: ").
           append(currentEntry.getValue()).
			                          toString());
			                                                	       }
			
			IRow currentReferenceRow = (IRow)currentEntry.getValue();
			String symbolName = (String)currentReferenceRow.getColumnValue(REFERENCED_TABLE.REFERENCED_URI_COLUMN);
			IRow[] fullNormalizedURIArray     = _esqlResolver.normalizeSymbolUri(symbolName,contributionSearchPath);
			                     if (fullNormalizedURIArray.length != 0) {
				symbolName = (String)fullNormalizedURIArray[0].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
			}
			
			if (!reachableSymbolsList.contains(symbolName)) {
				reachableSymbolsList.add(symbolName);

				// Now if the symbol is a built in function (i.e. map://mainMap) we have to expand it into the symbols it references
				        IRow[] refencedSchemaAndLibraryRows = null;
				        if (symbolName.regionMatches(0, (String)"map://mainMap/", 0,14)) {
						    StringBuffer schemaAndLibraryString = new StringBuffer();
						    schemaAndLibraryString.append("esql://routine/").append(symbolName.substring(14));
						    String routineUri = schemaAndLibraryString.toString();
						    String[] refencedSchemaAndLibraryColumnKeyList     = new String[] {"PUBLIC_SYMBOL"};
						    Object[] refencedSchemaAndLibraryColumnValueList   = new Object[] {routineUri}; 
						    refencedSchemaAndLibraryRows = ESQL_OBJECT_CODE_TABLE.selectRows(refencedSchemaAndLibraryColumnKeyList,
						    		                                                                                                       refencedSchemaAndLibraryColumnValueList);
						    // Got the esqlobj row for the function URI.. now iterate the REFERENCED table to figure
						    // out what other symbols are referneced by this function - these are the symbols that are in mainMap and need
						    // to show up as part of the enclosing schema

							if (refencedSchemaAndLibraryRows.length != 0) {
								// Only the first object code row for the routine is used to find
								// the object whose references are scanned.
								String refed_absolute_uri = (String)refencedSchemaAndLibraryRows[0].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN);
								String[] singleReferencedCoulmnName = new String[] {"OBJ_ABSOLUTE_URI"};
								String[] singleUnqualifiedURICoulmnName   = new String[] {refed_absolute_uri};
								Object[] refencedSchemaAndLibraryArray = REFERENCED_TABLE.selectColumn(singleReferencedCoulmnName,
			                                                                                                                                          singleUnqualifiedURICoulmnName,
			                                                                                                                                          "REFERENCED_SYMBOL");
								
								// Now itereate the list and process the list of imports
								for (int i = 0; i < refencedSchemaAndLibraryArray.length; i++) {
							         String refSymbol = (String)refencedSchemaAndLibraryArray[i];
							         // A referenced broker schema pulls in every public symbol
							         // stored under that schema name, not just the symbols
							         // actually used.
							         if (EsqlProtocolComposer.isBrokerSchema(refSymbol)) {
							        	        String referencedSchemaName = EsqlProtocolComposer.getSchemaName(refSymbol);
								                   if (dumpTables) {
								                	         System.out.println(new StringBuffer(256).
					                                 	                     append("Importing complete library Schema: ").
					                                 						 append(referencedSchemaName).
					                                 						 toString());
			        			                                    }
								                   //          Now select all the symbols from this Schema and add them to the list of symbols
							                    String[] importedSchemaColumnKeyList     = new String[] {"SCHEMA_NAME"};
							                    Object[] importSchemaColumnValueList   = new Object[] {referencedSchemaName}; 
							                    
							                    IRow[] schemaLibraryPublicSymbols = ESQL_OBJECT_CODE_TABLE.selectRows(importedSchemaColumnKeyList,
							                    		                                                                                                                               importSchemaColumnValueList);
							                    // If the schema has no rows yet, the URI plugin is
							                    // reinitialized and the query is retried once.
							                    // Symbols are added only if that second query finds
							                    // rows.
							                    if (schemaLibraryPublicSymbols.length == 0) {
							                    	     // Force the database to build...
							                    	       _uriPlugin.setInitial(true);
							                    	       _uriPlugin.init(new NullProgressMonitor());
							                    	       schemaLibraryPublicSymbols = ESQL_OBJECT_CODE_TABLE.selectRows(importedSchemaColumnKeyList,
			                                                      												                                                                               importSchemaColumnValueList);
							                    	       
							                    }
							                    
							                    for (int iPublicSymbolIndex = 0; iPublicSymbolIndex < schemaLibraryPublicSymbols.length; iPublicSymbolIndex++) {
								                   String currentPublicSymbol = (String)schemaLibraryPublicSymbols[iPublicSymbolIndex].getColumnValue(PUBLIC_SYMBOL_COLUMN);
							                         if (!reachableSymbolsList.contains(currentPublicSymbol)) reachableSymbolsList.add(currentPublicSymbol);
							                     }
							        } //  if (EsqlProtocolComposer.isBrokerSchema
						        }  // for (int i = 0...
							} // if (refencedSchemaAndLibraryRows.length != 0) 
						} // if (symbolName.regionMatches(0,
				        else {
						    // Nope - just use the symbol row b/c it will exist in the database...
				        	String[] symbolRowColumnKeyList     = new String[] {"PUBLIC_SYMBOL"};
				        	Object[] symbolRowColumnValueList   = new Object[] {symbolName};
				        	refencedSchemaAndLibraryRows = ESQL_OBJECT_CODE_TABLE.selectRows(symbolRowColumnKeyList,symbolRowColumnValueList);
				        }

				        // Each object code row is followed by recursing into its own object with
				        // the row's stored start and stop offsets. This limits the recursion to
				        // the references inside that routine's text. For the mainMap case these
				        // are the rows of the routine URI.
				        for (int iSymbolIndex = 0; iSymbolIndex < refencedSchemaAndLibraryRows.length; iSymbolIndex++) {
						// recurse and add any uri symbols one level deeper if they exist
				        	
				        	Integer recurseStartOffset = (Integer)refencedSchemaAndLibraryRows[iSymbolIndex].getColumnValue(START_OFFSET_COLUMN);
				        	Integer recurseStopOffset = (Integer)refencedSchemaAndLibraryRows[iSymbolIndex].getColumnValue(STOP_OFFSET_COLUMN);
				        	String symbol_name =(String)refencedSchemaAndLibraryRows[iSymbolIndex].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN);
				        	
				        	createIncludedSymbols(reachableSymbolsList,
				       	                           symbol_name,
			                                           recurseStartOffset,   
			                                           recurseStopOffset,
			                                           contributionSearchPath);
				}
			}
		}
	}	
			
 		
		
		
		       	/**
		       	 * Only SCHEMA_ROUTINE rows of this schema that the search path reaches, and whose
		       	 * public symbol is in usedSymbolsList, are written. They are written in the order
		       	 * the table returns them, each object file followed by a newline.
		       	 */
		       	private void codeGenSchemaRoutinesV6(StringBuffer moduleSource,
			                                  String schemaName,
			                                        ISearchPath symbolSearchPath,
			                                        List usedSymbolsList) {
		
		String[] columnKeyList   = new String[] {"SCHEMA_NAME","CONTENT_TYPE"};
		Object[] columValueList = new Object[] {schemaName,EsqlContentTypeEnum.SCHEMA_ROUTINE};
		IRow[]   existingESQLObjectEntries = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(columnKeyList,columValueList,symbolSearchPath);
		int iIndex = 0;
		for (iIndex = 0; iIndex < existingESQLObjectEntries.length; iIndex++) {
			// ONLY Include routines that the code explicitly references...
			if (usedSymbolsList.contains(existingESQLObjectEntries[iIndex].getColumnValue(PUBLIC_SYMBOL_COLUMN))) {
				String objFileName = (String)existingESQLObjectEntries[iIndex].getColumnValue(DATA_COLUMN);
				// Ok now get the contents of the ESQL sources for this token and append them
				moduleSource.append(readUTF8File(new StringBuffer(1024).append(_pluginStateLocation).append(objFileName).toString()));
				moduleSource.append('\n');
			}			
		}
	}
	
	/**
	 * Writes a newline and then CREATE SCHEMA followed by the name and a trailing space. For
	 * example, my.lib gives CREATE SCHEMA my.lib and an empty name gives CREATE SCHEMA "". The
	 * PATH text or blank lines from codeGenPath follow on the same line.
	 */
	private void codeGenCreateSchema(StringBuffer moduleSource,
            String  schemaName) {
		if (!schemaName.equals("")) {
			moduleSource.append('\n');
			moduleSource.append("CREATE SCHEMA");
			moduleSource.append(' ');
			moduleSource.append(schemaName);
			moduleSource.append(' ');
		}
		else {
			moduleSource.append('\n');
			moduleSource.append("CREATE SCHEMA");
			moduleSource.append(" \"\"");
			moduleSource.append(' ');
		}
	}

	/**
	 * Adds the DATA value of each SCHEMA_PATH row to includedSchemas. If the set is not empty, it
	 * writes PATH followed by the entries joined by commas, for example PATH x,y. Two newlines
	 * always follow. Because the caller passes a HashSet, duplicates collapse and the entry order
	 * is the set's iteration order.
	 */
	private void codeGenPath(StringBuffer moduleSource,
			String  schemaName,
			Collection includedSchemas,
			                             ISearchPath symbolSearchPath) {

		String[] columnKeyList   = new String[] {"SCHEMA_NAME","CONTENT_TYPE"};
		Object[] columValueList = new Object[] {schemaName,EsqlContentTypeEnum.SCHEMA_PATH};
		IRow[]   existingESQLObjectEntries = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(columnKeyList,columValueList,symbolSearchPath);
		int iIndex = 0;
		for (iIndex = 0; iIndex < existingESQLObjectEntries.length; iIndex++) {
			includedSchemas.add(existingESQLObjectEntries[iIndex].getColumnValue(DATA_COLUMN));
		}

		Iterator schemaIterator = includedSchemas.iterator();
		// With no path rows only the two newlines are written, ending the CREATE SCHEMA line.
		if (includedSchemas.size() > 0) {
			moduleSource.append("PATH ");
			for (schemaIterator = includedSchemas.iterator();
					schemaIterator.hasNext();
			) {
				String includedSchema = (String)schemaIterator.next();
				moduleSource.append(includedSchema);
				if (schemaIterator.hasNext()) moduleSource.append(',');
			}
		}
		moduleSource.append('\n');
		moduleSource.append('\n');
	}

	/**
	 * Writes the DATA text of the schema's SCHEMA_VARIABLE rows, one per line. The rows are
	 * grouped by declaring object and ordered by start offset within each object.
	 */
	private void codeGenSchemaConstants(StringBuffer moduleSource,
			String  schemaName,
			ISearchPath symbolSearchPath) {
		//  Step 2 - Retrieve the constant values for the specified Schema
		// hold the currently generate list of tokens
		Set constantsList = new HashSet();
		TreeMap symbolTable = new TreeMap(new TreeMapIntegerComparator());

		String[] columnKeyList = new String[] {"SCHEMA_NAME","CONTENT_TYPE"};
		Object[] columValueList = new Object[] {schemaName,EsqlContentTypeEnum.SCHEMA_VARIABLE};
		IRow[]   existingESQLObjectEntries = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(columnKeyList,columValueList,symbolSearchPath);
		int iIndex = 0;
		// Collect the distinct objects that declare these variables
		Set modulesList = new HashSet();
		for (iIndex = 0; iIndex < existingESQLObjectEntries.length; iIndex++) {
			if (!modulesList.contains(existingESQLObjectEntries[iIndex].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN))) {
				modulesList.add(existingESQLObjectEntries[iIndex].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN));
			}
		}

		// Objects are visited in HashSet order. constantsList is shared across them, so when two
		// objects declare the same public symbol, only the object visited first emits it.
		for (Iterator modulesListIter = modulesList.iterator();
             modulesListIter.hasNext();
		  ) {
			String module_name = (String)modulesListIter.next();
			// The map is reused for each object, so clearing it keeps one object's variables out
			// of the next object's output.
			symbolTable.clear();
			for (iIndex = 0; iIndex < existingESQLObjectEntries.length; iIndex++) {
				// Only include non-duplicate symbols
				if (!constantsList.contains(existingESQLObjectEntries[iIndex].getColumnValue(PUBLIC_SYMBOL_COLUMN)) &&
						module_name.equals(existingESQLObjectEntries[iIndex].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN))) {
					// The symbol has not been generated yet
					
					// We order using the start offset
					
					symbolTable.put((Integer)existingESQLObjectEntries[iIndex].getColumnValue(START_OFFSET_COLUMN),existingESQLObjectEntries[iIndex]);
					// The symbol is marked as emitted as soon as it is put in the map. If another
					// row with an equal start offset replaces it, that symbol's text is not
					// written by a later object either.
					constantsList.add(existingESQLObjectEntries[iIndex].getColumnValue(PUBLIC_SYMBOL_COLUMN));
				}
			}

			// Now gen the sorted contents of the select

			Iterator iterator = symbolTable.entrySet().iterator();
			while (iterator.hasNext()) {
				IRow nextRow = (IRow)((Map.Entry)iterator.next()).getValue();
				// For variable rows the DATA value is the source text itself, not a file name.
				moduleSource.append((String)nextRow.getColumnValue(DATA_COLUMN));
				moduleSource.append('\n');
			}
		}

	}
	
	/**
	 * Returns the whole file as a string. A failure to open, read or close the file is logged,
	 * traced and rethrown as IllegalStateException. An open failure uses a no such file message,
	 * and read and close failures use the exception's own message.
	 */
	private String readUTF8File(String fileName) {

		File f = new File(fileName);
		InputStreamReader utf8Is = null;

		try {
			utf8Is = new InputStreamReader(new FileInputStream(f));
		}
		catch (IOException e) {
			logError(e);
			String ERR_MESSAGE_FORMATV6 = new StringBuffer(1024).
                    append("EsqlObjectCodeLinker: no such file named [").
                    append(fileName).
                    append("]").toString();
			Trace.trace(ERR_MESSAGE_FORMATV6);
			throw new IllegalStateException(ERR_MESSAGE_FORMATV6);
		}

		// Size the buffer to the file length.
		StringBuffer sb = new StringBuffer((int)f.length());
		char[] buffer = new char[4096];

		try {
			// Reads in chunks of up to 4096 characters until read returns -1, appending only the
			// characters actually read each time.
			for (int readPos = utf8Is.read(buffer); readPos != -1; readPos = utf8Is.read(buffer)) {
				sb.append(buffer,0,readPos);
			}
		}
		catch (IOException e) {
			logError(e);
			String ERR_MESSAGE_FORMATV6 = e.getMessage();
			Trace.trace(ERR_MESSAGE_FORMATV6);
			throw new IllegalStateException(ERR_MESSAGE_FORMATV6);				
		}
		finally {
			try {
				// utf8Is is never null here, because a failed open has already thrown before the
				// try block.
				utf8Is.close();
			} catch (IOException e) {
				logError(e);
				String ERR_MESSAGE_FORMATV6 = e.getMessage();
				Trace.trace(ERR_MESSAGE_FORMATV6);
				throw new IllegalStateException(ERR_MESSAGE_FORMATV6);				
			}
		}

		return sb.toString();
	}
	
  	/**
  	 * A blank or missing message is logged under code 801, with the exception class name as both
  	 * inserts. Otherwise code 800 is used, with the class name as the first insert and the trimmed
  	 * message added to the second insert list.
  	 */
  	private void logError(Throwable t) {
  		String message = t.getMessage();
  		if (message != null)
  		  message = message.trim();
  		
  		if (message == null || message.length() == 0) {
  			Object[] insert = new Object[] {t.getClass().getName()};
  			UtilityPlugin.getInstance().logError(801, insert, insert, t); 			
  		}
  		else {
  			String exceptionName = t.getClass().getName();
  			UtilityPlugin.getInstance().logError(800, new Object[] {exceptionName}, new Object[] {exceptionName,message}, t);
  		}		
  	}
		  
}
