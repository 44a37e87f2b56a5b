/*
 * Stores the extended data elements of a CommonBaseEvent in one element table plus separate value
 * tables for string, datetime, integer-family, float-family and binary arrays, and rebuilds the
 * element tree when an event is read back. On the write side, prepareWriteStatements prepares the
 * element-table insert, the typed insert methods write array values under a key the caller
 * supplies (getNextExtendedElementKey hands out keys and resetNextExtendedElementKey restarts
 * them), and flushInsertBatches sends rows that were queued when the database supports batching.
 * On the read side, prepareReadStatements must run before readData, which builds the elements from
 * the element table, records which array types occur, and then calls the matching read methods.
 * Those methods group value rows by element key into arrays and pass them to assignArrayValues.
 * Value-table statements are prepared on first use and cached in fields until the matching close
 * method closes them and sets the fields back to null.
 */
package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;
import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreIoException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * This class handles all of the database operations necessary to write and
 * read extended data elements to and from a CEI datastore.
 * 
 */
public class ExtendedDataElementProcessor extends WorkRequestProcessor
{
	private static final String COPYRIGHT = "\nSample Vendor Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Sample Vendor 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";

	// Class name.
	private static final String CLASS_NAME = ExtendedDataElementProcessor.class.getName();

	// Logger for tracing
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

	// Logger for messages (warning, severe, etc).
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME,
			"com.ibm.etools.logging.adapter.cei.messages");

	// The index of the globalInstanceId column in the query result set.
	public static final int EDE_QUERY_GLOBAL_ID_INDEX = 1;
	
	// The index of the string value column in the ede table.
	private static final int EDE_STRING_VALUE_INDEX = 8;
	
	// The index of the integer value column in the ede table.
	private static final int EDE_LONG_VALUE_INDEX = 9;
	
	// The index of the float value column in the ede table.
	private static final int EDE_FLOAT_VALUE_INDEX = 10;
	
	// Keys and indexes.
	public static final int NO_PARENT_ELEMENT = -1;

	/**
	 * Starting value for the previous key in the read loops; as long as stored keys come from
	 * getNextExtendedElementKey, which starts at 0 and only grows, -1 matches no stored key, so
	 * the first row of any result always starts a new array.
	 */
	public static final int ELEMENT_KEY_NOT_SET = -1;

	/**
	 * Size of each buffer passed to InputStream.read in readHexBinaryValues; a read that returns
	 * fewer bytes than this ends that value's read loop.
	 */
	private static final int BINARY_BUFFER_CHUNK_SIZE = 4096;

	// Column positions resolved from the table metadata.
	protected final int globalIdIndex;

	/**
	 * Like the other index fields here, holds the ordinal position that the table metadata reports
	 * for a named column; readData passes it straight to the ResultSet getters, so the element
	 * query must return the columns in table order.
	 */
	protected final int elementKeyIndex;

	protected final int parentKeyIndex;

	protected final int nameIndex;

	protected final int levelIndex;

	protected final int positionIndex;

	protected final int dataTypeIndex;

	/**
	 * Used as a parameter index in insertDateTimeValues rather than the running counter, so the
	 * datetime insert must list its placeholders in the table's column order for the UTC long to
	 * land in its column.
	 */
	protected final int utcValueIndex;
	
	/**
	 * Serves two roles: the parameter index for the text form of a float or double in
	 * insertFloatValues, and the result column that readFloatValues parses, so the float insert
	 * and the float query must both follow the table's column order.
	 */
	protected final int floatAsStringIndex; 

	// Parameter and column positions used with the value tables.
	public static final int GLOBAL_ID_PARAMETER = 1; 
	
	/**
	 * Each value table shares one layout, as the insert loops show: 1 global instance id, 2
	 * element key, 3 array index, 4 value; the read loops use the same numbers as result column
	 * indexes, so a row for element key 5, index 2 carries 5 in column 2 and 2 in column 3.
	 */
	public static final int ELEMENT_KEY_PARAMETER = 2; 
	
	public static final int ARRAY_INDEX_PARAMETER = 3;
	
	/**
	 * The chunk number and chunk value reuse slots 3 and 4, the same positions that the array
	 * index and the value take in the other value tables.
	 */
	public static final int CHUNK_NUMBER_PARAMETER = 3;
	
	public static final int CHUNK_VALUE_PARAMETER = 4;
	
	/**
	 * readHexBinaryValues reads the binary value from this same slot, whether through a stream or
	 * with getBytes.
	 */
	public static final int VALUE_PARAMETER = 4;	
	
	// Constants used in writing data.
	public static final int NON_ARRAY_ARRAY_INDEX_VALUE = 0;
	
    /**
     * Prepared statements are created when first needed and cached in the
     * fields below until they are closed.
     */
	private PreparedStatement _extendedElementInsertStatement = null;
	
	/**
	 * Reached through its getter and setter; insertStringValues prepares it on first use and
	 * closeWriteStatements closes it and clears it.
	 */
	private PreparedStatement _stringEdeInsertStatement = null;
	
	private PreparedStatement _stringEdeSelectStatement = null;
	
	private PreparedStatement dateTimeEdeInsertStatement = null;
	
	private PreparedStatement dateTimeEdeSelectStatement = null;
	
	private PreparedStatement floatEdeInsertStatement = null;
	
	private PreparedStatement floatEdeSelectStatement = null;
	
	private PreparedStatement integerEdeInsertStatement = null;
	
	private PreparedStatement integerEdeSelectStatement = null;
	
	/**
	 * Held as an array; closeWriteStatements calls close on every entry before dropping the array,
	 * so any entry it holds at that point must be a live statement.
	 */
	private PreparedStatement [] hexbinaryEdeInsertStatements = null;
	
	private PreparedStatement hexbinaryEdeSelectStatement = null;
	
	/**
	 * Set only by prepareReadStatements; while it is null, readData skips all database work and
	 * leaves the event as it was.
	 */
	private PreparedStatement _extendedDataElementSelectStatement = null;
	
	/**
	 * Created by prepareUpdateStatements together with the update statement below, and both are
	 * closed and cleared by closeUpdateStatements.
	 */
	private PreparedStatement deleteExtendedDataElementStatement = null;
	
	private PreparedStatement updateExtendedDataElementStatement = null;
	
	// An integer for managing extended data element keys.
	private int nextExtendedDataElementKey = 0;
	
	// Indexes for use with the prepared statements.
	// Update query parameters.
	public static final int EDE_UPDATE_STRING_VALUE_INDEX = 1; 
	
	public static final int EDE_UPDATE_LONG_VALUE_INDEX = 2;
	
	public static final int EDE_UPDATE_FLOAT_VALUE_INDEX = 3;
	
	public static final int EDE_UPDATE_GLOBAL_ID_INDEX = 4;
	
	public static final int EDE_UPDATE_ELEMENT_KEY_INDEX = 5;	
	
	// Delete query parameters.
	public static final int EDE_DELETE_GLOBAL_ID_INDEX = 1; 
	
	public static final int EDE_DELETE_ELEMENT_KEY_INDEX = 2;
	
	/**
	 * Creates the processor and resolves the column positions of the
	 * extended data element tables.
	 */
	public ExtendedDataElementProcessor(DatabaseSpecifics databaseSpecifics) throws DataStoreException
	{
		// The base class keeps the DatabaseSpecifics object that every later
		// getDatabaseSpecifics() call returns, including the table map and table names used just
		// below.
		super(databaseSpecifics);
		
		Map tableMap = null;

		Table extendedDataElementTable = null;
		
		TableColumn tableColumn = null;
		
		// These row positions only support EDE tables.
		tableMap = getDatabaseSpecifics().getTableMap();
		
		// The element table here, and the datetime and float tables further down, must be present
		// in the table map and define each column asked for, because every lookup result is used
		// without a null check.
		extendedDataElementTable = (Table) tableMap.get(getDatabaseSpecifics().getExtendedDataElementTableName());

		// Global instance id
		tableColumn = extendedDataElementTable.getTableColumn("CommonBaseEvent/@globalInstanceId");

		// The global instance id and name columns are found by their event path names, the key,
		// level and position columns by plain names; each ordinal becomes a ResultSet index for
		// readData.
		globalIdIndex = tableColumn.getOrdinalPosition();
		
		tableColumn = extendedDataElementTable.getTableColumn("CommonBaseEvent/extendedDataElements/@name");

		nameIndex = tableColumn.getOrdinalPosition();
		
		// Element key
		tableColumn = extendedDataElementTable.getTableColumn("elementKey");

		elementKeyIndex = tableColumn.getOrdinalPosition();

		// Parent key
		tableColumn = extendedDataElementTable.getTableColumn("parentElementKey");

		parentKeyIndex = tableColumn.getOrdinalPosition();

		// Level
		tableColumn = extendedDataElementTable.getTableColumn("level");

		levelIndex = tableColumn.getOrdinalPosition();

		// Position
		tableColumn = extendedDataElementTable.getTableColumn("position");

		positionIndex = tableColumn.getOrdinalPosition();

		tableColumn = extendedDataElementTable.getTableColumn("CommonBaseEvent/extendedDataElements/@type");

		dataTypeIndex = tableColumn.getOrdinalPosition();

		Table dateTimeValueTable = null;
		
		// Only one column is taken from the datetime table: the UTC long that insertDateTimeValues
		// binds by its ordinal position.
		dateTimeValueTable = (Table) tableMap.get(getDatabaseSpecifics().getDatetimeEdeTableName());
		
		// The UTC value column.
		tableColumn = dateTimeValueTable.getTableColumn("dateTimeAsLong");

		utcValueIndex = tableColumn.getOrdinalPosition();
		
		Table floatValueTable = null;
		
		// Only the text column of the float table is needed, because both insertFloatValues and
		// readFloatValues address it by position.
		floatValueTable = (Table) tableMap.get(getDatabaseSpecifics().getFloatEdeTableName());
		
		tableColumn = floatValueTable.getTableColumn("floatAsString");

		floatAsStringIndex = tableColumn.getOrdinalPosition();
	}

	// This section contains getters and setters for the prepared statements used.
	protected PreparedStatement getExtendedElementInsertStatement()
	{
		return _extendedElementInsertStatement;
	}

	protected void setExtendedElementInsertStatement(PreparedStatement extendedElementInsertStatement)
	{
		_extendedElementInsertStatement = extendedElementInsertStatement;
	}

	protected PreparedStatement getStringEdeInsertStatement()
	{
		return _stringEdeInsertStatement;
	}

	protected void setStringEdeInsertStatement(PreparedStatement stringEdeInsertStatement)
	{
		_stringEdeInsertStatement = stringEdeInsertStatement;
	}

	protected PreparedStatement getExtendedDataElementSelectStatement()
	{
		return _extendedDataElementSelectStatement;
	}

	protected void setExtendedDataElementSelectStatement(PreparedStatement extendedDataElementSelectStatement)
	{
		_extendedDataElementSelectStatement = extendedDataElementSelectStatement;
	}

	protected PreparedStatement getStringEdeSelectStatement()
	{
		return _stringEdeSelectStatement;
	}

	protected void setStringEdeSelectStatement(PreparedStatement stringEdeSelectStatement)
	{
		_stringEdeSelectStatement = stringEdeSelectStatement;
	}
	
	/**
	 * This method returns an integer that can be used to uniquely identify an
	 * extended data element row. This key is referenced in the extendedDataElement
	 * and the subordinate data tables.
	 * 
	 * @return nextExtendedDataElementKey
	 */
	protected int getNextExtendedElementKey()
	{
		// Post-increment, so the first call after a reset returns 0, the next 1, then 2; the value
		// rows pair this key with the global instance id, so keys need only be distinct within one
		// event.
		return nextExtendedDataElementKey++;
    }
    
    /**
     * This method should be called after writing all the extended data elements
     * from a CBE instance to the datastore to reset the integer used in managing
     * the extended data element keys.
     */
    protected void resetNextExtendedElementKey()
    {
    	// Restarts the sequence at 0 so the next event's elements are numbered from 0 again
    	// instead of continuing from the previous event's count.
    	nextExtendedDataElementKey = 0;
    }
    
    /**
	 * This method closes all write related prepared statements and clears
	 * the cached references to them.
	 * 
	 * @throws DataStoreException
	 */
	public void closeWriteStatements() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "closeWriteStatements()");
		}
		try
		{
			// Each cached insert statement is closed and its field set to null, so the next
			// prepareWriteStatements or typed insert call prepares a fresh statement instead of
			// using a closed one.
			PreparedStatement extendedElementInsertStatement = getExtendedElementInsertStatement();
			
			if (extendedElementInsertStatement != null)
			{
				extendedElementInsertStatement.close();
			
				setExtendedElementInsertStatement(null);
			}
			
			PreparedStatement stringEdeInsertStatement = getStringEdeInsertStatement();
			
			if (stringEdeInsertStatement != null)
			{
				stringEdeInsertStatement.close();
			
				setStringEdeInsertStatement(null);
			}
			
			if (dateTimeEdeInsertStatement != null)
			{
				dateTimeEdeInsertStatement.close();
			
				dateTimeEdeInsertStatement = null;
			}
			
			if (floatEdeInsertStatement != null)
			{
				floatEdeInsertStatement.close();
			
				floatEdeInsertStatement = null;
			}
			
			if (integerEdeInsertStatement != null)
			{
				integerEdeInsertStatement.close();
			
				integerEdeInsertStatement = null;
			}
			
			// Every statement in the array is closed and its slot cleared before the field itself
			// drops the array.
			if (hexbinaryEdeInsertStatements != null)
			{
				for (int i = 0; i < hexbinaryEdeInsertStatements.length; i++)
				{
					hexbinaryEdeInsertStatements[i].close();
					hexbinaryEdeInsertStatements[i] = null;
				}
			
			hexbinaryEdeInsertStatements = null;
			}
		}
		catch (java.sql.SQLException sqlException)
		{
			// A failing close is handed to the database specifics' default handler, with this
			// method's signature as context; closes later in this block are not reached in that
			// case.
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeWriteStatements()");
		}
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
		}
	}

    
	/**
	 * This method prepares the read statements necessary for read operations on
	 * the associated event tables.
	 * 
	 * @param tableNameSuffix
	 * @throws DataStoreException
	 */
	public void prepareReadStatements(Connection connection, String tableNameSuffix) 
	throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "prepareReadStatements(Connection, String)", 
					new Object [] {connection, tableNameSuffix});
		}
		
		// A statement that is already cached is reused, so repeated calls before
		// closeReadStatements prepare the element query once.
		PreparedStatement extendedDataElementSelectStatement = getExtendedDataElementSelectStatement();
		
		if (extendedDataElementSelectStatement == null)
		{
			// The SQL is supplied by the database specifics for the table set chosen by
			// tableNameSuffix; value-table selects are left to the read methods that need them.
			String sql = getDatabaseSpecifics().getSQLForExtendedDataElementQuery(tableNameSuffix);
	
			try
			{
				extendedDataElementSelectStatement = connection.prepareStatement(sql);
		
	        	setExtendedDataElementSelectStatement(extendedDataElementSelectStatement);
			
	            // Remaining statements are not initialized until needed. At that time, they 
	            //	are created and cached. This saves processing time on events that do not 
	            //  require these statements to be created.
			}
			catch (java.sql.SQLException sqlException)
			{
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
						"prepareReadStatements(Connection, String)");			
			}
		}
			
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");
		}		
	}
	
	/**
	 * Closes all read-related prepared statements.
	 */
	public void closeReadStatements() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "closeReadStatements()");
		}
		
		try
		{
			// Closes the element query and each value-table select that was prepared on demand,
			// setting every field back to null so the next read prepares them again.
			PreparedStatement extendedDataElementSelectStatement = getExtendedDataElementSelectStatement();
				
			if (extendedDataElementSelectStatement != null)
			{
				extendedDataElementSelectStatement.close();
			
				setExtendedDataElementSelectStatement(null);
			}
			
			PreparedStatement stringEdeSelectStatement = getStringEdeSelectStatement();
			
			if (stringEdeSelectStatement != null)
			{
				stringEdeSelectStatement.close();
			
				setStringEdeSelectStatement(null);
			}
			
			if (dateTimeEdeSelectStatement != null)
			{
				dateTimeEdeSelectStatement.close();
			
				dateTimeEdeSelectStatement = null;
			}
		
			if (integerEdeSelectStatement != null)
			{
				integerEdeSelectStatement.close();
			
				integerEdeSelectStatement = null;
			}
			
			if (floatEdeSelectStatement != null)
			{
				floatEdeSelectStatement.close();
			
				floatEdeSelectStatement = null;
			}
			
			if (hexbinaryEdeSelectStatement != null)
			{
				hexbinaryEdeSelectStatement.close();
			
				hexbinaryEdeSelectStatement = null;
			}
		}
		catch (java.sql.SQLException sqlException)
		{
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeReadStatements()");
		}
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "closeReadStatements()");
		}
    }
	
	/**
	 * This method prepares the statements necessary for updating events. 
	 * 
	 * @param tableNameSuffix
	 * @throws DataStoreException
	 */
	public void prepareUpdateStatements(Connection connection, String tableNameSuffix) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "prepareUpdateStatements(Connection, String)", 
					new Object [] {connection, tableNameSuffix});
		}
		
		// Both statements are prepared on each call from SQL that the database specifics build for
		// the element table and the given suffix, replacing whatever the two fields held.
		String deleteSql = getDatabaseSpecifics().getSqlForRowDeletionByPrimaryKey(
				getDatabaseSpecifics().getExtendedDataElementTableName(), tableNameSuffix);
		String updateSql = getDatabaseSpecifics().getSqlForExtendedDataElementUpdate(tableNameSuffix);
		
        try
        {
			deleteExtendedDataElementStatement = connection.prepareStatement(deleteSql);
			updateExtendedDataElementStatement = connection.prepareStatement(updateSql);
        }
        catch (SQLException sqlException)
        {
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
					"prepareUpdateStatements(Connection, String)");
        }
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "prepareUpdateStatements(Connection, String)");
		}		
	}
	
	/**
	 * Closes all prepared statements required for handling updates.
	 */
	public void closeUpdateStatements() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "closeUpdateStatements()");
		}
		
		// Close all write statements.
		closeWriteStatements();
		
		try
		{
			// closeWriteStatements has already run above, so closing update statements also
			// releases the insert statements; this block then closes the delete and update
			// statements and clears their fields.
			if (deleteExtendedDataElementStatement != null)
			{
				deleteExtendedDataElementStatement.close();
			
				deleteExtendedDataElementStatement = null;
			}
			
			if (updateExtendedDataElementStatement != null)
			{
				updateExtendedDataElementStatement.close();
			
				updateExtendedDataElementStatement = null;
			}
		}
		catch (java.sql.SQLException sqlException)
		{
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeUpdateStatements()");
		}
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "closeUpdateStatements()");
		}
	}

	
	/**
	 * This method prepares all write statements necessary for writing extended
	 * data elements to the datastore.
	 * 
	 * @param tableNameSuffix
	 * @throws DataStoreException
	 */
	public void prepareWriteStatements(Connection connection, String tableNameSuffix) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "prepareWriteStatements(Connection, String)", 
					new Object [] {connection, tableNameSuffix});
		}
		
		// Only the element-table insert is prepared here; the value-table inserts are prepared on
		// first use by the typed insert methods, so events without array values never create them.
		PreparedStatement extendedElementInsertStatement = getExtendedElementInsertStatement();
		
		if (extendedElementInsertStatement == null)
		{
			String sql = getDatabaseSpecifics().getSQLForInsert(getDatabaseSpecifics().getExtendedDataElementTableName(),
					tableNameSuffix);
	
			try
			{
				extendedElementInsertStatement = connection.prepareStatement(sql);
		
	        	setExtendedElementInsertStatement(extendedElementInsertStatement);
			
	            // Remaining statements are not initialized until needed. At that time, they 
	            //	are created and cached. This saves processing time on events that do not 
	            //  require these statements to be created.
			}
			catch (java.sql.SQLException sqlException)
			{
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
						"prepareWriteStatements(Connection, String)");			
			}
		}
			
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)");
		}		
	}
    
    /**
	 * This method writes the array valued entries for a particular extended
	 * data element of string values to the database. It is assumed that the
	 * caller has provided the necessary elementKey for use. When performing
	 * the insertions, the same elementKey is used in each row inserted. This
	 * ensures that the values in the arrays are properly grouped when being
	 * read back from the database.
	 */
    protected void insertStringValues(Connection connection,
            String globalInstanceId,
            int elementKey,
            ExtendedDataElement extendedDataElement,
            String tableNameSuffix)
	    throws DataStoreException
	{
    	if (trcLogger.isLoggable(Level.FINER))
    	{
    		trcLogger.entering(CLASS_NAME,"insertStringValues(Connection, String, int, ExtendedDataElement, String)", 
    				new Object [] {connection, globalInstanceId, new Integer(elementKey), 
    				extendedDataElement, tableNameSuffix});
    	}
    	
    	try
    	{
    		// Prepared once and cached through its setter, so every later string insert in the
    		// same write reuses the statement until closeWriteStatements.
    		PreparedStatement stringEdeInsertStatement = getStringEdeInsertStatement();
    		
    		if (stringEdeInsertStatement == null)
    		{
    			String sql = getDatabaseSpecifics()
    					.getSQLForInsert(getDatabaseSpecifics().getStringEdeTableName(), tableNameSuffix);
    			
    			stringEdeInsertStatement = connection.prepareStatement(sql);
    			
    			setStringEdeInsertStatement(stringEdeInsertStatement);
    		}
    		
    		// The counter is reset to 1 for each row, so parameters 1 to 4 are always global id,
    		// key, array index and value in that order.
    		int indexCounter = 1;
    		int insertCount  = 0;
    		
    		// Decided once per call: with batching, rows are only queued by addBatch and reach the
    		// database when flushInsertBatches runs; without it, each row is executed at once.
    		boolean supportsBatchUpdates = getDatabaseSpecifics().getSupportsBatchUpdates();
    		// A three-value array writes three rows with array index 0, 1 and 2 under the same
    		// element key and global id; an empty array writes no rows.
    		String [] values = extendedDataElement.getValuesAsStringArray();
    		
    		for (int i = 0; i < values.length; i++)
    		{
    			indexCounter = 1;
    			
    			stringEdeInsertStatement.setString(indexCounter++, globalInstanceId);
    			stringEdeInsertStatement.setInt(indexCounter++, elementKey);
    			stringEdeInsertStatement.setInt(indexCounter++, i);
    			stringEdeInsertStatement.setString(indexCounter++, values[i]);

    			if (supportsBatchUpdates)
    			{
    				stringEdeInsertStatement.addBatch();
    			}
    			else
    			{
    				// The update count is only traced at FINEST; a count other than 1 is not acted
    				// on.
    				insertCount = stringEdeInsertStatement.executeUpdate();
    					
    				if (trcLogger.isLoggable(Level.FINEST))
    				{
    					trcLogger.logp(Level.FINEST, CLASS_NAME, 
    							"insertStringValues(Connection, String, int, ExtendedDataElement, String)", 
    							new StringBuffer("executeUpdate() return value: ").append(insertCount).toString());
    				}
    			}
    		}
    	}
    	catch (java.sql.SQLException sqlException)
    	{
    		getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
    				"insertStringValues(Connection, String, int, ExtendedDataElement, String)");
    	}

    	if (trcLogger.isLoggable(Level.FINER))
    	{
    		trcLogger.exiting(CLASS_NAME, "insertStringValues(Connection, String, int, ExtendedDataElement, String)");
    	}
    }

	/**
	 * This method reads the array values from the stringEdes table and
	 * constructs the corresponding data objects of the parent extended data
	 * elements.
	 */
	protected void readStringValues(Connection connection,
			String globalInstanceId,
			Map edeMap,
			String tableNameSuffix)
	throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "readStringValues(Connection, String, Map, String)", 
					new Object [] {connection, globalInstanceId, edeMap, tableNameSuffix});
		}

		ResultSet valueRs = null;
		
		// This contains the arrays built while reading the resultset.
        Map arrayValuesMap = new HashMap();
        
        try
        {
        	PreparedStatement stringEdeSelectStatement = getStringEdeSelectStatement();
        	
        	// Prepared and cached the first time a string array is read, so events without string
        	// arrays never create it.
        	if (stringEdeSelectStatement == null)
        	{
        		String sql = getDatabaseSpecifics().getSQLForEventDataQuery(
        				getDatabaseSpecifics().getStringEdeTableName(), tableNameSuffix);
	
        		stringEdeSelectStatement = connection.prepareStatement(sql);
	
        		setStringEdeSelectStatement(stringEdeSelectStatement);	
	
        		// The fetch size is set only when the statement is created, because it stays with
        		// the cached statement for later queries.
        		stringEdeSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());
        	}
        	
        	// Only the global instance id is bound, so the query returns the value rows of every
        	// string-array element of this event, which the loop below groups by element key.
        	stringEdeSelectStatement.setString(GLOBAL_ID_PARAMETER, globalInstanceId);
        	
        	valueRs = stringEdeSelectStatement.executeQuery();
        	
        	// These variables determine when arrays are created.
        	int previousElementKey = ELEMENT_KEY_NOT_SET;
        	int elementKey         = ELEMENT_KEY_NOT_SET;
        	
        	// These variable pertain to the current row.
        	Integer elementKeyAsInteger = null;
        	int arrayIndex 	            = 0;
        	String value                = null;

        	// This is the current array.
        	String [] valueArray = (String []) null;
	    	
        	// Rows must arrive grouped by element key: a new array starts only when the key
        	// differs from the previous row's, so a key whose rows are split by another key gets a
        	// second array that replaces the first in arrayValuesMap.
        	while (valueRs.next())
        	{
        		// Get these values for the current row.
        		elementKey = valueRs.getInt(ELEMENT_KEY_PARAMETER);
        		arrayIndex = valueRs.getInt(ARRAY_INDEX_PARAMETER);
        		value         = valueRs.getString(VALUE_PARAMETER);
        		
        		if (previousElementKey != elementKey)
        		{
        			elementKeyAsInteger = new Integer(elementKey);

        			// The lookup requires each element key found in this table to have an entry in
        			// edeMap, as readData builds it from the element table before calling this
        			// method.
        			ExtendedDataElement extendedDataElement = 
        				((ExtendedDataElementMapEntry) edeMap.get(elementKeyAsInteger)).
        					getExtendedDataElement();
        		}
        			
        		// The array length comes from the first row of each key as arrayIndex + 1, so that
        		// row must carry the highest index; rows with indexes 2, 1, 0 give a length-3
        		// array filled from the back.
        		if (previousElementKey != elementKey)
        		{
        			// Save current array.
        			valueArray = new String[arrayIndex + 1];
            	
        			arrayValuesMap.put(elementKeyAsInteger, valueArray);
        		}
		
        		// Slots that no row fills keep their default null.
        		valueArray[arrayIndex] = value;

        		// Remembered so that the next row with the same key writes into the same array
        		// instead of starting a new one.
        		previousElementKey = elementKey;
        	} 
        } // try
        catch (java.sql.SQLException sqlException)
        {
        	getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        			"readStringValues(Connection, String, Map, String)");        		
        }
        finally
        {
        	// The result set is closed whether reading ended normally or through a handled SQL
        	// failure, and the arrays gathered so far are then assigned to their elements.
        	try
        	{
        		if (valueRs != null)
        		{
        			valueRs.close();
        					
        			valueRs = null;
        		}
        	}
        	catch (SQLException sqlException)
        	{
        		getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        				"readStringValues(Connection, String, Map, String)");
        	}
        }
        
        // Set the array data for each associated extended data element.
        assignArrayValues(edeMap, arrayValuesMap);

        if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "readStringValues(Connection, String, Map, String)");
		}
	}
	
	/**
	 * This method writes the array values for a particular extended data element
	 * to the database. It is assumed that the caller has provided the necessary
	 * elementKey for use. When performing the insertions, the same elementKey
	 * is used in each row inserted. This ensures that the values in the arrays
	 * are properly grouped when being read back from the database.
	 */
	protected void insertDateTimeValues(Connection connection,
			String globalInstanceId, 
			int elementKey, 
			ExtendedDataElement extendedDataElement,
			String tableNameSuffix)
	throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,"insertDateTimeValues(Connection, String, int, ExtendedDataElement, String)", 
					new Object [] {connection, globalInstanceId, new Integer(elementKey), tableNameSuffix});
		}
		
		try
		{
			// Prepared on first use and kept in the field until closeWriteStatements closes it.
			if (dateTimeEdeInsertStatement == null)
			{
				String sql = getDatabaseSpecifics()
						.getSQLForInsert(getDatabaseSpecifics().getDatetimeEdeTableName(), tableNameSuffix);
		    			
				dateTimeEdeInsertStatement = connection.prepareStatement(sql);
			}
	    		
			int indexCounter = 1;
			int insertCount = 0;
	    		
			boolean supportsBatchUpdates = getDatabaseSpecifics().getSupportsBatchUpdates();
	    	
			// The text form and the UTC long form come from the element as two arrays; the loop
			// length follows the text array and takes the same index from both, so the long array
			// must be at least as long.
			String[] dateTimeValues = extendedDataElement.getValuesAsDateArray();
			long [] utcValues = extendedDataElement.getValuesAsDateAsLongArray();
	    	
			for (int i = 0; i < dateTimeValues.length; i++)
			{
				indexCounter = 1;
	    			
				dateTimeEdeInsertStatement.setString(indexCounter++, globalInstanceId);
				dateTimeEdeInsertStatement.setInt(indexCounter++, elementKey);
				dateTimeEdeInsertStatement.setInt(indexCounter++, i);
				dateTimeEdeInsertStatement.setString(indexCounter++, dateTimeValues[i]);
				// Bound at the UTC column's table ordinal rather than by the counter, which has
				// reached 5 at this point; the two agree only when the insert's placeholders
				// follow the table's column order.
				dateTimeEdeInsertStatement.setLong(utcValueIndex, utcValues[i]);
	    			
				if (supportsBatchUpdates)
				{
					dateTimeEdeInsertStatement.addBatch();
				}
				else
				{
					insertCount = dateTimeEdeInsertStatement.executeUpdate();
	    					
					if (trcLogger.isLoggable(Level.FINEST))
					{
						trcLogger.logp(Level.FINEST, CLASS_NAME, 
								"insertDateTimeValues(Connection, String, int, ExtendedDataElement, String)", 
								new StringBuffer("executeUpdate() return value: ").append(insertCount).toString());
					}
				}
			}
		}
		catch (java.sql.SQLException sqlException)
		{
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
					"insertDateTimeValues(Connection, String, int, ExtendedDataElement, String)");
		}

		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "insertDateTimeValues(Connection, String, int, ExtendedDataElement, String)");
		}
	}

    /**
	 * This method reads the array values from the dateTimeEdes table and
	 * constructs the corresponding data objects of the parent extended data
	 * elements.
	 */
	protected void readDateTimeValues(Connection connection,
			String globalInstanceId,
			Map edeMap,
			String tableNameSuffix)
	throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "readDateTimeValues(Connection, String, Map, String)", 
					new Object [] {connection, globalInstanceId, edeMap, tableNameSuffix});
		}

		ResultSet valueRs = null;
		
		// This contains the arrays built while reading the resultset.
        Map arrayValuesMap = new HashMap();
        
        try
        {
        	// Prepared on first use, with the fetch size set once at creation, exactly as for the
        	// string select.
        	if (dateTimeEdeSelectStatement == null)
        	{
        		String sql = getDatabaseSpecifics().getSQLForEventDataQuery(
        				getDatabaseSpecifics().getDatetimeEdeTableName(), tableNameSuffix);
	
        		dateTimeEdeSelectStatement = connection.prepareStatement(sql);
	
        		dateTimeEdeSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());
        	}
        	
        	dateTimeEdeSelectStatement.setString(GLOBAL_ID_PARAMETER, globalInstanceId);
        	
        	valueRs = dateTimeEdeSelectStatement.executeQuery();
        	
        	// These variables determine when arrays are created.
        	int previousElementKey = ELEMENT_KEY_NOT_SET;
        	int elementKey         = ELEMENT_KEY_NOT_SET;
        	
        	// These variable pertain to the current row.
        	Integer elementKeyAsInteger = null;
        	int arrayIndex 	            = 0;
        	String value                = null;

        	// This is the current array.
        	String [] valueArray = (String []) null;
	    	
        	while (valueRs.next())
        	{
        		// Get these values for the current row.
        		elementKey = valueRs.getInt(ELEMENT_KEY_PARAMETER);
        		arrayIndex = valueRs.getInt(ARRAY_INDEX_PARAMETER);
        		// Only the text value in slot 4 is read back; the rebuilt element gets its dates
        		// from this text through assignArrayValues, and the grouping rules of
        		// readStringValues apply here too.
        		value         = valueRs.getString(VALUE_PARAMETER);
        		
        		if (previousElementKey != elementKey)
        		{
        			elementKeyAsInteger = new Integer(elementKey);

        			ExtendedDataElement extendedDataElement = 
        				((ExtendedDataElementMapEntry) edeMap.get(elementKeyAsInteger)).
        					getExtendedDataElement();
        		}
        			
        		if (previousElementKey != elementKey)
        		{
        			// Save current array.
        			valueArray = new String[arrayIndex + 1];
            	
        			arrayValuesMap.put(elementKeyAsInteger, valueArray);
        		}
		
        		valueArray[arrayIndex] = value;

        		previousElementKey = elementKey;
        	} 
        } // try
        catch (java.sql.SQLException sqlException)
        {
        	getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        			"readDateTimeValues(Connection, String, Map, String)");        		
        }
        finally
        {
        	try
        	{
        		if (valueRs != null)
        		{
        			valueRs.close();
        					
        			valueRs = null;
        		}
        	}
        	catch (SQLException sqlException)
        	{
        		getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        				"readDateTimeValues(Connection, String, Map, Map, String)");
        	}
        }
        
        // Set the array data for each associated extended data element.
        assignArrayValues(edeMap, arrayValuesMap);

        if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "readDateTimeValues(Connection, String, Map, String)");
		}
	}
    
	/**
	 * This method reads the hex binary values from the blob table and
	 * assigns them to the corresponding extended data elements.
	 * 
	 * When blob streams are supported, each value is read from its stream in
	 * chunks which are buffered in an array list and then combined after the
	 * whole stream has been read.
	 */
	
	protected void readHexBinaryValues(Connection connection,
			String globalInstanceId,
			Map edeMap,
			String tableNameSuffix)
	throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "readHexBinaryValues(Connection, String, Map, String)", 
					new Object [] {connection, globalInstanceId, edeMap, tableNameSuffix});
		}

		ResultSet binaryDataRs = null;

        try
        {
        	// Read once per call: with blob streams each value is pulled through an InputStream in
        	// chunks, otherwise it is fetched whole with getBytes.
        	boolean supportsBlobStreams = getDatabaseSpecifics().getSupportsBlobStreams();
        	
        	// Prepared on first use and cached; no fetch size is set on this select.
        	if (hexbinaryEdeSelectStatement == null)
        	{
        		String sql = getDatabaseSpecifics().getSQLForEventDataQuery(
        				getDatabaseSpecifics().getBlobEdeTableName(), tableNameSuffix);
        		
        		hexbinaryEdeSelectStatement = connection.prepareStatement(sql);
        	}
        	
        	hexbinaryEdeSelectStatement.setString(GLOBAL_ID_PARAMETER, globalInstanceId);
        		        	
        	binaryDataRs = hexbinaryEdeSelectStatement.executeQuery();

        	// Each row carries a whole binary value for one element, so no arrays are built; the
        	// bytes of a row are set on its element, and a later row for the same key replaces an
        	// earlier one.
        	while (binaryDataRs.next())
        	{
            	int elementKey = binaryDataRs.getInt(ELEMENT_KEY_PARAMETER);
            
            	byte [] data = (byte []) null;
            
            	if (supportsBlobStreams)
            	{
            		int totalBytes = 0;
            		int numberLastRead = 0;
            		// Collects the trimmed chunks of the current value; a fresh list per row keeps
            		// values of different elements apart.
            		List chunkList = new ArrayList(5);
                
            		try
            		{
               			InputStream in = null;
                
               	        try
               			{
               				// Read the entire value.
               				in = binaryDataRs.getBinaryStream(VALUE_PARAMETER);
                	
               				// The loop continues while the last read filled the whole buffer: if
               				// each read fills it, a 10000-byte value gives chunks of 4096, 4096
               				// and 1808 and stops after the third, while an 8192-byte value needs a
               				// third read that returns -1 and adds nothing.
               				do
               				{
               					byte [] buffer = new byte[BINARY_BUFFER_CHUNK_SIZE];
                    		
               					numberLastRead = in.read(buffer);
			
               					if (numberLastRead > 0)
               					{
               						totalBytes += numberLastRead;
                        		
               						// This is done to give the byte array object the exact size of the data read.
               						buffer = Utilities.resizeByteArray(buffer, numberLastRead);
                        		
               			     		// Add the chunk to the chunk list.
               			     		chunkList.add(buffer);
               					}
               				} 
               				while (numberLastRead == BINARY_BUFFER_CHUNK_SIZE);
               			} 
               			finally
               			{
               				// The stream is closed in this inner finally, so it is released even
               				// when a read throws before the IOException handler below runs.
               				if (in != null)
               				{
               					in.close();
               	    	 
               					in = null;
               				}
               			}
            		} 
            		catch (IOException ioException)
            		{
            			// An IOException is traced at FINE, logged as a severe message with the
            			// global instance id as its only parameter, and rethrown under the same
            			// message key, which ends the whole read; the result set is still closed
            			// by the outer finally.
            			Object [] params = new Object [] {globalInstanceId};
             
            			if (trcLogger.isLoggable(Level.FINE))
            			{
            				trcLogger.throwing(CLASS_NAME, 
            						"readHexBinaryValues(Connection, String, Map, String)", ioException);    			
            			}
                    
            			msgLogger.logp(Level.SEVERE, CLASS_NAME, 
            					"readHexBinaryValues(Connection, String, Map, String)", 
            					"27", params);

            			throw new DataStoreIoException("27", "com.ibm.etools.logging.adapter.cei.messages", params,
            					ioException);
            		} // catch
                
            		if (trcLogger.isLoggable(Level.FINEST))
            		{
            			trcLogger.logp(Level.FINEST, CLASS_NAME, 
            					"readHexBinaryValues(Connection, String, Map, String)", 
            					new StringBuffer("A total of ").append(totalBytes).append(" bytes were read from the stream.").toString());
            		}
                
            		// Combine chunks after reading all the chunk data.
            		data = Utilities.combineByteArrays(chunkList);
            	}
            	else
            	{
            		// Read the data directly from the column.
            		data = binaryDataRs.getBytes(VALUE_PARAMETER);
            	}
            
            	// A null value, which getBytes can return for a SQL NULL, leaves the element's hex
            	// value untouched; any other value requires the key to be in edeMap.
            	if (data != null)
            	{
            		ExtendedDataElement extendedDataElement = 
            			((ExtendedDataElementMapEntry) edeMap.get(new Integer(elementKey))).getExtendedDataElement();
                
            		extendedDataElement.setHexValueAsByteArray(data);
            	}
        	}
        } // try
        catch (java.sql.SQLException sqlException)
        {
        	getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        			"readHexBinaryValues(Connection, String, Map, String)");
        }
        finally
        {
        	try
        	{
        		if (binaryDataRs != null)
        		{
        			binaryDataRs.close();

        			binaryDataRs = null;
        		}
        	}
        	catch (java.sql.SQLException sqlException)
        	{

        		getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        				"readHexBinaryValues(Connection, String, Map, String)");
            }
        }
        	    		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "readHexBinaryValues(Connection, String, Map, String)");
        }
    }

	/**
	 * Writes an integer-family array into the integer value table, one row per element under the
	 * given key, widening byte, short and int values to long and storing booleans as 1 or 0; type
	 * codes other than 10 to 13 and 18 raise a RuntimeException, which the SQLException handler
	 * does not catch.
	 */
	protected void insertIntegerValues(Connection connection,
			String globalInstanceId, 
			int elementKey, 
			ExtendedDataElement extendedDataElement,
			String tableNameSuffix)
	throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,"insertIntegerValues(Connection, String, int, ExtendedDataElement, String)", 
					new Object [] {connection, globalInstanceId, new Integer(elementKey), 
					extendedDataElement, tableNameSuffix});
		}
		
		try
		{
			if (integerEdeInsertStatement == null)
			{
				String sql = getDatabaseSpecifics()
						.getSQLForInsert(getDatabaseSpecifics().getIntegerEdeTableName(), tableNameSuffix);
		    			
				integerEdeInsertStatement = connection.prepareStatement(sql);
			}
	    	
			// Only the boolean case uses this, to turn each flag into the number it stores.
			long longDataValue = 0;
	    	
			int indexCounter = 1;
			int insertCount  = 0;
	    		
			boolean supportsBatchUpdates = getDatabaseSpecifics().getSupportsBatchUpdates();
			
			// The element's numeric type code picks which typed getter supplies the array; every
			// case writes the same four parameters in the same order.
			switch (extendedDataElement.getTypeAsInt())
			{
			case 10 : // byte array

				// An empty array writes no rows, so nothing is stored in the value table for that
				// element.
				byte [] byteData = extendedDataElement.getValuesAsByteArray();
				
				for (int i = 0; i < byteData.length; i++)
				{
					indexCounter = 1;
	    			
					integerEdeInsertStatement.setString(indexCounter++, globalInstanceId);
					integerEdeInsertStatement.setInt(indexCounter++, elementKey);
					integerEdeInsertStatement.setInt(indexCounter++, i);
					// The byte is widened to long, so a byte of -3 is stored as -3 in the single
					// long value column shared by all integer types.
					integerEdeInsertStatement.setLong(indexCounter++, byteData[i]);
									
					if (supportsBatchUpdates)
					{
						integerEdeInsertStatement.addBatch();
					}
					else
					{
						insertCount = integerEdeInsertStatement.executeUpdate();
	    					
						if (trcLogger.isLoggable(Level.FINEST))
						{
							trcLogger.logp(Level.FINEST, CLASS_NAME, 
									"insertIntegerValues(Connection, String, int, ExtendedDataElement, String)", 
									new StringBuffer("executeUpdate() return value: ").append(insertCount).toString());
						}
					}
				}	    		
				break;
	    			
			case 11 : // short array
	    			
				short [] shortData = extendedDataElement.getValuesAsShortArray();
				
				for (int i = 0; i < shortData.length; i++)
				{
					indexCounter = 1;
	    			
					integerEdeInsertStatement.setString(indexCounter++, globalInstanceId);
					integerEdeInsertStatement.setInt(indexCounter++, elementKey);
					integerEdeInsertStatement.setInt(indexCounter++, i);
					integerEdeInsertStatement.setLong(indexCounter++, shortData[i]);
									
					if (supportsBatchUpdates)
					{
						integerEdeInsertStatement.addBatch();
					}
					else
					{
						insertCount = integerEdeInsertStatement.executeUpdate();
	    					
						if (trcLogger.isLoggable(Level.FINEST))
						{
							trcLogger.logp(Level.FINEST, CLASS_NAME, 
									"insertIntegerValues(Connection, String, int, ExtendedDataElement, String)", 
									new StringBuffer("executeUpdate() return value: ").append(insertCount).toString());
						}
					}
				}	    		
				break;
	    			
			case 12 : // int array
	    			
				int [] intData = extendedDataElement.getValuesAsIntArray();
				
				for (int i = 0; i < intData.length; i++)
				{
					indexCounter = 1;
	    			
					integerEdeInsertStatement.setString(indexCounter++, globalInstanceId);
					integerEdeInsertStatement.setInt(indexCounter++, elementKey);
					integerEdeInsertStatement.setInt(indexCounter++, i);
					integerEdeInsertStatement.setLong(indexCounter++, intData[i]);
									
					if (supportsBatchUpdates)
					{
						integerEdeInsertStatement.addBatch();
					}
					else
					{
						insertCount = integerEdeInsertStatement.executeUpdate();
	    					
						if (trcLogger.isLoggable(Level.FINEST))
						{
							trcLogger.logp(Level.FINEST, CLASS_NAME, 
									"insertIntegerValues(Connection, String, int, ExtendedDataElement, String)", 
									new StringBuffer("executeUpdate() return value: ").append(insertCount).toString());
						}
					}
				}	    		
				break;
	    			
			case 13 : // long array
	    			
				long [] longData = extendedDataElement.getValuesAsLongArray();
				
				for (int i = 0; i < longData.length; i++)
				{
					indexCounter = 1;
	    			
					integerEdeInsertStatement.setString(indexCounter++, globalInstanceId);
					integerEdeInsertStatement.setInt(indexCounter++, elementKey);
					integerEdeInsertStatement.setInt(indexCounter++, i);
					integerEdeInsertStatement.setLong(indexCounter++, longData[i]);
									
					if (supportsBatchUpdates)
					{
						integerEdeInsertStatement.addBatch();
					}
					else
					{
						insertCount = integerEdeInsertStatement.executeUpdate();
	    					
						if (trcLogger.isLoggable(Level.FINEST))
						{
							trcLogger.logp(Level.FINEST, CLASS_NAME, 
									"insertIntegerValues(Connection, String, int, ExtendedDataElement, String)", 
									new StringBuffer("executeUpdate() return value: ").append(insertCount).toString());
						}
					}
				}	    		
				break;
	    		
			case 18 : // boolean array
	    			
				boolean [] booleanData = extendedDataElement.getValuesAsBooleanArray();
				
				for (int i = 0; i < booleanData.length; i++)
				{
					indexCounter = 1;
	    			
					integerEdeInsertStatement.setString(indexCounter++, globalInstanceId);
					integerEdeInsertStatement.setInt(indexCounter++, elementKey);
					integerEdeInsertStatement.setInt(indexCounter++, i);
					
					// Reset on every iteration so a false after a true is stored as 0 rather than
					// reusing 1.
					longDataValue = 0;
					
					if (booleanData[i])
					{
						longDataValue = 1;
					}

					integerEdeInsertStatement.setLong(indexCounter++, longDataValue);
									
					if (supportsBatchUpdates)
					{
						integerEdeInsertStatement.addBatch();
					}
					else
					{
						insertCount = integerEdeInsertStatement.executeUpdate();
	    					
						if (trcLogger.isLoggable(Level.FINEST))
						{
							trcLogger.logp(Level.FINEST, CLASS_NAME, 
									"insertIntegerValues(Connection, String, int, ExtendedDataElement, String)", 
									new StringBuffer("executeUpdate() return value: ").append(insertCount).toString());
						}
					}
				}	    		
				break;	    		
	    			
			// Reached for a type code the integer table does not hold; the exception leaves the
			// method without passing through the SQL handler.
			default : throw new RuntimeException (new StringBuffer ("Extended data element type ")
					.append(extendedDataElement.getTypeAsInt()).append(" is not valid.").toString());
			} // switch
		}
		catch (java.sql.SQLException sqlException)
		{
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
					"insertIntegerValues(Connection, String, int, ExtendedDataElement, String))");
		}

		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "insertIntegerValues(Connection, String, int, ExtendedDataElement, String)");
		}
	}
	
	
	/**
	 * This method reads the array values from the integerEdes table and
	 * constructs the corresponding data objects of the parent extended data
	 * elements.
	 */
	protected void readIntegerValues(Connection connection,
			String globalInstanceId,
			Map edeMap,
			String tableNameSuffix)
	throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "readIntegerValues(Connection, String, Map, String)", 
					new Object [] {connection, globalInstanceId, edeMap, tableNameSuffix});
		}

		ResultSet valueRs = null;
		
		// This contains the arrays built while reading the resultset.
        Map arrayValuesMap = new HashMap();
        
        try
        {
        	// Prepared on first use with its fetch size set once, like the other value-table
        	// selects.
        	if (integerEdeSelectStatement == null)
        	{
        		String sql = getDatabaseSpecifics().getSQLForEventDataQuery(
        				getDatabaseSpecifics().getIntegerEdeTableName(), tableNameSuffix);
	
        		integerEdeSelectStatement = connection.prepareStatement(sql);
	
        		integerEdeSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());
        	}
        	
        	// All integer-family arrays of the event come back from this one query, and the
        	// element type decides per group which Java array is built.
        	integerEdeSelectStatement.setString(GLOBAL_ID_PARAMETER, globalInstanceId);
        	
        	valueRs = integerEdeSelectStatement.executeQuery();
        	
        	// These variables determine when arrays are created.
        	int previousElementKey = ELEMENT_KEY_NOT_SET;
        	int elementKey         = ELEMENT_KEY_NOT_SET;
        	
        	// These variable pertain to the current row.
        	Integer elementKeyAsInteger = null;
        	int arrayIndex 	            = 0;

        	// These are the current arrays.
        	boolean [] booleanArray = (boolean []) null;
        	byte [] byteArray   = (byte []) null;
        	short [] shortArray = (short []) null;
        	int [] intArray     = (int []) null;
        	long [] longArray   = (long []) null;
        	// The element is looked up only when the key changes and kept for the following rows
        	// of that key, so its type drives the switch for every row of the group.
        	ExtendedDataElement extendedDataElement = null;
	    	
        	while (valueRs.next())
        	{
        		// Get these values for the current row.
        		elementKey = valueRs.getInt(ELEMENT_KEY_PARAMETER);
        		arrayIndex = valueRs.getInt(ARRAY_INDEX_PARAMETER);
        		
        		// Each key found here must already be in edeMap; readData builds it before calling
        		// this method.
        		if (previousElementKey != elementKey)
        		{
        			elementKeyAsInteger = new Integer(elementKey);

        			extendedDataElement = 
        				((ExtendedDataElementMapEntry) edeMap.get(elementKeyAsInteger)).
        					getExtendedDataElement();
        		}
        			
        		// Codes 10 to 13 and 18 are the ones insertIntegerValues writes; any other code
        		// raises a RuntimeException that ends the read.
        		switch (extendedDataElement.getTypeAsInt())
        		{
        			case 10 : // byte array
        				
        				// As with strings, the first row of each key must carry the highest array
        				// index, because it sets the array length to arrayIndex + 1.
        				if (previousElementKey != elementKey)
        				{
        					// Save current array and create new one.
        					byteArray = new byte[arrayIndex + 1];
		            	
        					arrayValuesMap.put(elementKeyAsInteger, byteArray);
        				}
			
        				// Each value is read back with the getter matching the element type,
        				// narrowing the stored long to the element's own width.
        				byteArray[arrayIndex] = valueRs.getByte(VALUE_PARAMETER);
        				
        				break;
			
        			case 11 : // short array
        				
        				if (previousElementKey != elementKey)
        				{
        					// Save current array and create new one.
        					shortArray = new short[arrayIndex + 1];
		            	
        					arrayValuesMap.put(elementKeyAsInteger, shortArray);
        				}
			
        				shortArray[arrayIndex] = valueRs.getShort(VALUE_PARAMETER);
        				
        				break;
        				
        			case 12 : // int array
        				
        				if (previousElementKey != elementKey)
        				{
        					// Save current array and create new one.
        					intArray = new int[arrayIndex + 1];
		            	
        					arrayValuesMap.put(elementKeyAsInteger, intArray);
        				}
			
        				intArray[arrayIndex] = valueRs.getInt(VALUE_PARAMETER);
        				
        				break;
        				
        			case 13 : // long array
        				
        				if (previousElementKey != elementKey)
        				{
        					// Save current array and create new one.
        					longArray = new long[arrayIndex + 1];
		            	
        					arrayValuesMap.put(elementKeyAsInteger, longArray);
        				}
			
        				longArray[arrayIndex] = valueRs.getLong(VALUE_PARAMETER);
        				
        				break;
        				
        			case 18 : // boolean array
        				
        				if (previousElementKey != elementKey)
        				{
        					// Save current array and create new one.
        					booleanArray = new boolean[arrayIndex + 1];
		            	
        					arrayValuesMap.put(elementKeyAsInteger, booleanArray);
        				}
			
        				// insertIntegerValues stores true as 1 and false as 0, and getBoolean
        				// turns these back into true and false.
        				booleanArray[arrayIndex] = valueRs.getBoolean(VALUE_PARAMETER);
        				
        				break;
        				
        			default : throw new RuntimeException (new StringBuffer ("Extended data element type ")
        					.append(extendedDataElement.getTypeAsInt()).append(" is not valid.").toString());
        		} // switch

        		// Remembered so that the following row with the same key continues filling the
        		// array just created.
        		previousElementKey = elementKey;
        	} 
        } // try
        catch (java.sql.SQLException sqlException)
        {
        	getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        			"readIntegerValues(Connection, String, Map, String)");
        }
        finally
        {
        	try
        	{
        		if (valueRs != null)
        		{
        			valueRs.close();
        					
        			valueRs = null;
        		}
        	}
        	catch (SQLException sqlException)
        	{
        		getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        				"readIntegerValues(Connection, String, Map, String)");
        	}
        }
        
        // Set the array data for each associated extended data element.
        assignArrayValues(edeMap, arrayValuesMap);

        if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "readIntegerValues(Connection, String, Map, String)");
		}
	}

	/**
	 * Writes a float or double array into the float value table, binding each element both as a
	 * double and as text under the same key and array index; a null element writes nothing, and
	 * codes other than 14 and 15 raise a RuntimeException.
	 */
	protected void insertFloatValues(Connection connection,
			String globalInstanceId, 
			int elementKey, 
			ExtendedDataElement extendedDataElement,
			String tableNameSuffix)
	throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,"insertFloatValues(Connection, String, int, ExtendedDataElement, String)", 
					new Object [] {connection, globalInstanceId, new Integer(elementKey), 
					extendedDataElement, tableNameSuffix});
		}
		
		// Null is allowed here and skips all work, apart from the entry and exit tracing.
		if (extendedDataElement != null)
		{
			boolean supportsBatchUpdates = getDatabaseSpecifics().getSupportsBatchUpdates();
			
	    	try
	    	{
	    		if (floatEdeInsertStatement == null)
	    		{
	    			String sql = getDatabaseSpecifics()
	    					.getSQLForInsert(getDatabaseSpecifics().getFloatEdeTableName(), tableNameSuffix);
	    			
	    			floatEdeInsertStatement = connection.prepareStatement(sql);
	    		}
	    		
	    		int indexCounter = 1;
	    		int insertCount  = 0;
	    		
	    		// Type 14 reads the float array and type 15 the double array; both write the same
	    		// row layout into the same table.
	    		switch (extendedDataElement.getTypeAsInt())
	    		{
	    		case 14 : // float array
	    			
	    			float [] floatData = extendedDataElement.getValuesAsFloatArray();
	    			
	    			for (int i = 0; i < floatData.length; i++)
	    			{
	    				indexCounter = 1;
	    			
	    				floatEdeInsertStatement.setString(indexCounter++, globalInstanceId);
	    				floatEdeInsertStatement.setInt(indexCounter++, elementKey);
	    				floatEdeInsertStatement.setInt(indexCounter++, i);
	    				// The numeric column gets the value widened to double, while the text
	    				// column set next keeps the float's own decimal form.
	    				floatEdeInsertStatement.setDouble(indexCounter++, floatData[i]);
	    				
	    				// Float.toString(float) is used so the stored text matches the float value
	    				// rather than its widened double representation.
	    				floatEdeInsertStatement.setString(floatAsStringIndex, Float.toString(floatData[i]));	
	    								    						    				
	    				if (supportsBatchUpdates)
	    				{
	    					floatEdeInsertStatement.addBatch();
	    				}
	    				else
	    				{
	    					insertCount = floatEdeInsertStatement.executeUpdate();
	    					
							if (trcLogger.isLoggable(Level.FINEST))
							{
								trcLogger.logp(Level.FINEST, CLASS_NAME, 
										"insertFloatValues(Connection, String, int, ExtendedDataElement, String)", 
										new StringBuffer("executeUpdate() return value: ").append(insertCount).toString());
							}
	    				}
	    			}	    		
	    			break;
	    			
	    		case 15 : // double array
	    			
	    			double [] doubleData = extendedDataElement.getValuesAsDoubleArray();
	    			
	    			for (int i = 0; i < doubleData.length; i++)
	    			{
	    				indexCounter = 1;
	    			
	    				floatEdeInsertStatement.setString(indexCounter++, globalInstanceId);
	    				floatEdeInsertStatement.setInt(indexCounter++, elementKey);
	    				floatEdeInsertStatement.setInt(indexCounter++, i);
	    				floatEdeInsertStatement.setDouble(indexCounter++, doubleData[i]);
	    				// Double.toString gives text that Double.valueOf turns back into the same
	    				// double in readFloatValues.
	    				floatEdeInsertStatement.setString(floatAsStringIndex, Double.toString(doubleData[i]));
	    						    				
	    				if (supportsBatchUpdates)
	    				{
	    					floatEdeInsertStatement.addBatch();
	    				}
	    				else
	    				{
	    					insertCount = floatEdeInsertStatement.executeUpdate();
	    					
							if (trcLogger.isLoggable(Level.FINEST))
							{
								trcLogger.logp(Level.FINEST, CLASS_NAME, 
										"insertFloatValues(Connection, String, int, ExtendedDataElement, String)", 
										new StringBuffer("executeUpdate() return value: ").append(insertCount).toString());
							}
	    				}
	    			}
	    			break;
	    		
	    		// Reached for a type code that the float table does not hold; the exception leaves
	    		// the method unhandled by the SQL handler.
	    		default : throw new RuntimeException (new StringBuffer ("Extended data element type ")
	    				.append(extendedDataElement.getTypeAsInt()).append(" is not valid.").toString());
	    		} // switch
	    	}
	    	catch (java.sql.SQLException sqlException)
	    	{
	    		getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
	    				"insertFloatValues(Connection, String, int, ExtendedDataElement, String)");
	    	}	
		}

		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "insertFloatValues(Connection, String, int, ExtendedDataElement, String)");
		}
	}
	
	/**
	 * This method reads the array values from the floatEdes table and
	 * constructs the corresponding data objects of the parent extended data
	 * elements.
	 */
	protected void readFloatValues(Connection connection,
			String globalInstanceId,
			Map edeMap,
			String tableNameSuffix)
	throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "readFloatValues(Connection, String, Map, String)", 
					new Object [] {connection, globalInstanceId, edeMap, tableNameSuffix});
		}

		ResultSet valueRs = null;
		
		// This contains the arrays built while reading the resultset.
        Map arrayValuesMap = new HashMap();
        
        try
        {
        	// Prepared on first use with its fetch size set once, like the other value-table
        	// selects.
        	if (floatEdeSelectStatement == null)
        	{
        		String sql = getDatabaseSpecifics().getSQLForEventDataQuery(
        				getDatabaseSpecifics().getFloatEdeTableName(), tableNameSuffix);
	
        		floatEdeSelectStatement = connection.prepareStatement(sql);
	
        		floatEdeSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());
        	}
        	
        	floatEdeSelectStatement.setString(GLOBAL_ID_PARAMETER, globalInstanceId);
        	
        	valueRs = floatEdeSelectStatement.executeQuery();
        	
        	// These variables determine when arrays are created.
        	int previousElementKey = ELEMENT_KEY_NOT_SET;
        	int elementKey         = ELEMENT_KEY_NOT_SET;
        	
        	// These variable pertain to the current row.
        	Integer elementKeyAsInteger = null;
        	int arrayIndex 	            = 0;
        	String value                = null;

        	// This is the current array.
        	float [] floatArray   = (float []) null;
        	double [] doubleArray = (double []) null;
        	ExtendedDataElement extendedDataElement = null;
	    	
        	while (valueRs.next())
        	{
        		// Get these values for the current row.
        		elementKey = valueRs.getInt(ELEMENT_KEY_PARAMETER);
        		arrayIndex = valueRs.getInt(ARRAY_INDEX_PARAMETER);
        		// The value is taken from the text column, not the numeric one, so a float written
        		// as Float.toString text is parsed back to exactly the same float.
        		value      = valueRs.getString(floatAsStringIndex);
        		
        		// The element is looked up when the key changes and reused for the rest of that
        		// group, so its type picks the array for every row.
        		if (previousElementKey != elementKey)
        		{
        			elementKeyAsInteger = new Integer(elementKey);

        			extendedDataElement = 
        				((ExtendedDataElementMapEntry) edeMap.get(elementKeyAsInteger)).
        					getExtendedDataElement();
        		}
        			
        		switch (extendedDataElement.getTypeAsInt())
        		{
	    			case 14 : // float array
 
	    				// The first row of each key must carry the highest array index, since it
	    				// sets the array length to arrayIndex + 1.
	    				if (previousElementKey != elementKey)
	    				{
	    					// Save current array and create a new one.
	    					floatArray = new float[arrayIndex + 1];
		            	
	    					arrayValuesMap.put(elementKeyAsInteger, floatArray);
	    				}
		
	    				try
	    				{
	    					floatArray[arrayIndex] = Float.valueOf(value).floatValue();
	    				}
	    				catch (NumberFormatException numberFormatException)
	    				{
	    					if (trcLogger.isLoggable(Level.FINE))
	    					{
	    						trcLogger.throwing(CLASS_NAME, "readFloatValues(Connection, String, Map, String)", 
	    								numberFormatException);
	    					}
	
	    					// Malformed stored text is traced at FINE and rethrown as a
	    					// DataStoreException; the finally block still closes the result set,
	    					// but the arrays gathered so far are not assigned.
	    					throw new DataStoreException(numberFormatException);
	    				}
	    				break;
		    		
	    			case 15 : // double array
	    			
	    				if (previousElementKey != elementKey)
	    				{
	    					// Save current array and create a new one.
	    					doubleArray = new double[arrayIndex + 1];
		            	
	    					arrayValuesMap.put(elementKeyAsInteger, doubleArray);
	    				}
		    				
	    				try
	    				{
	    					doubleArray[arrayIndex] = Double.valueOf(value).doubleValue();
	    				}
	    				catch (NumberFormatException numberFormatException)
	    				{
	    					if (trcLogger.isLoggable(Level.FINE))
	    					{
	    						trcLogger.throwing(CLASS_NAME, "readFloatValues(Connection, String, Map, String)", 
	    								numberFormatException);
	    					}
	
	    					throw new DataStoreException(numberFormatException);
	    				}
	    				break;
	    			
	    			// Reached for a type code other than float or double array, which ends the
	    			// read with an unchecked exception.
	    			default : throw new RuntimeException (new StringBuffer ("Extended data element type ")
	    					.append(extendedDataElement.getTypeAsInt()).append(" is not valid.").toString());
        		} // switch

        		previousElementKey = elementKey;
        	} 
        } // try
        catch (java.sql.SQLException sqlException)
        {
        	getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        			"readFloatValues(Connection, String, Map, String)");
        }
        finally
        {
        	try
        	{
        		if (valueRs != null)
        		{
        			valueRs.close();
        					
        			valueRs = null;
        		}
        	}
        	catch (SQLException sqlException)
        	{
        		getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        				"readFloatValues(Connection, String, Map, String)");
        	}
        }
        
        // Set the array data for each associated extended data element.
        assignArrayValues(edeMap, arrayValuesMap);

        if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "readFloatValues(Connection, String, Map, String)");
		}
	}
	
	/**
	 * This method flushes all insert batches.
	 */
	protected void flushInsertBatches() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "flushInsertBatches()");
		}
		
		// Each insert statement that has been prepared sends its queued rows, the element table
		// first and then the string, datetime, float and integer value tables.
		try
		{
			
			// Execute the batched statements.
			PreparedStatement extendedElementInsertStatement = getExtendedElementInsertStatement();
			
			if (extendedElementInsertStatement != null)
			{
				// executeBatch returns one update count per queued row; the counts are only traced
				// at FINEST.
				int [] returnValues = extendedElementInsertStatement.executeBatch();
			
				if (trcLogger.isLoggable(Level.FINEST))
				{
					trcLogger.logp(Level.FINEST, CLASS_NAME,
							"flushInsertBatches()",
							new StringBuffer("executeBatch() return values: ")
									.append(Utilities.traceIntArray(returnValues)).toString());
				}
			}
			
			PreparedStatement stringEdeInsertStatement = getStringEdeInsertStatement();
	    	
			if (stringEdeInsertStatement != null)
			{
				int [] returnValues = stringEdeInsertStatement.executeBatch();

				if (trcLogger.isLoggable(Level.FINEST))
				{
					trcLogger.logp(Level.FINEST, CLASS_NAME,
							"flushInsertBatches()",
							new StringBuffer("executeBatch() return values: ")
									.append(Utilities.traceIntArray(returnValues)).toString());
				}
			}
			
			if (dateTimeEdeInsertStatement != null)
			{
				int [] returnValues = dateTimeEdeInsertStatement.executeBatch();

				if (trcLogger.isLoggable(Level.FINEST))
				{
					trcLogger.logp(Level.FINEST, CLASS_NAME,
							"flushInsertBatches()",
							new StringBuffer("executeBatch() return values: ")
									.append(Utilities.traceIntArray(returnValues)).toString());
				}
			}
			
			if (floatEdeInsertStatement != null)
			{
				int [] returnValues = floatEdeInsertStatement.executeBatch();

				if (trcLogger.isLoggable(Level.FINEST))
				{
					trcLogger.logp(Level.FINEST, CLASS_NAME,
							"flushInsertBatches()",
							new StringBuffer("executeBatch() return values: ")
									.append(Utilities.traceIntArray(returnValues)).toString());
				}
			}
			
			if (integerEdeInsertStatement != null)
			{
				int [] returnValues = integerEdeInsertStatement.executeBatch();

				if (trcLogger.isLoggable(Level.FINEST))
				{
					trcLogger.logp(Level.FINEST, CLASS_NAME,
							"flushInsertBatches()",
							new StringBuffer("executeBatch() return values: ")
									.append(Utilities.traceIntArray(returnValues)).toString());
				}
			}
		}
		catch (java.sql.SQLException sqlException)
		{
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "flushInsertBatches()");
		}
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "flushInsertBatches()");
		}				
	}
	
    /**
     * This method assigns the array values from the array values in 
     * arrayValuesMap to the appropriate extended data elements in edeMap.
     * 
     * @param edeMap
     * @param arrayValuesMap the values from the different typed array columns
     */
    protected void assignArrayValues(Map edeMap, 
    		Map arrayValuesMap)
    {
	    if (trcLogger.isLoggable(Level.FINER))
	    {
	    	trcLogger.entering(CLASS_NAME,"assignArrayValues(Map, Map)", 
	    			new Object [] {edeMap, arrayValuesMap});
	    }
	    
	    // If either map is null, nothing is assigned.
	    if ((edeMap != null) && (arrayValuesMap != null))
	    {
	    	// Driven by the keys that received array data, so elements without value rows keep the
	    	// values they already had.
	    	Set elementKeySet = arrayValuesMap.keySet();
	    	
	    	Iterator elementKeyIterator = elementKeySet.iterator();
	    	
	    	while (elementKeyIterator.hasNext())
	    	{            
	     		// Get the next element key which contains array data values.
	    		Integer elementKey = (Integer) elementKeyIterator.next();
	    		
	    		// Each key must have an entry in edeMap, and the element's type code decides which
	    		// Java array type is expected, so the read method that filled arrayValuesMap must
	    		// have built the matching array for that code.
	    		ExtendedDataElement extendedDataElement = 
	    			((ExtendedDataElementMapEntry) edeMap.get(elementKey)).
	    				getExtendedDataElement();

	    		// An entry holding no element is skipped.
	    		if (extendedDataElement != null)
	    		{
	    			switch (extendedDataElement.getTypeAsInt())
	    			{
		    			case 10 : // byte array
		    				
		    				// The cast matches what the read methods store for each code: byte,
		    				// short, int, long and boolean arrays from the integer table, float
		    				// and double arrays from the float table, and String arrays for string
		    				// and datetime values.
		    				byte [] byteArray = (byte []) arrayValuesMap.get(elementKey);
		    				extendedDataElement.setValuesAsByteArray(byteArray);
		    				
		    				break;
		
		    			case 11 : // short array
		    				
		    				short [] shortArray = (short []) arrayValuesMap.get(elementKey);
		    				extendedDataElement.setValuesAsShortArray(shortArray);
		    				
		    				break;
		    				
		    			case 12 : // int array
		    				
		    				int [] intArray = (int []) arrayValuesMap.get(elementKey);
		    				extendedDataElement.setValuesAsIntArray(intArray);
		    				
		    				break;
		    				
		    			case 13 : // long array
		    				
		    				long [] longArray = (long []) arrayValuesMap.get(elementKey);
		    				extendedDataElement.setValuesAsLongArray(longArray);
		    				
		    				break;
		    			
		    			case 14 : // float array
		    				
		    				float [] floatArray = (float []) arrayValuesMap.get(elementKey);
		    				extendedDataElement.setValuesAsFloatArray(floatArray);
		    				
		    				break;
		    			
		    			case 15 : // double array
		    				
		    				double [] doubleArray = (double []) arrayValuesMap.get(elementKey);
		    				extendedDataElement.setValuesAsDoubleArray(doubleArray);
		    				
		    				break;

		    			case 16 : // string array
		    				
		    				String [] stringArray = (String []) arrayValuesMap.get(elementKey);
		    				extendedDataElement.setValuesAsStringArray(stringArray);
		    				
		    				break;

		    			case 17 : // date time array
		    				
		    				String [] dateTimeStringArray = (String []) arrayValuesMap.get(elementKey);
		    				extendedDataElement.setValuesAsDateArray(dateTimeStringArray);
		    				
		    				break;

		    			case 18 : // boolean array
		    				
		    				boolean [] booleanArray = (boolean []) arrayValuesMap.get(elementKey);
		    				extendedDataElement.setValuesAsBooleanArray(booleanArray);
		    				
		    				break;

		    			// Reached for codes that carry no array, including scalar types and hex
		    			// binary.
		    			default : throw new RuntimeException (new StringBuffer ("Extended data element type ")
		    					.append(extendedDataElement.getTypeAsInt()).append(" is not valid.").toString());
	    			} // switch
	    		}
	    	} // while
	    }
	    
	    if (trcLogger.isLoggable(Level.FINER))
	    {
	    	trcLogger.exiting(CLASS_NAME,"assignArrayValues(Map, Map)");
	    }	    
    	}
    
	/**
	 * This method, based on a given CommonBaseEvent object and table information 
     * reads data from the extendedDataElements table and inserts the corresponding 
     * elements into the provided CommonBaseEvent instance. If there are array type 
     * values associated with the data element to be read, those values are read 
     * inside this method.  
	 * 
	 * @param event
	 * @param tableNameSuffix
	 * 
	 * @throws DataStoreException 
	 */
	public void readData(Connection connection, CommonBaseEvent event, String tableNameSuffix) 
	throws DataStoreException
	{
	    if (trcLogger.isLoggable(Level.FINER))
	    {
	    	trcLogger.entering(CLASS_NAME,"readData(Connection, CommonBaseEvent, String)", 
	    			new Object [] {connection, event, tableNameSuffix});
	    }
	    
	    // Maps each element key to its entry so that child rows can find their parent and the
	    // value-table readers can find their element.
	    Map elementMap = new HashMap(); // key: element key
        
        PreparedStatement extendedDataElementSelectStatement = getExtendedDataElementSelectStatement();
        		        	        
        // Without a prior prepareReadStatements the select is null, and the event is returned
        // without any database work.
        if (extendedDataElementSelectStatement != null)
        {        	
        	ResultSet extendedElements = null;
        	
        	String globalInstanceId = event.getGlobalInstanceId();
        	// The rebuilt top-level elements are appended to this list, after any elements the
        	// event already held.
        	List extendedDataElements = event.getExtendedDataElements();
        	
        	// These booleans track which array data tables should be read.
        	boolean hasStringArrayValues   = false;
        	boolean hasDateTimeArrayValues = false;
        	boolean hasIntegerArrayValues  = false;
        	boolean hasFloatArrayValues    = false;
        	boolean hasHexBinaryValues     = false;
        	     	
        	try
        	{
            	extendedDataElementSelectStatement.setString(GLOBAL_ID_PARAMETER, globalInstanceId);
        		            	
            	extendedElements = extendedDataElementSelectStatement.executeQuery();
            	 
            	// A child is attached only when its parent row was read earlier, so the query must
            	// return parents before their children; a child whose parent is missing is still
            	// mapped but attached nowhere.
            	while (extendedElements.next())
            	{
            		// Name, key, parent key, level, type and position are read through the
            		// ordinals found in the constructor.
            		String elementName = extendedElements.getString(nameIndex);
                
            		Integer elementKey = new Integer(extendedElements.getInt(elementKeyIndex));
                
            		int parentElementKey = extendedElements.getInt(parentKeyIndex);

            		int level = extendedElements.getInt(levelIndex);

            		int numericDataType = extendedElements.getInt(dataTypeIndex);
                
            		int position = extendedElements.getInt(positionIndex);
                    	
            		// A new element is built for every row, and its type code is set before any
            		// value so the typed setters below act on the right type.
            		ExtendedDataElement extendedDataElement = EventFactory.eINSTANCE.createExtendedDataElement();
				
            		extendedDataElement.setTypeAsInt(numericDataType); 
				
            		extendedDataElement.setName(elementName);
				
            		ExtendedDataElementMapEntry parent = null;
				
            		// Level 0 elements belong directly to the event.
            		if (level == 0)
            		{
            			// Level 0 is the only case added to the event itself; parent stays null
            			// for these.
            			extendedDataElements.add(extendedDataElement);
            		}
            		else
            		{
            			// Every deeper level looks up its parent by the parent key stored in the
            			// row.
            			parent = (ExtendedDataElementMapEntry) 
            			elementMap.get(new Integer(parentElementKey));
                    
            			if (parent != null)
            			{
            				parent.getExtendedDataElement().getChildren().add(extendedDataElement);
            			}                    
            		}
            		
            		// Every row is mapped whatever its level, so later children and the
            		// value-table readers can find it by its key.
            		ExtendedDataElementMapEntry edeMapEntry = 
            			new ExtendedDataElementMapEntry(extendedDataElement, parent, 
            					level, position, elementKey);
                
            		elementMap.put(elementKey, edeMapEntry);
				
            		// Item type more easily handled as an int value.
            		switch (numericDataType)
            		{
	                // Scalar codes read their value from fixed columns: the integer and boolean
	                // codes from the long column at index 9, the string, date and floating codes
	                // from the string column at index 8.
	                case 1 : // byte
	                	byte byteValue = extendedElements.getByte(EDE_LONG_VALUE_INDEX);
	                	extendedDataElement.setValuesAsByte(byteValue);
	                	break;
	                case 9 : // boolean
	                	// Booleans are stored as a long, and only 1 counts as true; 0 or any other
	                	// number gives false.
	                	long longValue = extendedElements.getLong(EDE_LONG_VALUE_INDEX);
	                    extendedDataElement.setValuesAsBoolean(longValue == 1);
	                    break;
	                case 8 : // date time
						// The date is kept as its stored text and passed to the element unchanged.
						String dateTimeString = extendedElements.getString(EDE_STRING_VALUE_INDEX);
	                    extendedDataElement.setValuesAsDate(dateTimeString);
	                    break; 
	                case 6 : // double
	                	// Floating values are parsed from their stored text; malformed text is
	                	// traced at FINE and rethrown as a DataStoreException, which ends the read
	                	// after the finally block closes the result set.
	                	String doubleString = extendedElements.getString(EDE_STRING_VALUE_INDEX);
	                    try
	                    {
	                    	double doubleValue = Double.valueOf(doubleString).doubleValue();
	
	                    	extendedDataElement.setValuesAsDouble(doubleValue);
	                    }
	                    catch (NumberFormatException numberFormatException)
	                    {
	                    	if (trcLogger.isLoggable(Level.FINE))
	                    	{
	                    		trcLogger.throwing(CLASS_NAME, "readData(Connection, CommonBaseEvent, String)", 
	                    				numberFormatException);
	                    	}
	
	                    	throw new DataStoreException(numberFormatException);
	                    }
	                    break;
	                case 5 : // float
	                	String floatString = extendedElements.getString(EDE_STRING_VALUE_INDEX);
	                    try
	                    {
	                    	// Parsing the stored text with Float.valueOf gives back exactly the
	                    	// float that produced it.
	                    	float floatValue = Float.valueOf(floatString).floatValue();
	                    	extendedDataElement.setValuesAsFloat(floatValue);
	                    }
	                    catch (NumberFormatException numberFormatException)
	                    {
	                    	if (trcLogger.isLoggable(Level.FINE))
	                    	{
	                    		trcLogger.throwing(CLASS_NAME, "readData(Connection, CommonBaseEvent, String)", 
	                    				numberFormatException);
	                    	}
	                    	
	                    	throw new DataStoreException(numberFormatException);
	                    }
	                    break;
	                case 3 : // int
	                	// The long column is read with getInt, narrowing it to the element's int
	                	// width.
	                	int intValue = extendedElements.getInt(EDE_LONG_VALUE_INDEX);
	                    extendedDataElement.setValuesAsInt(intValue);
	                    break;
	                case 4 : // long
	                	// Long values are read directly from the long column and set on the
	                	// element.
	                	extendedDataElement.setValuesAsLong(extendedElements.getLong(EDE_LONG_VALUE_INDEX));
	                    break;
                case 2 : // short
                	short shortValue = extendedElements.getShort(EDE_LONG_VALUE_INDEX);
                    extendedDataElement.setValuesAsShort(shortValue);
                    break;
	                case 7 : // string
	                	String stringValue = extendedElements.getString(EDE_STRING_VALUE_INDEX);
	                	extendedDataElement.setValuesAsString(stringValue);
	                	break;
	                	
	                	// Array values are read from their own tables once all
	                	// elements of the event are known.
	                case 18 : // boolean array
	                // All five integer-family array codes live in the integer value table, so one
	                // flag covers them and the table is queried once.
	                case 10 : // byte array
	                case 11 : // short array
	                case 12 : // int array
	                case 13 : // long array
	                	hasIntegerArrayValues = true;
	                	break;
	                case 16 : // string array
	                	// Array codes only set a flag here; their values are read after the whole
	                	// element result set has been processed.
	                	hasStringArrayValues = true;
	                	break;
	                case 17 : // date time array
	                	hasDateTimeArrayValues = true;
	                	break;
	                case 14 : // float array
	                case 15 : // double array
	                	hasFloatArrayValues = true;
	                	break;
	                // Hex binary values come from the blob table, read by readHexBinaryValues.
	                case 19 : // hex binary
	                	hasHexBinaryValues = true;
	                	break;	                	
	                	
	                // Code 0 carries no value, so the element keeps only its name and type.
	                case 0 : 
	                	// No value; do nothing.
	                    break;
	                
	                // An unknown code raises an unchecked exception that passes the SQL handler;
	                // the finally block still closes the result set.
	                default : 	throw new RuntimeException (new StringBuffer ("Extended data element type ")
									    .append(numericDataType).append(" is not valid.").toString());
	                
            		} // switch
            		
            	} // while
        	} // try
        	catch (java.sql.SQLException sqlException)
        	{
            	// A SQL failure while reading elements goes to the default handler; if that
            	// handler returns, the value tables flagged so far are still read below.
            	getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
            			"readData(Connection, CommonBaseEvent, String)");
        	}
        	finally
        	{
        		// Closing the element result set comes before the value-table queries, so only one
        		// result set is open at a time.
        		try
        		{
        			if (extendedElements != null)
        			{
        				extendedElements.close();
	    		        	
        				extendedElements = null;
        			}
        		}
        		catch (SQLException sqlException)
        		{
        			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        					"readData(Connection, CommonBaseEvent, String)");
        		}
        	} // finally
                 		
        	// The value tables are read only after every element is in elementMap, so each key
        	// found in a value table already has an entry; each table is queried at most once per
        	// event, and only when a matching type was seen.
        	if (hasStringArrayValues)
        	{
        		readStringValues(connection, globalInstanceId, elementMap, tableNameSuffix);
        	}
        	
        	if (hasDateTimeArrayValues)
        	{
        		readDateTimeValues(connection, globalInstanceId, elementMap, tableNameSuffix);
        	}
        	
        	if (hasIntegerArrayValues)
        	{
        		readIntegerValues(connection, globalInstanceId, elementMap, tableNameSuffix);
        	}

			if (hasFloatArrayValues)
			{
				readFloatValues(connection, globalInstanceId, elementMap, tableNameSuffix);
			}
			
			// Binary values are read last; each one is set directly on its element instead of
			// going through assignArrayValues.
			if (hasHexBinaryValues)
			{
				readHexBinaryValues(connection, globalInstanceId, elementMap, tableNameSuffix);
			}
		}
        
	    if (trcLogger.isLoggable(Level.FINER))
	    {
	    	trcLogger.exiting(CLASS_NAME, "readData(Connection, CommonBaseEvent, String)");
	    }		
	}
}
