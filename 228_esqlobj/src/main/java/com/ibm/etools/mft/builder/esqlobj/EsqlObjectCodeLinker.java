/*
 * Builds the deployable DDL text for one compiled ESQL module by stitching together pieces of
 * object code that the builder has already written to the plugin state area. It first finds the
 * module's row in the object code table. It then walks the dependency tables (symbols defined in a
 * file and references made from it) to collect every public symbol the module reaches, recursing
 * into the files that define referenced routines. For each schema those symbols live in, it writes
 * a CREATE SCHEMA header, a PATH line, the schema variables, the module's own object code (first
 * schema only) and the schema routines that were collected. Table and column handles are looked up
 * once in the constructor and shared by every method.
 */
package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.esqlobj.internal.Trace;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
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
 * The table and column handles are fields filled by the constructor, so every public entry point
 * depends on the constructor having found all the named tables and columns.
 */
public final class EsqlObjectCodeLinker implements IEsqlObjectCodeConstants {
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26"
      + " (c)Copyright Example Vendor Corp. 2002, 2012"
      + " - All Rights Reserved. "
      + "US Government Users Restricted Rights - "
      + "Use,duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with Example Vendor Corp.";

  private static final String ESQLOBJ_MODULE_PARAMLIST = "";

  /**
   * Keyword written at the start of each schema block by codeGenCreateSchema.
   */
  static final String CREATE_SCHEMA = "CREATE SCHEMA";

  // tables and columns
  private EsqlObjectCodePlugin _esqlPlugin;
  /**
   * Ends with the platform separator, so a relative DATA column value can be appended directly to
   * form an absolute file path.
   */
  private String _pluginStateLocation;
  /**
   * Object code rows: each has a public symbol, schema name, content type, a DATA file name
   * relative to the state location, and the start and stop offsets of its text in the defining
   * file.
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
   * Rows name a public symbol defined in a file, with its position in the OBJ_REFERENCE column.
   */
  private SymbolTable SYMBOL_TABLE;
  /**
   * Rows name a URI referenced from a file, with the reference position in the REFERENCED_LOCATION
   * column.
   */
  private ReferencedTable REFERENCED_TABLE;
  /**
   * Used to map a symbol URI to its canonical form before it is recorded as included.
   */
  private IProtocolResolver _esqlResolver;


  /**
   * Each table is fetched by name and cast to its concrete type, and each column by name, so a
   * renamed table or column shows up here rather than later during linking.
   */
  EsqlObjectCodeLinker(EsqlObjectCodePlugin plugin) {
    _esqlPlugin = EsqlObjectCodePlugin.getInstance();
    _pluginStateLocation = _esqlPlugin.getStateLocation().toOSString() + File.separator;
    ISchema esqlobjSchema = (ISchema) _esqlPlugin.getEsqlObjectCodeSchema();
    ESQL_OBJECT_CODE_TABLE = (EsqlObjectCodeTable) esqlobjSchema.getTable("ESQL_OBJECT_CODE_TABLE");
    OBJ_ABSOLUTE_URI_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("OBJ_ABSOLUTE_URI");
    SCHEMA_NAME_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("SCHEMA_NAME");
    PUBLIC_SYMBOL_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("PUBLIC_SYMBOL");
    CONTENT_TYPE_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("CONTENT_TYPE");
    DATA_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("DATA");
    START_OFFSET_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("START_OFFSET");
    STOP_OFFSET_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("STOP_OFFSET");

    _uriPlugin = URIPlugin.getInstance();
    _uriPluginStateLocation = _uriPlugin.getStateLocation().toOSString() + File.separator;
    ISchema uriSchema = _uriPlugin.getDependencyGraphSchema();
    SYMBOL_TABLE = (SymbolTable)uriSchema.getTable("Builder.SymbolTable");
    REFERENCED_TABLE = (ReferencedTable)uriSchema.getTable("Builder.ReferenceTable");
    _esqlResolver = _uriPlugin.getResolverForProtocol("esql");
  }
  
  /**
   * When true, prints the collected symbols, matching rows and tree map contents to standard
   * output; the returned DDL is the same either way.
   */
  private boolean dumpTables = false;


  /**
   * Convenience overload with no message map and no collector for Java class URIs.
   */
  public String createBrokerSchema(
    IProject project,
    String objAbsoluteUri,
    String mainEsqlUri,
    Properties ruleProperties) {
    return createBrokerSchema(project, objAbsoluteUri, mainEsqlUri, ruleProperties, null, null);
  }
  
  public String createBrokerSchema(
    IProject project,
    String objAbsoluteUri,
    String mainEsqlUri,
    Properties ruleProperties,
    Set<String> classUris) {
    return createBrokerSchema(project, objAbsoluteUri, mainEsqlUri, ruleProperties, null, classUris);
  }

  /**
   * Overload for code generated for a mapping node; no Java class URIs are collected.
   */
  public String createBrokerSchema(
      IProject project,
      String objAbsoluteUri,
      String mainEsqlUri,
      Properties ruleProperties,
      String msgmapFileUri) {
    return createBrokerSchema(project, objAbsoluteUri, mainEsqlUri, ruleProperties, msgmapFileUri, null);
  }
  
  /** The main method to get the compiled code from a specific esql ddl route **/
  public String createBrokerSchema(
    IProject project,
    String objAbsoluteUri,
    String mainEsqlUri,
    Properties ruleProperties,
    String msgmapFileUri,
    Set<String> classUris) {
    // The msgmapFileUri passed in is a mapping node symbol URI. It is converted to the URI of the
    // file that defines it, or to "" when it cannot be resolved, which turns off the message map
    // filtering in createIncludedSymbols.
    return createBrokerSchemaFormatV6(project, objAbsoluteUri, mainEsqlUri, ruleProperties,
      getMsgmapFileURIFromMappingNodeURI(msgmapFileUri, project), classUris);
  }

  
  /**
   * Order matters: the module row and its offsets must be found first, because the included
   * symbols are computed from that offset window, and the list of schemas is built from those
   * symbols before any DDL is written.
   */
  private String createBrokerSchemaFormatV6(
    IProject project,
    String objAbsoluteUri,
    String mainEsqlUri,
    Properties ruleProperties,
    String msgmapFileUri,
    Set<String> classUris) {
    
    // Timing output is controlled only by the local debug value and has no effect on the result.
    long start=0;
    int  debug=0;
    if (debug != 0)
      start = System.currentTimeMillis ();   // get the start time
    if (debug != 0)
      System.out.println (
        "%%%%EsqlCompiler.processEsql() "
          + " + start processing at " + Long.toString (start)
          + " for " + objAbsoluteUri);
    
    if (debug != 0)
      {
      long stop = System.currentTimeMillis ();      // get the time for this step
      System.out.println (
        "%%%%                            + compute usesSchemas "
          + Long.toString ((stop - start) / 1000) + " seconds.");
      }
    
    // The module's broker schema, taken from its URI; it becomes the first schema block in the
    // output.
    String schemaName = EsqlProtocolComposer.getSchemaName(mainEsqlUri);
    // The project's messaging search path limits lookups to the project and what it references.
    ISearchPath sp = new MessagingSearchPath (project);
    StringBuffer ddl = new StringBuffer(32 * 1024);
    IRow esqlObjRow = null;
    String dataFile = null;

    //
    // Determine & get the row for the base file which will actually be created
    //
    
    IRow rtnRow = null;
    // Routine URIs containing "#WBIMBJAVA_" are looked up with the project-scoped query; every
    // other URI uses the general query. Both ask for a MODULE content row.
    if (mainEsqlUri.startsWith("esql://routine/") 
      && -1 < mainEsqlUri.indexOf("#WBIMBJAVA_"))
      rtnRow = _esqlPlugin.getEsqlContentRowInProject(
        objAbsoluteUri, schemaName, mainEsqlUri, EsqlContentTypeEnum.MODULE, "");
    else
      rtnRow = _esqlPlugin.getEsqlContentRow(
        objAbsoluteUri, schemaName, mainEsqlUri, EsqlContentTypeEnum.MODULE, "");
    
    // A module with no object code row cannot be linked, so this is reported through Trace and
    // thrown as IllegalStateException.
    if (rtnRow != null) {
      esqlObjRow = rtnRow;
    } else {
      final String msg =
        "EsqlObjectCodeLinker V6: module named ["
          + mainEsqlUri
          + "] is not defined in file ["
          + objAbsoluteUri
          + "]";
      Trace.trace(msg);
      throw new IllegalStateException(msg);
    }
    // DATA names the file holding the module's compiled text; null or "" means nothing was written
    // for it, which is also fatal.
    dataFile = (String) esqlObjRow.getColumnValue(DATA_COLUMN);
    if (dataFile == null || dataFile.equals("")) {
      String message =
        "EsqlObjectCodeLinker V6:"
          + " no esqlobj file for module named ["
          + mainEsqlUri
          + "]";
      Trace.trace(message);
      throw new IllegalStateException(message);
    }

    dataFile = _pluginStateLocation + dataFile;
    // These offsets mark where the module's text starts and stops in its source file. Only symbols
    // and references positioned inside this window belong to the module. A null offset would fail
    // when unboxed.
    int start_offset = ((Integer) esqlObjRow.getColumnValue(START_OFFSET_COLUMN)).intValue();
    int stop_offset = ((Integer) esqlObjRow.getColumnValue(STOP_OFFSET_COLUMN)).intValue();

    List<String> includedSymbols = new ArrayList<String>();
    // rootReference is true here, so unbound symbols at position 0 and non-routine symbols of the
    // main file are taken in as well as those inside the window.
    createIncludedSymbols(
    	includedSymbols, objAbsoluteUri, new Integer(start_offset), new Integer(stop_offset), sp, true, msgmapFileUri, classUris);

    //
    // Create the List contains all schema's for ddl generation
    //
    
    // First add in the base schema, For a main module
    List<String> installSchemas = new ArrayList<String>();
    // Both "" and a quoted empty name mean the global schema, stored here as "". Putting the base
    // schema first guarantees the module's own code lands in the first block.
    if (schemaName.equals("") || schemaName.equals("\"\""))
      installSchemas.add("");
    else
      installSchemas.add(schemaName);

    IRow includedRows[];
    
    // Now add in the schemas included
    if (dumpTables)
      {
      System.out.println ();
      System.out.println ("Included Symbols Dump");
      }
    includedRows = null;
    // For each included symbol, every object code row with that public symbol adds its schema name
    // unless it is already present, so installSchemas keeps first-seen order with no exact
    // duplicates.
    for (String urn : includedSymbols) 
      {
      if (dumpTables)
        System.out.println ("Symbol Included: " + urn);

      includedRows = null;
      String[] predicates = { "PUBLIC_SYMBOL" };
      Object[] values = { urn };
      includedRows = ESQL_OBJECT_CODE_TABLE.selectRows(predicates, values);
      
      for(int jj = 0; jj < includedRows.length; jj++)
        {
        if (dumpTables)
          System.out.println ("ESQLObj Row is: " + includedRows[jj].toString());

        if (!installSchemas.contains(includedRows[jj].getColumnValue(SCHEMA_NAME_COLUMN)))
          {
          installSchemas.add((String) includedRows[jj].getColumnValue(SCHEMA_NAME_COLUMN));
          if (dumpTables)
            System.out.println (
              "Adding schema: " + (String) includedRows[jj].getColumnValue(SCHEMA_NAME_COLUMN));
          }
        }
      }

    String currentSchema;
    //
    // Located and add the schema's and routine code to create the schema.
    //
    for (String s : installSchemas) 
      {
      // Code generate for the given schema
      currentSchema = s;
      // A quoted empty schema name from a row is normalised here, so codeGenCreateSchema and the
      // table queries see the global schema as "".
      if (currentSchema.equals("\"\""))
        currentSchema = "";
      // Per schema the order is CREATE SCHEMA, PATH, variables, module code (first pass only),
      // then routines. For example, installSchemas ["a.b", ""] produces two blocks, and the
      // module's data file appears only inside the "a.b" block.
      codeGenCreateSchema(ddl, currentSchema);
      // A new set is passed for each schema, so PATH entries found for one schema are not carried
      // into the next.
      codeGenPath(ddl, currentSchema, new HashSet<Object>(), sp);
      codeGenSchemaConstants(ddl, currentSchema, sp);

      if (dataFile != null)
        ddl.append(readUTF8File(dataFile));

      codeGenSchemaRoutinesV6(ddl, currentSchema, sp, includedSymbols);

      // Only generate ddl for base module schema once
      //   addl schemas will be added in the code gen for schema methods
      dataFile = null;
    }
    return ddl.toString();
  }

  /**
   * Overload with no message map, used for the recursive calls into referenced routines.
   */
  private void createIncludedSymbols(
    List<String> includedSymbols,
    String objAbsoluteUri,
    Integer startOffset,
    Integer stopOffset,
    ISearchPath sp,
    boolean rootReference, 
    Set<String> classUris) {
    createIncludedSymbols(includedSymbols, objAbsoluteUri, startOffset, stopOffset, 
    		sp, rootReference, null, classUris);
  }


  /**
   * Collects symbols into includedSymbols, which serves both as the result and as the visited
   * list. Symbol rows and reference rows of objAbsoluteUri that pass the window test go into two
   * tree maps ordered by TreeMapComparator. The symbol map is then drained in key order, and after
   * it the reference map. A referenced URI that is newly added is followed: a broker schema
   * reference pulls in every symbol of that schema, and any other reference recurses into the file
   * that defines it. Because a URI is followed only when it is first added, cyclic references
   * stop.
   */
  private void createIncludedSymbols(
    List<String> includedSymbols,
    String objAbsoluteUri,
    Integer startOffset,
    Integer stopOffset,
    ISearchPath sp,
    boolean rootReference, 
    String msgmapFileUri, 
    Set<String> classUris) {
    
    int startLoc = startOffset.intValue();
    int stopLoc = stopOffset.intValue();
    // Holds the parsed position of the row being examined; 0 when the position text is not a
    // number.
    int SPcount = 0;
    // running counter giving unparsable references distinct negative keys
    int unparsableCount = 0;
    int debug = 0;

    // List Map Key is the startLocation..
    // Values in the the lists are rows
    TreeMap<String, Object> treeTableStructure = new TreeMap<String, Object>(new TreeMapComparator());

    IRow[] mbSymbols = null;
    String[] predicates = { "OBJ_ABSOLUTE_URI" };
    Object[] values = { objAbsoluteUri };
    // Symbols defined in the file being linked.
    IRow[] refRows = SYMBOL_TABLE.selectRows(predicates, values);

    HashSet<String> ms5SymbolsToUse = null;
    // Set only when linking for a message map: the public symbols defined in that map's own file.
    // Map and ESQL symbols without a usable position that are not in this set are treated as
    // belonging to another map and skipped.
    if (msgmapFileUri != null && !"".equals(msgmapFileUri)) {
    	ms5SymbolsToUse = new HashSet<String>();
    	
    	Object[] msgmapValues = {msgmapFileUri};
        mbSymbols = SYMBOL_TABLE.selectRows(predicates, msgmapValues);
        if (mbSymbols != null) {
        	for (int jj = 0; jj < mbSymbols.length; jj++) {
        		String symbol = (String)mbSymbols[jj].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
        		if (symbol != null && !"".equals(symbol)) {
        			ms5SymbolsToUse.add(symbol);
        		}
        	}
        }
    }
    
    for (int i = 0; i < refRows.length; i++) {

    	boolean isUnparsableSymbol = false;

      	// The position is stored as text. A non-numeric value is treated as position 0 and keyed
      	// "0", so all such symbols end up together under one key.
      	String symbolStartPos = (String) refRows[i].getColumnValue(SYMBOL_TABLE.OBJ_REFERENCE_COLUMN);
      	// Map key is the symbol's start location
      	try {
      		SPcount = Integer.parseInt(symbolStartPos);
      	} catch (NumberFormatException nfx) { 
      		isUnparsableSymbol = true;
      		SPcount = 0;
      		symbolStartPos = "0";// put to front for unparsable symbols
      	}
      	
      	String uri = (String) refRows[i].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
      	String kind = getSymbolKind(uri);
      	String clazz = getSymbolClass(uri);
      	
      	// Included when inside the window, or at the root call when the position is 0, or at the
      	// root call when the kind is not "routine". With a window of 100..250, a routine symbol at
      	// 300 is dropped at every level, while a non-routine symbol at 300 is kept only at the
      	// root.
      	if ((SPcount >= startLoc && SPcount <= stopLoc)
      			|| (rootReference && (SPcount == 0)) /*unbinded symbol*/
      			|| (rootReference && !"routine".equals(kind))) /*schema method*/ {
      		
      		// The message map filter applies only at the root, only to symbols without a usable
      		// position, and only to map or ESQL symbols.
      		if (rootReference && isUnparsableSymbol && ms5SymbolsToUse != null 
      				&& ("map".equals(clazz) || "esql".equals(clazz)) 
      				&& !ms5SymbolsToUse.contains(uri)) {
      			if (debug != 0) {
      				System.out.println("new filtering excluded: " + uri
      						+ " when compiling " + msgmapFileUri + " in this flow " + objAbsoluteUri);
      			}
      			
      			continue; // if it's a ESQL/map symbol and it belongs to 
      			// a different mb/ms5 than the main one.
      			// If it's not in the list. Then it belongs to other maps,
      			// so ignore it.
      		}
      		
      		// A map value is either a single IRow or, once a second row shares the key, a List of
      		// rows. The drain loops below accept both shapes.
      		Object currentStartLocation = treeTableStructure.get(symbolStartPos);
      		if (currentStartLocation == null) {
      			treeTableStructure.put(symbolStartPos, refRows[i]);
      		} else {
            if (currentStartLocation instanceof java.util.List<?>) {
              // noinspection unchecked
              ((java.util.List<Object>) currentStartLocation).add(refRows[i]);
            } else {
              List<Object> consolidatedStartLocations = new ArrayList<Object>(3);
              consolidatedStartLocations.add(currentStartLocation);
              consolidatedStartLocations.add(refRows[i]);
              treeTableStructure.put(symbolStartPos, consolidatedStartLocations);
            }
      		}
      	}
    }

    // List Map Key is the referenceLocation..
    // Values in the the lists are rows
    TreeMap<String, Object> treeRefToTableStructure = new TreeMap<String, Object>(new TreeMapComparator());
    // Same predicate as the symbol query. It reuses values, so it selects references made from
    // objAbsoluteUri.
    String[] refToRows = { "OBJ_ABSOLUTE_URI" };
    
    IRow[] refToTableRows = REFERENCED_TABLE.selectRows(refToRows, values);
    HashSet<String> ms5ReferencesToUse = null;

    // Same filtering idea as for symbols, built from the REFERENCED_SYMBOL values of references
    // made from the message map file.
    if (msgmapFileUri != null && !"".equals(msgmapFileUri)) {
    	Object[] values2 = {msgmapFileUri};
    	IRow[] msgmapRefRows = REFERENCED_TABLE.selectRows(refToRows, values2);
    	ms5ReferencesToUse = new HashSet<String>();

    	IColumn referencedSymbolColumn = REFERENCED_TABLE.getColumn("REFERENCED_SYMBOL");
    	if (msgmapRefRows != null) {
    		for (int i = 0; i < msgmapRefRows.length; i++) {
    			String symbol = (String)msgmapRefRows[i].getColumnValue(referencedSymbolColumn);
    			if (symbol != null && !"".equals(symbol)) {
    				ms5ReferencesToUse.add(symbol);
    			}
        	}
        }        	
    }
    
    for (int j = 0; j < refToTableRows.length; j++) {
    	
    	boolean isUnparsableSymbol = false;

    	// Reference position as text; a non-numeric value makes SPcount 0, so it passes the test
    	// below only at the root.
    	String startRefPosString = (String) refToTableRows[j]
                 .getColumnValue(REFERENCED_TABLE.REFERENCED_LOCATION_COLUMN);
    	// List Map Key is the startLocation..
    	try {
    		SPcount = Integer.parseInt(startRefPosString);
    	} catch (NumberFormatException nfx) { 
    		isUnparsableSymbol = true;
    		SPcount = 0;
    	}
    	
    	String uri = (String) refToTableRows[j].getColumnValue(REFERENCED_TABLE.REFERENCED_URI_COLUMN);
      	String kind = getSymbolKind(uri);
      	String clazz = getSymbolClass(uri);

    	if ((SPcount >= startLoc && SPcount <= stopLoc)
        		|| (rootReference && (SPcount == 0)) /*unbinded symbol*/
      			|| (rootReference && !"routine".equals(kind)) /*schema method*/) {
      	
    		// Java and class references that pass the window test are reported to the caller's set
    		// before the message map filter. That filter only considers map and esql URIs, so it
    		// never removes these.
    		if (classUris != null && ("java".equals(clazz) || "class".equals(clazz))) {
    			classUris.add(uri);
    		}
    		if (rootReference && isUnparsableSymbol && ms5ReferencesToUse != null 
    			&& ("map".equals(clazz) || "esql".equals(clazz)) 
    			&& !ms5ReferencesToUse.contains(uri)) {
      			if (debug != 0) {
      				System.out.println("new filtering excluded: " + uri
      						+ " when compiling " + msgmapFileUri + " in this flow " + objAbsoluteUri);
      			}
      			
      			continue;
      		}
      		
      		String startRefPos;
      		// Unlike symbols, unparsable references each get their own key: -1, -2 and so on, from
      		// the running counter.
      		if (isUnparsableSymbol) {
      			startRefPos = startRefPosString;
      			unparsableCount--;
      			try {
      				startRefPos = Integer.toString(unparsableCount);
      			} catch (Exception e) {
      				startRefPos = "0";
      			}
      		} else {
      			startRefPos = startRefPosString;
      		}
      				
      		// Same single-row or list scheme as the symbol map.
      		Object currentStartRefPos = treeRefToTableStructure.get(startRefPos);
      		if (currentStartRefPos == null) {
      			treeRefToTableStructure.put(startRefPos, refToTableRows[j]);
      		} else {
      			if (currentStartRefPos instanceof java.util.List<?>) {
                    // noinspection unchecked
      				((java.util.List<Object>) currentStartRefPos).add(refToTableRows[j]);
      			} else {
      				List<Object> consolidatedStartLocations = new ArrayList<Object>(3);
      				consolidatedStartLocations.add(currentStartRefPos);
      				consolidatedStartLocations.add(refToTableRows[j]);
      				treeRefToTableStructure.put(startRefPos, consolidatedStartLocations);
      			}
      		}
      	}
    }

    // Dump out the things we found in the symbol table, if there are any in there
    //   and add all symbols found to the input parameter List includedSymbols
    if (dumpTables)
      {
      System.out.println ();
      System.out.println (
        "Symbol Table Tree Map dump for "
          + objAbsoluteUri
          + " Between ("
          + startLoc
          + " to "
          + stopLoc
          + ")");
      }
    Object orow = null;
    IRow row = null;

    // Symbols are drained before references, so symbols defined in this file enter includedSymbols
    // ahead of anything reached through references.
    Set<?> entries = treeTableStructure.entrySet();
    Iterator<?> entryIter3 = entries.iterator();
    // One reusable list wraps a single-row entry, so both value shapes are iterated the same way.
    // It is cleared before each reuse.
    List<Object> sameB4AfterRowKeyList = new ArrayList<Object>(1);
    while (entryIter3.hasNext()) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) entryIter3.next();
      if (dumpTables) 
        System.out.println ("Key: " + entry.getKey() + "  Value: " + entry.getValue());

      // Unpack the values from the TreeTableStructure
      //   Not uncommon to have multiple values to unpack
      List<?> e;
      Object entryValue;
      entryValue = entry.getValue();
      if (entryValue instanceof List<?>)
        e = (List<?>) entryValue;
      else 
        {
        sameB4AfterRowKeyList.clear();
        e = sameB4AfterRowKeyList;
        sameB4AfterRowKeyList.add(entryValue);
        }

      Iterator<?> entryValueIter = e.iterator();
      while( entryValueIter.hasNext() )
        {
        orow = entryValueIter.next();
        row = (IRow) orow;
        String entryUri = (String) row.getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
        // When the resolver finds rows for a URI, the public symbol of the first row replaces it;
        // otherwise the URI is kept as stored.
        IRow[] rowns = _esqlResolver.normalizeSymbolUri(entryUri, sp);
        if(rowns.length!=0) {
     	   entryUri = (String)rowns[0].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
        }
        if (!includedSymbols.contains(entryUri))
          includedSymbols.add(entryUri);
        }
      }

    if(dumpTables)
      {
      System.out.println();
      System.out.println(
        "Reference Table Tree Map dump for " + objAbsoluteUri + " Between (" + startLoc + " to " + stopLoc + ")");
      }
    // References are drained in key order, so unparsable ones with negative keys may come first,
    // depending on TreeMapComparator.
    entries = treeRefToTableStructure.entrySet();
    entryIter3 = entries.iterator();
    while (entryIter3.hasNext()) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) entryIter3.next();
      if (dumpTables) 
        System.out.println ("Key: " + entry.getKey() + "  Value: " + entry.getValue());

      // Unpack the values from the TreeTableStructure
      //   Not uncommon to have multiple values to unpack
      List<?> e;
      Object entryValue;
      entryValue = entry.getValue();
      if (entryValue instanceof List<?>)
        e = (List<?>) entryValue;
      else 
        {
        sameB4AfterRowKeyList.clear();
        e = sameB4AfterRowKeyList;
        sameB4AfterRowKeyList.add(entryValue);
        }

      Iterator<?> entryValueIter = e.iterator();
      while( entryValueIter.hasNext() )
        {
        orow = entryValueIter.next();
        row = (IRow) orow;
        String referencedUri = (String) row.getColumnValue(REFERENCED_TABLE.REFERENCED_URI_COLUMN);
        IRow[] rowns = _esqlResolver.normalizeSymbolUri(referencedUri, sp);
        if(rowns.length!=0) {
     	   referencedUri = (String)rowns[0].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
        }
	
        // Adding the URI before following it is what stops repeated or cyclic traversal: a URI
        // already in the list is never followed again.
        if (!includedSymbols.contains(referencedUri) 
            && !referencedUri.startsWith("java://method")) 	// java method symbols are not included
            {
            includedSymbols.add(referencedUri);
            // map routines are looked up as esql routines
            if(referencedUri.regionMatches(0, "map://", 0, 6))
              referencedUri = "esql://routine/" + referencedUri.substring(6);

            // A reference to a whole broker schema brings in every object code row of that schema.
            // If none are found, the URI plugin is marked initial and re-initialised, then the
            // query is run once more.
            if (EsqlProtocolComposer.isBrokerSchema(referencedUri)) {
            	String schemaName = EsqlProtocolComposer.getSchemaName(referencedUri);
            	if (dumpTables) System.out.println ("Importing complete library Schema: " + schemaName);
            	String[] columnNames = {"SCHEMA_NAME"};
            	Object[] columnObjects = {schemaName};
            	IRow[] schemaRows = ESQL_OBJECT_CODE_TABLE.selectRows(columnNames, columnObjects);
            	if(schemaRows.length == 0) {
            		// setInitial is called before init so the re-initialisation runs as an initial
            		// build.
            		_uriPlugin.setInitial(true);
            		_uriPlugin.init(new NullProgressMonitor());
            		schemaRows = ESQL_OBJECT_CODE_TABLE.selectRows(columnNames, columnObjects);
            	}
            	for (int i = 0; i < schemaRows.length; i++) {
            		String psymbol = (String)schemaRows[i].getColumnValue(PUBLIC_SYMBOL_COLUMN);
            		if (!includedSymbols.contains(psymbol)) {
            			includedSymbols.add(psymbol);
            		}
            	}
            } else {
            	// Any other reference is resolved to its object code rows. The linker recurses
            	// into each defining file with that row's offsets and rootReference false, so only
            	// symbols and references inside that routine's text are collected.
            	String[] predicatesx = { "PUBLIC_SYMBOL" };
            	Object[] valuesx = { referencedUri };
            	mbSymbols = ESQL_OBJECT_CODE_TABLE.selectRows(predicatesx, valuesx);
            	for (int ii = 0; ii < mbSymbols.length; ii++) {
            		createIncludedSymbols(
            				includedSymbols,
            				(String) mbSymbols[ii].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN),
            				(Integer)mbSymbols[ii].getColumnValue(START_OFFSET_COLUMN), 
            				(Integer)mbSymbols[ii].getColumnValue(STOP_OFFSET_COLUMN), 
            				sp, false, classUris);
            	}
            }
          }
        }
      }
    }

  /**
   * Writes the data file of each schema routine row in currentSchema, found through the search
   * path, whose public symbol was collected. Rows come in the order selectRowsWithSearchPath
   * returns them, and each is followed by a newline.
   */
  private void codeGenSchemaRoutinesV6(
    StringBuffer ddl, String currentSchema, ISearchPath sp, List<String> includedSymbols) {

    IRow[] schemaRows;
    String[] columnNames = { "SCHEMA_NAME", "CONTENT_TYPE"};
    Object[] columnObjects = { currentSchema, EsqlContentTypeEnum.SCHEMA_ROUTINE };

    schemaRows = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(columnNames, columnObjects, sp);
    
    for (int i = 0; i < schemaRows.length; i++) {
      
    	if (includedSymbols.contains(schemaRows[i].getColumnValue(PUBLIC_SYMBOL_COLUMN))) {
    		String dataFile;
    		dataFile = (String) schemaRows[i].getColumnValue(DATA_COLUMN);
    		dataFile = _pluginStateLocation + dataFile;
    		ddl.append(readUTF8File(dataFile));
    		ddl.append('\n');
    	}
    }
  }

  /**
   * For example, "a.b" gives "\nCREATE SCHEMA a.b " and "" gives "\nCREATE SCHEMA \"\" ". The
   * trailing space lets the PATH clause follow in the same statement.
   */
  private void codeGenCreateSchema(StringBuffer ddl, String currentSchema) {

    if (!currentSchema.equals("")) {
      ddl.append('\n');
      ddl.append(CREATE_SCHEMA);
      ddl.append(' ');
      ddl.append(currentSchema);
      ddl.append(' ');
    } else {
      ddl.append('\n');
      ddl.append(CREATE_SCHEMA);
      ddl.append(" \"\"");
      ddl.append(' ');
    }
  }

  /**
   * Writes "PATH " followed by the DATA values of the schema's SCHEMA_PATH rows plus the global
   * schema, separated by commas. With one path row "x.y", the result is "PATH x.y,\"\"" or "PATH
   * \"\",x.y", depending on the collection's iteration order, followed by a blank line.
   */
  private void codeGenPath(StringBuffer ddl, String currentSchema, Collection<Object> pathList, ISearchPath sp) {

    // get the PATH statement
    IRow[] infoPathRows;
    String[] columnNames = { "SCHEMA_NAME", "CONTENT_TYPE"};
    Object[] columnObjects = { currentSchema, EsqlContentTypeEnum.SCHEMA_PATH };
    infoPathRows = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(columnNames, columnObjects, sp);

    // make a list of DATA from the schema/Content Type=P(ATH) row    
    for (int i = 0; i < infoPathRows.length; i++) {
      // Adding to the caller's collection means a set argument merges repeated path entries. Each
      // value is cast to String when appended.
      Object infoSchName = infoPathRows[i].getColumnValue(DATA_COLUMN);
      pathList.add(infoSchName);
    }
    // always append path for references to the global schema
    String useGlobalSchema = "\"\"";
    // Adding the global entry means the collection is never empty, so the PATH clause is always
    // written.
    pathList.add(useGlobalSchema);
    
    Iterator<Object> pathListIterator = pathList.iterator();
    if(pathList.size() > 0 ) {
      ddl.append("PATH ");
      pathListIterator = pathList.iterator();
      Object obj;
      while(pathListIterator.hasNext()) {
        obj = pathListIterator.next();
        ddl.append((String) obj);
        if(pathListIterator.hasNext())
          ddl.append(',');
      }
    }
    ddl.append("\n\n");
  }

  // Appends the schema variable declarations, ordered by start offset within each file
  private void codeGenSchemaConstants(StringBuffer ddl, String currentSchema, ISearchPath sp) {

    // Local to this method and unrelated to the linker's included symbol list. It makes each
    // public symbol's variable appear only once across all files.
    Set<String> includedSymbols = new HashSet<String>();
    TreeMap<Object, Object> sortedMap = new TreeMap<Object , Object>(new TreeMapIntegerComparator());

    IRow[] schemaRows;
    String[] columnNames = { "SCHEMA_NAME", "CONTENT_TYPE"};
    Object[] columnObjects = { currentSchema, EsqlContentTypeEnum.SCHEMA_VARIABLE };

    // get tableRows with the search path applied
    schemaRows = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(columnNames, columnObjects, sp);

    //
    //  Use "Set" Duplicate's are not allowed
    //
    Set<String> sSet = new HashSet<String>();
    // Gathers the distinct files that define variables for this schema; files are then handled in
    // HashSet iteration order.
    for (int jj = 0 ;  jj < schemaRows.length ;  jj++) 
      {
      if  (!sSet.contains(schemaRows[jj].getColumnValue
           (OBJ_ABSOLUTE_URI_COLUMN)))
        sSet.add((String)schemaRows[jj].getColumnValue
          (OBJ_ABSOLUTE_URI_COLUMN));
      }
 

    IRow infoSchemaRow;
    String infoSchemaData;

    for (String uriToProcess : sSet)
      {
      // loop through the included symbol sorting the rows
      sortedMap.clear();
      for (int cirt = 0 ; cirt < schemaRows.length ; cirt++) 
        {
        // A symbol already written for an earlier file is skipped, so the first file processed
        // wins when two files define the same public symbol.
        if(includedSymbols.contains
           (schemaRows[cirt].getColumnValue(PUBLIC_SYMBOL_COLUMN)))
          continue;
        else
          {
          if(uriToProcess.equals(schemaRows[cirt].
             getColumnValue(OBJ_ABSOLUTE_URI_COLUMN)))
            {
            // Rows are keyed by start offset and ordered by TreeMapIntegerComparator, so a file's
            // variables come out in source order.
            sortedMap.put((Integer)schemaRows[cirt].getColumnValue
              (START_OFFSET_COLUMN), schemaRows[cirt]);
            includedSymbols.add((String)schemaRows[cirt].
              getColumnValue(PUBLIC_SYMBOL_COLUMN));
            }
          else
            continue;
          }
        }
 
      Set<Map.Entry<Object, Object>> set = sortedMap.entrySet();
      Iterator<Map.Entry<Object, Object>> iter = set.iterator();
      while(iter.hasNext()) {
        Map.Entry<Object, Object> entry = iter.next();
        infoSchemaRow=(IRow) entry.getValue();
        infoSchemaData =
          (String) infoSchemaRow.getColumnValue(DATA_COLUMN);
        ddl.append(infoSchemaData);
        ddl.append('\n');
        }
      }
  }
  
  /**
   * Reads the whole file as UTF-8. If the file cannot be opened, the error is logged and an
   * IllegalStateException naming the path is thrown; read and close failures also end in
   * IllegalStateException.
   */
  private String readUTF8File(String fileLocation) {
	File file = new File(fileLocation);
    InputStreamReader inputReader = null;
    try {
      inputReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
    } catch (IOException e) {
      logError(e);
      String msg = "EsqlObjectCodeLinker: no such file named [" + fileLocation + "]";
      Trace.trace(msg);
      throw new IllegalStateException(msg);
    }

    // Presized to the file's byte length, which is enough because UTF-8 never yields more chars
    // than bytes. The file is read in 4096-char chunks until read returns -1.
    StringBuffer buf = new StringBuffer((int) file.length());
    char[] chunk = new char[4096];
    try {
      int count = inputReader.read(chunk);
      while (count != -1) {
        buf.append(chunk, 0, count);
        count = inputReader.read(chunk);
      }
    } catch (IOException e) {
      logError(e);
      String msg = e.getMessage();
      Trace.trace(msg);
      throw new IllegalStateException(msg);
    } finally {
      // The reader is closed in finally, so it is released whether reading succeeds or fails.
      try {
        inputReader.close();
      } catch (IOException e) {
        logError(e);
        String msg = e.getMessage();
        Trace.trace(msg);
        throw new IllegalStateException(msg);
      }
    }
    return buf.toString();
  }
  
  /**
   * Logs through the utility plugin with message number 801 when the exception has no usable
   * message, and 800 with both class name and trimmed message otherwise.
   */
  private void logError(Throwable ex) {

    String msg = ex.getMessage();
    if (msg != null)
      msg = msg.trim();
    
    if (msg == null || msg.length() == 0) {
      String clsName = ex.getClass().getName();
      UtilityPlugin.getInstance().logError(
          801, 
          new Object[] { clsName }, 
          new Object[] { clsName }, 
          ex);
    } else {
      String clsName = ex.getClass().getName();
      UtilityPlugin.getInstance().logError(
          800, 
          new Object[] { clsName }, 
          new Object[] { clsName, msg }, 
          ex);
    }
  }
  
  
  private String getSymbolKind(String symbol) {
      if (symbol == null) return "";
      
      int i = symbol.indexOf("esql://");
      if (i == -1) return "";
      
      int j = symbol.indexOf("/", i+7);
      if (j == -1) return "";
      
      return symbol.substring(i+7, j);
  }
  
  private String getSymbolClass(String symbol) {
      if (symbol == null) return "";
      
      int i = symbol.indexOf("://");
      if (i == -1) return "";
      
      return symbol.substring(0, i);
  }
  
  /**
   * Maps a mapping node symbol URI to the file that defines it. Map URIs recognised as the V6002
   * form are converted first. The symbol table is then searched through the project's search path,
   * and the first match's OBJ_ABSOLUTE_URI is returned. Null or empty input, a null project, no
   * match or a missing column all give "".
   */
  private String getMsgmapFileURIFromMappingNodeURI(String msgURI, IProject proj){
    if(msgURI==null || "".equals(msgURI) || proj==null){
      return "";
    }
    MapProtocolComposer mapProtocol=new MapProtocolComposer();
    if(mapProtocol.isMapProtocol(msgURI)){
      if(mapProtocol.isMapProtocolV6002(msgURI)){
        msgURI=mapProtocol.convert(msgURI);
      }
    }
    
    
    String[] predicates={"PUBLIC_SYMBOL"};
    Object[] values={msgURI};
    ISearchPath sp=new MessagingSearchPath(proj);
    IRow[] msgmapSymbols = SYMBOL_TABLE.selectRowsWithSearchPath(predicates, values, sp);
    if(msgmapSymbols==null || msgmapSymbols.length==0){
      return "";
    }
    IColumn colFileName = SYMBOL_TABLE.getColumn("OBJ_ABSOLUTE_URI");
    if(colFileName==null){
      return "";
    }
    
    return (String)msgmapSymbols[0].getColumnValue(colFileName);
    
  }

}
