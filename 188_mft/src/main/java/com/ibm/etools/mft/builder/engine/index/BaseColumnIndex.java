package com.ibm.etools.mft.builder.engine.index;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.ITableIndex;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>An <code>IColumnIndex</code> is special indexing tool for columns.
 * Unlike table row indices, these are maintained by the underlying table
 * and may not be modified directly by the clients of the tables.</p>
 */
public abstract class BaseColumnIndex implements ITableIndex
{

    private String _indexName = ""; //$NON-NLS-1$
    Map _columnStringIndex;
    IColumn _indexedColumn;
    private ITable _table;
    IRow tempRow;
    
	public final static String copyright =
		 "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

    /**
     * Registers this index with the column as its last step, so the map and the reusable row
     * already exist by the time the column can reach this index.
     */
    public BaseColumnIndex(String name, IColumn column, ITable table)
    {
        _columnStringIndex = new HashMap();
        _indexName = name;
        _indexedColumn = column;
        _table = table;
        // One row is kept and reused by deindex(Object[], int), so that call allocates nothing but
        // also must not run concurrently on the same index.
        tempRow = new DefaultRow(_table);
        _indexedColumn.addColumnIndex(this);
    }
    
    /**
     * Gets the name of the index.
     * 
     * @return The name of the index.
     */
    public String getName()
    {
        return _indexName;
    }
    
    /**
     * Clear the index
     */
    public void clearIndex()
    {
        _columnStringIndex.clear();
    }
    
    /**
     * Indexes a row by the column that is indexed.
     * 
     * @param row The row that is indexed into this index.
     */
    public void index(IRow row) throws BuilderColumnIndexException
    {
        // A null column value is indexed like any other key under HashMap rules, although deindex
        // ignores null, so rows indexed under null are never removed individually.
        final Object colVal = row.getColumnValue(_indexedColumn);

        // Each key maps to a List of rows; duplicates are appended in insertion order, so the same
        // row indexed twice appears twice.
        Object accessor = _columnStringIndex.get(colVal);
        if (accessor != null) {
            if ( accessor instanceof List ){
                ((List)accessor).add(row);
            } else {
                // Fails if anything other than a List was stored for the key; the map is package
                // visible, so subclasses could store other values.
                throw new BuilderColumnIndexException("Index does not contain array list objects when indexing"); //$NON-NLS-1$
            }
        } else {
            List values = new ArrayList();
            values.add(row);
            _columnStringIndex.put(colVal, values);
        }
    }
    
    /**
     * Indexes a row with the data provided. 
     * @param valueSet The values to be indexed on.
     * @param index The container index of the row.
     * @param pos The ordinal given to the row.
     * @param tempTable The table into which this will be indexed.
     */
    public void index(final Object[] valueSet, final int index, final int pos, final ITable tempTable)
    throws BuilderColumnIndexException
    {
        // A fresh row is built for every call, unlike deindex which reuses tempRow, because the
        // indexed row stays referenced from the map.
        final IRow row = new DefaultRow(tempTable);
        row.setColumnValues(valueSet);
        row.setRowOrdinal(pos);
        index(row);
    }
    
    /**
     * Deindexes a row by the column that is indexed.  Rows with a
     * <code>null</code> value in the indexed column are ignored.
     * 
     * @param row The row that is deindexed from this index.
     */
    public void deindex(IRow row) throws BuilderColumnIndexException
    {
        final Object colVal = row.getColumnValue(_indexedColumn);
        
        if ( colVal == null )
        {
            return;
        }

        Object accessor = _columnStringIndex.get(colVal);
        if (accessor != null) {
            if ( accessor instanceof List ) {
                ((List)accessor).remove(row);
                // Empty lists are dropped so that getRowOrdinals and get report a missing key the
                // same way as a key that was never indexed.
                if ( ((List)accessor).size() == 0 ) {
                    _columnStringIndex.remove(colVal);
                }
            } else {
                throw new BuilderColumnIndexException("Index does not contain list objects when deindexing"); //$NON-NLS-1$
            }            
        } else {
            // The key is absent here, so this remove has no effect.
            _columnStringIndex.remove(colVal);
        }
    }
    
    /**
     * Deindexes a row with the data provided. 
     * @param valueSet The values to be deindexed on.
     * @param index The container index of the row.
     */
    public void deindex(final Object[] valueSet, final int index)
    throws BuilderColumnIndexException
    {
        // Ordinal -1 marks the reused row as not belonging to any table position before it is
        // matched by equality.
        tempRow.setColumnValues(valueSet);
        tempRow.setRowOrdinal(-1);
        deindex(tempRow);
    }

    /**
     * Returns the matching rowOrdinals for the specified key.
     * @param key the key to look for
     * @return the ordinals of the matching rows, or an empty array if there are none
     */
    public int[] getRowOrdinals(Object key)
    {
        // A key never indexed gives an empty array rather than null.
        Object accessor = _columnStringIndex.get(key);
        if ( accessor instanceof List ) {
            List rows = (List)accessor;
            int[] ordinals = new int[rows.size()];
            for ( int i=0; i<ordinals.length; i++) {
                ordinals[i] = ((IRow)rows.get(i)).getRowOrdinal();
            }
            return ordinals;
        } 
        return new int[0];
    }

    /**
     * Returns successful matches to the given key.
     * 
     * @param key the key to look for
     * @return the unmodifiedList of values contained in the underlying map.  If
     * no values exist, we will return an empty list
     */
    public List get(final Object key)
    {
    	final Object accessor = _columnStringIndex.get(key);
    	if ( accessor instanceof List )
    	{
    	    // The view is read only yet still backed by the live list, so later index or deindex
    	    // calls show through it.
    	    return Collections.unmodifiableList( (List) accessor );
    	}
    	// A new mutable list is returned on a miss, unlike the read only view on a hit.
    	return new ArrayList(); 
    }
}
