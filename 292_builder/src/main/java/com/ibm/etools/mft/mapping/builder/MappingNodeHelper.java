package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.emf.NamespaceURI;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.esqlobj.IEsqlObjectCodeConstants;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class MappingNodeHelper implements IEsqlObjectCodeConstants {
    
    public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	    
    public static final String MAPPING_NODE = "ComIbmMapping";
	public static final String EXTRACT_NODE = "ComIbmExtract";
	public static final String DATADELETE_NODE = "ComIbmDataDelete";
	public static final String DATAINSERT_NODE = "ComIbmDataInsert";
	public static final String DATAUPDATE_NODE = "ComIbmDataUpdate";
	public static final String WAREHOUSE_NODE = "ComIbmWarehouse";
	public static final String UNLOCATABLE = "unlocatable";
	public static final String UNKNOWN_BROKERSCHEMA = "unknownBrokerSchema";
	public static final String AMBIGUOUS = "ambiguous";
	public static final String INVALID_MAP_TYPE = "invalidMapType";
	public static final String INVALID_MAP_PARAM = "invalidMapParam";
	public static final String FAIL_TO_LOAD_RESOURCE = "failToLoadResource";
    private final static String PLATFORM = "platform:/"; //$NON-NLS-1$
    private final static int PLATFORM_OFFSET = PLATFORM.length();
    private final static String RESOURCE = "resource/"; //$NON-NLS-1$
    private final static int RESOURCE_LENGTH = RESOURCE.length();
  	/**
  	 * Resolved once when the class loads, so the URI plugin must already be running by then.
  	 */
  	private static SymbolTable BUILDER_SYMBOL_TABLE =
		(SymbolTable)URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable"); //$NON-NLS-1$
    
        
    /**
     * Tells whether the map's operation kind is one the named node type accepts; an unknown node
     * type always gives false.
     */
    private static boolean areMapParametersValidForNodeType(MapOperation map, String nodeTypeName) {
		boolean valid = false;
		int opKind = ((MapOperation)map).getOperationKind().getValue();

		// a mapping node accepts operation kinds 9, 4 and 7
		if (nodeTypeName.equals(MAPPING_NODE) && 
				(opKind == 9 ||
						opKind == 4 ||
							opKind == 7)) {
			valid = true;
		}

		// an extract node accepts operation kind 4
		if (nodeTypeName.equals(EXTRACT_NODE) && 
			opKind == 4) {
			valid = true;
		}

		// datainsert, dataupdate, datadelete and warehouse nodes
		// accept operation kind 5
		if ((nodeTypeName.equals(DATAINSERT_NODE) || 
					nodeTypeName.equals(DATAUPDATE_NODE) || 
						nodeTypeName.equals(DATADELETE_NODE) || 
							nodeTypeName.equals(WAREHOUSE_NODE)) &&
			opKind == 5) {
			valid = true;
		}
		
		return valid;
	}
	
    /** 
     * Calculate an appropriate schema name, based on the namespace of the
     * specified resource.  The separators '/' are converted to periods.
     * 
     * @param mappingRoot 
     * @return the new schema name based on the specified resource's namespace
     */	
    public static String formSchemaString(IResource mappingRoot) {
		// The namespace path "a/b/c" becomes the schema "a.b.c".
		return NamespaceURI.getNamespace(mappingRoot).replace('/', '.');
	}

    private static String getUriFromSymbolTableRow(IRow row) {
		String uri = null;
		uri = (String)row.getColumnValue(BUILDER_SYMBOL_TABLE.getColumn("OBJ_ABSOLUTE_URI"));
		return uri;
	}

    
	/**
	 * Get URI from the symbol table, given the symbol.
	 * @param symbol containing the schema path followed by the symbol
	 * @return String URI
	 */
	public static String getUriFromSymbolTable(String symbol, IProject project) throws MapException {
		
		String uri = null;
		IRow row = getRowFromSymbolTable( symbol, project );
		if ( row != null) {
			uri = getUriFromSymbolTableRow(row);
		}
		return uri;
	}

	
	/**
	 * gets a row, corresponding to the given name and uri, or returns null.
	 * If no corresponding row in the symbol table can be found, this method returns null.
	 * @param symbolLocation the name of the symbol.
	 * @param uri the absoulte uri.
	 * @param msgDomain the message domain.
	 * @return IRow the corresponding row from the symbol table.
	 * @throws MapException if mupliple rows <code>symbolLocation</code> exists.
	 */	
	public static IRow getCorrespondingRowFromSymbolTable( String symbolLocation, 
			String uri, String msgDomain) throws MapException {
		String symbolName = new MapProtocolComposer().composeMapProtocolSymbol(true, msgDomain, symbolLocation);
		String[] columnNames = new String[] {"OBJ_ABSOLUTE_URI", "PUBLIC_SYMBOL"}; //$NON-NLS-1$ //$NON-NLS-2$
		Object[] columnValues = new Object[] {uri, symbolName};
		IRow[] rows = BUILDER_SYMBOL_TABLE.selectRows(columnNames, columnValues);
		IRow row = null;
		// Rows are matched on both URI and composed public symbol; more than one match throws
		// instead of picking one.
		if (rows.length > 1) {
			throw new MapException(AMBIGUOUS);
		}
		else if (rows.length == 0) {
			return row;
		}
		row = rows[0];

		return row;
	}

	
	/**
	 * gets a row from the symbol table.
	 * If no corresponding row in the symbol table can be found, this method returns null.
	 * @param symbol the symbol to find.
	 * @param project the name of the project.
	 * @return IRow containing corresponding row(s).
	 * @throws MapException if mupliple rows <code>symbol</code> exists.
	 */
	public static IRow getRowFromSymbolTable(String symbol, IProject project) throws MapException {
		String symbolName;
		String msgDomain;
		// check if the symbol is a public symbol in the form of <schemapath>.<symbolname>
		int lastDot = symbol.lastIndexOf('.');
		if (lastDot != -1) {
			symbolName = symbol.substring(lastDot + 1);
			msgDomain = symbol.substring(0, lastDot); 
		}
		else {
			// if the symbol is not in the form of <schemapath>.<symbolname>,
			// process this symbol as a private symbol
			symbolName = symbol;
			// With no dot the domain is empty and the whole symbol is the name.
			msgDomain = "";
		}
		IRow row = null;
		String symbolToUse = new MapProtocolComposer().composeMapProtocolSymbol(true, msgDomain, symbolName);
		int matchcount = 0;
		String[] columnNames = new String[] {"PUBLIC_SYMBOL"};
		Object[] columnValues = new Object[] {symbolToUse};
		IRow[] rows = BUILDER_SYMBOL_TABLE.selectRows(columnNames, columnValues);
		for (int i = 0; i < rows.length; i++) {
			IRow thisRow = rows[i];
			String absoluteURI = (String)thisRow.getColumnValue(BUILDER_SYMBOL_TABLE.getColumn("OBJ_ABSOLUTE_URI"));
			// Assumes every symbol-table URI starts with "platform:/resource/"; for
			// "platform:/resource/P1/maps/a.map" this leaves "P1/maps/a.map".
			String workspaceRelativePath = absoluteURI.substring(PLATFORM_OFFSET+RESOURCE_LENGTH);
			IPath fileObjectPath = new Path(workspaceRelativePath);
			ISearchPath searchPath = new WorkspaceSearchPath(project);
			// loop through all project roots and see if any resolves the URI
			while(searchPath.hasNextSearchRoot()) {
				WorkspaceSearchRoot searchRoot =  (WorkspaceSearchRoot)searchPath.nextSearchRoot();
				IContainer resource = searchRoot.getContainer();
				if (resource instanceof IProject) {
					String aProject = ((IProject)resource).getName();
					// A row counts only when its first path segment names a project on the search
					// path of the given project; the count runs over every row and every root.
					if (fileObjectPath.segment(0) != null && aProject.equals(fileObjectPath.segment(0).toString())) {
						row = thisRow;
						matchcount++;
						// A second match, whether from another row or from the same row found
						// through another root, makes the symbol ambiguous.
						if (matchcount > 1) {
							throw new MapException(AMBIGUOUS);
						}
					}
				}
			}
		}

		// Null when no row's project is on the search path, even if the table holds the symbol.
		return row;
	}
}
