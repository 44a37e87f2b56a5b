package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.impl.BaseSchema;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * A <code>ISchema</code> that contains tables for holding the dependency
 * graph between ESQL UDPs/Subprocs and their references in the workspace.
 */
public class DependencyGraphSchema extends BaseSchema implements IDependencyGraphConstants
{

	public final static String copyright =
		 "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

    
    /**
     * Returned by getVersionLabel as the label of this build.
     */
    public final static String VERSION = "8.0.0.0.0"; //$NON-NLS-1$

    /**
     * The referenced and symbol tables are made in field initializers before the constructor body
     * runs; the dependency table is made in the body after super().
     */
    private ReferencedTable fReferencedTable = new ReferencedTable(this);
    private DependencyTable fDependencyTable;
    private SymbolTable fSymbolTable = new SymbolTable(this);

    private static DependencyGraphSchema instance;

    
    /**
     * Default Constructor
     */
    private DependencyGraphSchema() {
        super(SCHEMA_NAME);
        fDependencyTable = new DependencyTable(this);
		// Replaces whatever table map the superclass set, so only these three tables are
		// registered, keyed by their own names.
		fTables = new HashMap();
        fTables.put(fSymbolTable.getName(), fSymbolTable);
        fTables.put(fDependencyTable.getName(), fDependencyTable);
        fTables.put(fReferencedTable.getName(), fReferencedTable);
        // Set here as well as in getInstance, so any construction becomes the shared instance.
        instance = this;
    }
    
    /**
     * Gets the Build Version <code>String</code>
     * 
     * @return the <code>String</code>
     */
    public String getVersionLabel(){
    	return VERSION;
    }
    
	/**
	 * May create the Dependency Graph if an instance does not exist
	 * @return the <code>DependencyGraphSchema</code>
	 */
	public static DependencyGraphSchema getInstance() {
		// Lazy creation with no locking; two threads calling first at the same time can build two
		// schemas.
		if (instance == null) {
			instance = new DependencyGraphSchema();
		}
		return instance;
	}

    /**
     * Returns the files that are up the dependency graph from the
     * given resource
     * @param resource
     * @return IFiles
     */
    public IFile[] getUpFiles( IResource resource )
    {
        ITable table = getTable( DEPENDENCY_TABLE_NAME );
        
        // Finds dependency rows whose down URI is the resource's platform URI and returns their up
        // URIs. The cast assumes selectColumn returns a String[].
        String[] result = (String[])table.selectColumn( 
                new String[]{ DOWN_ABSOLUTE_URI_COLUMN_NAME },
        		new String[]{ PlatformProtocol.createForResource(resource) },
                UP_ABSOLUTE_URI_COLUMN_NAME );
        
        IFile[] files = new IFile[result.length];
        for ( int i=0; i<result.length; i++)
        {
            // Each URI is resolved on its own, so the array keeps the same length and order as the
            // query result.
            files[i] = PlatformProtocolResolver.resolveFile((result[i]));
        }
        
        return files;
    }
    
    /**
     * Returns all absolute URI <code>String</code>'s that are represented
     * by symbols that are dependent on the given object identified by the
     * given URI
     * 
     * @param resource the IResource whose dependencies we are searching for
     * @return an array of absolue uri <code>String</code>s
     */
    public String[] getDownURIs(final IResource resource)
    {
        ITable table = getTable( DEPENDENCY_TABLE_NAME );
        
        // Selects on an object URI column and returns a referenced symbol column, which is passed
        // through whatever the table holds.
        Object[] result = table.selectColumn( 
                new String[]{ OBJ_ABSOLUTE_URI_COLUMN_NAME },
                new String[]{ PlatformProtocol.createForResource(resource) },
                REFERENCED_SYMBOL_COLUMN_NAME );
        
        String[] downPathUris = new String[result.length];
        // Copies into a String[] so callers get the typed array; each element must be a String or
        // ArrayStoreException is thrown.
        System.arraycopy(result, 0, downPathUris, 0, downPathUris.length);
        
        return downPathUris;
    }
    
    /**
     * Gets the <code>DependencyTable</code>
     * 
     * @return the <code>DependencyTable</code>
     */
    public DependencyTable getDependencyTable(){
    	return fDependencyTable;
    }
    
    /**
     * Gets the <code>ReferencedTable</code>
     * 
     * @return the <code>ReferencedTable</code>
     */
    public ReferencedTable getReferencedTable(){
    	return fReferencedTable;
    }
    
    /**
     * Gets the <code>SymbolTable</code>
     * 
     * @return the <code>SymbolTable</code>
     */
    public SymbolTable getSymbolTable(){
    	return fSymbolTable;
    }
    

}
