/*
 * DataStoreException subtype that copies the vendor error code, SQL state and localized message
 * out of an SQLException into its own fields, read back through getters.
 */
package com.ibm.etools.logging.adapter.cei.events.datastore;

import java.sql.SQLException;

public class DataStoreSqlException extends DataStoreException
{
    private int errorCode = 0;
    private String localizedRdbmsMessage = null;
    private String sqlState = null;

    public DataStoreSqlException(final String key, final String file, final Object[] parms, final SQLException cause)
    {
        // The SQLException is not passed up as the cause; a null cause leaves code 0 and a null
        // state and message.
        super( key, file, parms, null );
        if ( cause != null )
        {
            errorCode = cause.getErrorCode();
            localizedRdbmsMessage = cause.getLocalizedMessage();
            sqlState = cause.getSQLState();
        }
    }
    public int getErrorCode()
    {
        return errorCode;
    }
    public String getSQLState()
    {
        return sqlState;
    }
    public String getLocalizedRdbmsMessage()
    {
        return localizedRdbmsMessage;
    }
}
