package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base for processors that bind table rows to prepared statements using the database-specific
 * behavior passed in at construction.
 */
abstract class WorkRequestProcessor
{
    private static final String COPYRIGHT = "\nExample Confidential OCO Source Material" +
        "\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Example Software Corp. 2003, 2004, 2005" +
        "\nThe source code for this program is not published or otherwise divested" +
        "\nof its trade secrets, irrespective of what has been deposited with the" +
        "\nU.S. Copyright Office\n";
    
    // Database specific parameters to make the operation
    // of logging to the database more precise.
    private DatabaseSpecifics _databaseSpecifics = null;

    private static final String CLASS_NAME = WorkRequestProcessor.class.getName();

    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");

    
    WorkRequestProcessor( DatabaseSpecifics databaseSpecifics )
    {
        this._databaseSpecifics = databaseSpecifics;
    }
    
    /**
     * Return this logging instances Database specific parameters.  These
     * tell this object how the JDBC driver is behaving in a database specific
     * way.
     * @return
     */
    protected DatabaseSpecifics getDatabaseSpecifics()
    {
        return this._databaseSpecifics;
    }
    
    /**
     * Initialize the prepare statement values to be "null" values.
     * 
     * @param stmt - The active statement to set the data.
     * @param columnList - The column list the statement is used against.
     */
    protected void intializeValuesToNull( PreparedStatement stmt, List columnList )
        throws DataStoreException
    {
        if( trcLogger.isLoggable(Level.FINER) )  {
            trcLogger.entering(CLASS_NAME, "intializeValuesToNull(PreparedStatement, List)", new Object[] {stmt, columnList});
        }
        
        // A null statement or column list does nothing.
        if( stmt != null && columnList != null )
        {
            int numberColumns = columnList.size();
    
            for (int ii = 0; ii < numberColumns; ii++)
            {
                TableColumn column = (TableColumn) columnList.get(ii);
                
                // Set the column null if is nullable column.
                if (column.isNullable() == true)
                {
                    try
                    {
                        // JDBC parameter indexes start at 1, so list position ii maps to ii + 1;
                        // this relies on the column list order matching the statement's parameter
                        // order.
                        stmt.setNull(ii + 1, column.getDataType());
                    }
                    catch (SQLException sqlException)
                    {
                        // Use the database specific SQLException handler
                        getDatabaseSpecifics().defaultSqlExceptionHandler( sqlException,
                            "intializeValuesToNull(PreparedStatement, List)");
                    }
                }
            }
        }
            
        if( trcLogger.isLoggable(Level.FINER) )  {
            trcLogger.exiting(CLASS_NAME, "intializeValuesToNull(PreparedStatement, List)");
        }
    }
}
