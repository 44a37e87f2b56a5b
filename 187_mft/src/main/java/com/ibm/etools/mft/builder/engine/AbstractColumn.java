package com.ibm.etools.mft.builder.engine;

import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.index.BuilderColumnIndexException;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Base class for column implementations
 */
public abstract class AbstractColumn implements IColumn 
{
    
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	protected boolean primary_;
	protected BaseTable table_;
	protected String name_;
	protected int offset_;
    
    /**
     * Public and mutable, so getMaxColumnWidth returns whatever a caller last assigned; defaults
     * to 7.
     */
    public int _maxItemWidth = 7;
    
    private List columnIndexes_;
    
    /**
     * Kept equal to the size of columnIndexes_ because addColumnIndex is the only place that adds
     * to the list.
     */
    private int numberIndexes_ = 0;
	
    /**
	 * @param table the table
	 * @param name the name
	 * @param offset the offset
	 * @throws Exception an exception
	 */
	public AbstractColumn(ITable table, String name, 
			int offset) throws Exception
	{
	    this(table, name, offset, false);
	}
	    
    /**
	 * @param table the table
	 * @param name the name
	 * @param offset the offset
     * @param isPrimaryKey the isPrimaryKey flag
	 * @throws Exception an exception
	 */
	public AbstractColumn(ITable table, String name, 
    		int offset, boolean isPrimaryKey) throws Exception
	{
		this.name_ = name;
  		// The cast requires every table passed in to be a BaseTable; any other ITable throws
  		// ClassCastException here.
  		this.table_ = (BaseTable)table;
		this.offset_ = offset;
        this.primary_ = isPrimaryKey;
        this.columnIndexes_ = new ArrayList();
	}
	
	/**
	 * @return the name 
	 */
	public final String getName() {
		return this.name_;
	}
	
	/**
	 * @return the column offset
	 */
	public final int getOffset() {
		return this.offset_;
	}
    
    
    /**
	 * @return true if this column is a primary key
	 */
    public final boolean isPrimaryKey(){ return this.primary_; }

    /** Assume all columns are settable unless true is returned */
    public boolean isSettable(){ return true; }
	
	
	/**
	 * @return the table 
	 */
	public final ITable getTable() {
		return this.table_;
	}
    
    /**
	 * @return the max column width
	 */
	public final int getMaxColumnWidth() {
		return this._maxItemWidth;
	}

	/**
	 * Method addColumnIndex.
	 * @param columnIndex
	 */
	public void addColumnIndex(ITableIndex columnIndex) {
		
		columnIndexes_.add(columnIndex);
		numberIndexes_++;
		
	}

	/**
	 * Method getColumnIndex.
	 * @param fieldName
	 * @return the index with the given name, or null if there is none
	 * @throws BuilderColumnIndexException
	 */
	public ITableIndex getColumnIndex(String fieldName) throws BuilderColumnIndexException 
	{
		ITableIndex indexColumn = null;
		
		// Linear scan that returns the first index whose name matches, so with duplicate names the
		// earliest added wins.
		for (int loop = 0; loop < numberIndexes_; loop++) 
		{
		
			indexColumn = (ITableIndex)columnIndexes_.get(loop);
			// A null fieldName never matches and yields null rather than an exception.
			if (indexColumn.getName().equals(fieldName))
			{
				return indexColumn;
			}
		}
		
		return null;
	}

	/**
	 * Method getColumnIndexes.
	 * @return the column indexes, or null if there are none
	 */
	public List getColumnIndexes() {
		
		// Callers must handle null instead of an empty list when no index was added.
		if (columnIndexes_.size() == 0) return null;
		else return columnIndexes_;
	}

}
