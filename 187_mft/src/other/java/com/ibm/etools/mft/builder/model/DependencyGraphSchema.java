/*
 * Builds the DependencyGraph schema from three tables, a symbol table, a dependency table and a
 * referenced table, and puts each into fTables under its own getName() so getTable can find it.
 * Callers ask it for the files that depend on a resource: the resource is turned into a platform
 * URI, matched against the dependency table's down column, and each up URI found is resolved back
 * to a workspace file. The table getters hand out the same instances the schema registered.
 */
package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.impl.BaseSchema;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class DependencyGraphSchema extends BaseSchema implements IDependencyGraphConstants {
    static public final String copyright =
     "Licensed Material - Property of Example Corp 5724-E11, 5724-E26"
    + " (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved."
    + " US Government Users Restricted Rights - Use,duplication or disclosure"
    + " restricted by GSA ADP Schedule Contract with Example Corp.";


    public static final String VERSION = "6.0.0.0.4";

    public String getVersionLabel() { return VERSION; }

    /**
     * Field initializers run before this body, so the symbol and referenced tables already exist
     * when they are put into the map; the dependency table is built here instead.
     */
    public DependencyGraphSchema() {
        super(SCHEMA_NAME);
        fDependencyTable = new DependencyTable(this);
	    fTables = new HashMap();
	    fTables.put(fSymbolTable.getName(), fSymbolTable);
	    fTables.put(fDependencyTable.getName(), fDependencyTable);
	    fTables.put(fReferencedTable.getName(), fReferencedTable);
	}

	/**
	 * Each dependency row pairs an up URI with a down URI; this selects the up side of every row
	 * whose down URI is the resource's, so with a row up=A, down=B, asking for B yields A's file.
	 * The array has one entry per matching row.
	 */
	public IFile[] getUpFiles( IResource resource ) {
	    ITable dependencyTable = getTable(DEPENDENCY_TABLE_NAME);

	    String[] whereColumnNames = { DOWN_ABSOLUTE_URI_COLUMN_NAME };
	    String[] whereValues = { PlatformProtocol.createForResource(resource) };
	    resource.getWorkspace().getRoot();

	    String[] upWspaths = (String[])dependencyTable.selectColumn(whereColumnNames, whereValues, UP_ABSOLUTE_URI_COLUMN_NAME);
	    IFile[] result = new IFile[upWspaths.length];
	    for (int i=0; i<upWspaths.length; i++) {
	        result[i] = PlatformProtocolResolver.resolveFile(upWspaths[i]);
	    }
	    
	    return result;
	}
	
	public String[] getDownURIs( IResource resource ) {
	    ITable dependencyTable = getTable(DEPENDENCY_TABLE_NAME);

	    String[] whereColumnNames = { OBJ_ABSOLUTE_URI_COLUMN_NAME };
	    String[] whereValues = { PlatformProtocol.createForResource(resource) };
	    Object[] down_uris = dependencyTable.selectColumn(whereColumnNames, whereValues, REFERENCED_SYMBOL_COLUMN_NAME);
	    
	    String[] result = new String[down_uris.length];
	    System.arraycopy(down_uris, 0, result, 0, result.length);
	    
	    return result;
	}


	
    public DependencyTable getDependencyTable() { return fDependencyTable; };
    public ReferencedTable getReferencedTable() { return fReferencedTable; };
    public SymbolTable getSymbolTable() { return fSymbolTable; };
    
    private ReferencedTable fReferencedTable = new ReferencedTable(this);
    private DependencyTable fDependencyTable;
    private SymbolTable fSymbolTable = new SymbolTable(this);
}
