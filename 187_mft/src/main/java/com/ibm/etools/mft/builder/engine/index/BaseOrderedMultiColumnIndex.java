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
 * Represents an index on a collection of columns of the table. Only the first
 * two columns are used. Clients can extend this class and override the methods
 * to provide alternative implementations.
 * 
 */
public abstract class BaseOrderedMultiColumnIndex implements ITableIndex
{
    
    public static final String copyright =
        "Licensed Material - Property of Example Corp " //$NON-NLS-1$
            + "5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by " //$NON-NLS-1$
            + "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** The index name. */
    private String _indexName = ""; //$NON-NLS-1$

    /** The indexed columns. */
    private IColumn[] _indexColumns;

    /** The primary indexed column. */
    private IColumn _primaryIndexedColumn;

    /** The secondary indexed column. */
    private IColumn _secondaryIndexedColumn;
    
    /** The _table. */
    private ITable _table;
	/**
	 * Shared by every deindex(Object[], int) call, so that method is not safe to call from more
	 * than one thread at once.
	 */
	IRow tempRow;  // used to prevent having to create a new row on every deindexing operation

    /** The _column string index. */
    // Maps a primary column value either to a single row, or to a HashMap
    // keyed by secondary column value whose entries are a single row or a
    // List of rows
    private Map _columnStringIndex = new HashMap();

    /**
     * Construct an index against a collection of columns.
     * 
     * @param name
     *            Name of the index
     * @param indexColumns
     *            Columns to index
     * @param table
     *            Table to index
     */
    public BaseOrderedMultiColumnIndex(
        String name,
        IColumn[] indexColumns,
        ITable table)
    {
        _indexName = name;
        _indexColumns = indexColumns;
        _table = table;
		tempRow = new DefaultRow(_table);  // used to prevent having to create a new row on every deindexing operation
        
        // At least two columns are required; a shorter array throws
        // ArrayIndexOutOfBoundsException, and any further columns are ignored.
        _primaryIndexedColumn = indexColumns[0];
        _secondaryIndexedColumn = indexColumns[1];
        	// Only the primary column is told about this index.
        	_primaryIndexedColumn.addColumnIndex(this);	
    }

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName()
    {
        return _indexName;
    }

    /**
     * Clear index.
     */
    public void clearIndex()
    {
        _columnStringIndex.clear();
    }

    /**
     * Index.
     * 
     * @param row
     *            the row
     * 
     * @throws BuilderColumnIndexException
     *             the builder column index exception
     */
    public void index(IRow row) throws BuilderColumnIndexException
    {
        // objectKeyValue will be a value in the dictionary
        // This representes the first column in the ordered index
        Object objectKeyValue =
            row.getColumnValue(_primaryIndexedColumn);

        // check if anything exists against this key
        // This will be either a HashMap (if there are two or more rows with the same value) or an IRow object
        Object intChildObject = _columnStringIndex.get(objectKeyValue);
        if (intChildObject != null)
        {
            // The second tier is created only once two rows share a primary value; with one row
            // the row is stored directly.
            if (intChildObject instanceof HashMap)
            {
	            // So there is a HashMap at the second tier of this index.
				// check for existence of a List at the third tier on the index
                Object intGrandChildObject = 
					((HashMap) intChildObject).get(row.getColumnValue(_secondaryIndexedColumn));
    
				if (intGrandChildObject != null)
				{
					if(intGrandChildObject instanceof List)
					{
						// so there is a List object on the third tier of the index, so simply add this row into the list.
						if(!((List)intGrandChildObject).contains(row))
							((List)intGrandChildObject).add(row);
					}
					else if(intGrandChildObject instanceof IRow)
					{
						// so there is already a row object here, so create a list and add it in

						// check if the row we have here is the same as we are trying to add
						if(((IRow)intGrandChildObject).getColumnValues() == row.getColumnValues())
						{
							// so this row exists, dont add a second time
							return;
						}


						// A second row under the same pair of values turns the single stored row
						// into a List holding both.
						List list = new ArrayList();
						list.add(intGrandChildObject);
						list.add(row);
						
						((HashMap)intChildObject).put(row.getColumnValue(_secondaryIndexedColumn),list);

					}
					else
					{
						throw new BuilderColumnIndexException("Index does not contain a recognisable object on the 3rd tier when indexing"); //$NON-NLS-1$
					}

				}
				else
				{
					// we dont have a third child to search (i.e. the secondary key object), so create one here.
                ((HashMap)intChildObject).put(row.getColumnValue(_secondaryIndexedColumn),row);
				}

			}
			else if(intChildObject instanceof IRow)
			{
				// check if the row we have here is the same as we are trying to add
				if(((IRow)intChildObject).getColumnValues() == row.getColumnValues())
				{
					// so this row exists, dont add a second time
					return;
				}

				// we know we have a second child in the 2nd tier of the index
				// we have to create a new HashMap object at the second tier of the index,
				//  then add the original object and the new object into the HashMap 


				HashMap map = new HashMap();
				// The existing row is moved under its own secondary value, and the new row is then
				// put under its secondary value; if both values are equal, the second put replaces
				// the first and the earlier row drops out of the index.
				map.put(
					((IRow)intChildObject).getColumnValue(_secondaryIndexedColumn),
					intChildObject);
				map.put(row.getColumnValue(_secondaryIndexedColumn),
				row);

	                _columnStringIndex.put(objectKeyValue,map);

				
				
			}
			else
			{
				throw new BuilderColumnIndexException("Index does not contain a recognisable object on the 2nd tier when indexing"); //$NON-NLS-1$
			}
			
                
        }
        else
        {
			// so the value in the dictionary does not exists yet, so simply add the row here. 
			// We know we wont have a list here since we dont activate the second tier of
			// the index until we find more than one object to add there, so this would
			// have gone into the HashMap object at the top of this method too.
            _columnStringIndex.put(objectKeyValue, row);
        }
    }

   /**
     * Index.
     * 
     * @param columnValues
     *            the column values
     * @param offset
     *            the offset
     * @param objectOrdinal
     *            the object ordinal
     * @param table
     *            the table
     * 
     * @throws BuilderColumnIndexException
     *             the builder column index exception
     */
    public void index(
        Object[] columnValues,
        int offset,
        int objectOrdinal,
        ITable table)
        throws BuilderColumnIndexException
    {
        // create an index entry, which is a Transient Row Object
        IRow row = new DefaultRow(table);
        row.setColumnValues(columnValues);
        row.setRowOrdinal(objectOrdinal);
        // index the row
        index(row);
    }

    /**
     * Deindex.
     * 
     * @param row
     *            the row
     * 
     * @throws BuilderColumnIndexException
     *             the builder column index exception
     */
    public void deindex(IRow row)
        throws BuilderColumnIndexException
    {
        // objectKeyValue will be a value in the dictionary
        Object objectKeyValue =
            row.getColumnValue(_primaryIndexedColumn);
		Object secondaryKeyValue  = row.getColumnValue(_secondaryIndexedColumn);
		
		// A row missing either key value is never looked up, so a row indexed with a null key
		// stays in the index.
		if(objectKeyValue == null || secondaryKeyValue == null)
			return;	
		
        // This will be either a HashMap (if there are two or more rows with the same value) or an IRow object
        Object intChildObject = _columnStringIndex.get(objectKeyValue);

        if (intChildObject instanceof HashMap)
        {
            // So there is a HashMap at the second tier of this index.
            Object intGrandChildObject =
							((HashMap) intChildObject).get(secondaryKeyValue);
				// The List is never turned back into a single row, even when only one row is left
				// in it.
				if (intGrandChildObject instanceof List)
				{
					// so there is a List object on the third tier of the index.
					((List)intGrandChildObject).remove(row);
                    if(((List)intGrandChildObject).size()==0)
	                    ((HashMap) intChildObject).remove(secondaryKeyValue);
				}
			
				if(intGrandChildObject instanceof IRow)
				{
					// a single row is stored; remove it only if it is this row
					if(((IRow)intGrandChildObject).getColumnValues() == row.getColumnValues())
					{
						// so this is the row to be removed
						((HashMap)intChildObject).remove(secondaryKeyValue);
					}
				}

			// Dropping an empty second-tier map keeps the primary key from staying in the index
			// with no rows.
			if(((HashMap)intChildObject).isEmpty())
				_columnStringIndex.remove(objectKeyValue);

		}
		else if(intChildObject instanceof IRow)
		{
			// a single row is stored; remove it only if it is this row
			if(((IRow)intChildObject).getColumnValues() == row.getColumnValues())
			{
				// so this is the row to be removed
				_columnStringIndex.remove(objectKeyValue);
			}
		}
		
    }

    /**
     * Deindex.
     * 
     * @param columnValues
     *            the column values
     * @param objectOrdinal
     *            the object ordinal
     * 
     * @throws BuilderColumnIndexException
     *             the builder column index exception
     */
    public void deindex(Object[] columnValues, int objectOrdinal)
        throws BuilderColumnIndexException
    {
        tempRow.setColumnValues(columnValues);
        // The ordinal is not used here: a stored single row is matched by its column values array,
        // and a List member by equals.
        tempRow.setRowOrdinal(-1);
        deindex(tempRow);
    }

    /**
     * Gets the row ordinals.
     * 
     * @param value
     *            the value
     * 
     * @return the row ordinals
     */
    public int[] getRowOrdinals(Object value)
    {
	// Not supported in this implementation
	
	// so we cannot determine by just a single value in an ordered index.
	return null;
    }
    
    /**
     * Lookup by a single value is not supported by an ordered index.
     * 
     * @param mainColumnValue
     *            the value in the first column of the index
     * 
     * @return an empty list
     */
    public List get(Object mainColumnValue)
    {
	// Not supported in this implementation.
	
	// so we cannot determine by just a single value in an ordered index.
	return new ArrayList();
    }

    /**
     * Gets the rows holding both values.
     * 
     * @param primaryValue
     *            the primary value
     * @param secondaryValue
     *            the secondary value
     * 
     * @return the list of rows with these values in the first two index columns
     */
    public List get(
        Object primaryValue,
        Object secondaryValue)
    {
        Object twoColumnValue =
            _columnStringIndex
                .get(primaryValue);
		
        // Each of the three storage shapes is returned as a List, so callers see one form.
        if (twoColumnValue instanceof HashMap)
		{
			Object threeColumnValue =
				((HashMap) twoColumnValue).get(secondaryValue);
			
			if (threeColumnValue instanceof List)
				return Collections.unmodifiableList((List) threeColumnValue);
			else if(threeColumnValue instanceof IRow)
			{
				// so there is no list object here, however, we need to return this row in the form of a List
				List list = new ArrayList();
				list.add(threeColumnValue);
				return Collections.unmodifiableList(list);
			}	
		}
		else if(twoColumnValue instanceof IRow)
		{
			// Compared by reference, which matches values shared through a singleton dictionary
			// but not equal copies held in different instances.
			if( ((IRow)twoColumnValue).getColumnValue(_secondaryIndexedColumn) == secondaryValue) 
			{
				// the single stored row matches both values, however, we need to return this row in the form of a List
				List list = new ArrayList();
				list.add(twoColumnValue);
				return Collections.unmodifiableList(list);
			}
			else
			{
				// the primary value matched, however, the secondary value did not
				return new ArrayList();
			}
		}

        return new ArrayList();
    }
}
