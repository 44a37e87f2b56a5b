package com.ibm.etools.mft.builder.engine.index;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.uri.ISearchPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores rows by esql symbols.
 */
public final class SymbolColumnIndex extends BaseColumnIndex
{
	public final static String copyright =
		 "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

    /**
     * Shared zero length array passed to toArray only as a type hint; it is never filled, so
     * sharing it is harmless.
     */
    private static IRow[] emptyIRowArray = new IRow[0];

    public SymbolColumnIndex(String name, IColumn column, ITable table)
    {
        super(name, column, table);
    }
    
    /**
     * Indexes a row by esql Symbol
     * 
     * @param row The row that is indexed into this index.
     */
    public void index(IRow row) throws BuilderColumnIndexException
    {
        // The column value must be a String; unlike deindex, a null value is not checked here and
        // regionMatches would throw.
        String rowVal = (String)row.getColumnValue(_indexedColumn);
        if ( rowVal.regionMatches(0, "esql://routine/", 0, "esql://routine/".length() ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            // The first '#' is used, so any later '#' characters become part of the symbol.
            int hashLoc = rowVal.indexOf("#"); //$NON-NLS-1$
            if ( hashLoc > -1 ) 
            {
                String esqlSymbol = rowVal.substring(hashLoc + 1, rowVal.length());

                Object accessor = _columnStringIndex.get(esqlSymbol);
                if (accessor != null) {
                    if ( accessor instanceof List ){
                        ((List)accessor).add(row);
                    } else {
                        throw new BuilderColumnIndexException("Index does not contain array list objects when indexing"); //$NON-NLS-1$
                    }
                } else {
                    List values = new ArrayList();
                    values.add(row);
                    _columnStringIndex.put(esqlSymbol, values);
                }
            }
        }
    }
    
    /**
     * Deindexes a row by esql symbol
     * 
     * @param row The row that is deindexed from this index.
     */
    public void deindex(IRow row) throws BuilderColumnIndexException
    {
        String rowVal = (String)row.getColumnValue(_indexedColumn);
        if ( rowVal == null )
        {
            return;
        }
        
        
        // Uses the same prefix and '#' rules as index, so a row is removed under exactly the key
        // it was stored under.
        if ( rowVal.regionMatches(0, "esql://routine/", 0, "esql://routine/".length() ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            int hashLoc = rowVal.indexOf("#"); //$NON-NLS-1$
            
            if ( hashLoc > -1 ) 
            {
                String esqlSymbol = rowVal.substring(hashLoc + 1, rowVal.length());
                
                Object accessor = _columnStringIndex.get(esqlSymbol);
                if (accessor != null) {
                    if ( accessor instanceof List ) {
                        ((List)accessor).remove(row);
                        if ( ((List)accessor).size() == 0 ) {
                            _columnStringIndex.remove(esqlSymbol);
                        }
                    } else {
                        throw new BuilderColumnIndexException("Index does not contain list objects when deindexing"); //$NON-NLS-1$
                    }            
                } else {
                    _columnStringIndex.remove(esqlSymbol);
                }
            }
        } 
    }
    

    /**
     * Returns successful matches to the given key, filtered by an ISearchPath
     * 
     * @param key the key to look for
     * @param searchPath the search path that the first column value of a row must be contained in
     * @return the matching rows
     */
    public IRow[] getIRows(final Object key, final ISearchPath searchPath)
    {
    	// get returns an empty list on a miss, so an unknown key yields an empty array.
    	final List accessor = get(key); 

    	List filteredRows = new ArrayList();
    	for (int i=0; i<accessor.size(); i++){
    	    // Column 0 of each row must hold an absolute URI String; a row is kept only if the
    	    // search path contains it.
    	    String absRowValUri = (String)((IRow)accessor.get(i)).getColumnValues()[0];
    	    if (searchPath.containsAbsUri(absRowValUri)) {
    	        filteredRows.add(accessor.get(i));
    	    }
    	}
        return (IRow[])filteredRows.toArray(emptyIRowArray);
    }

}
