/*
 * Base of the data store exception types. The message, cause and no-argument forms pass straight
 * to Exception, while the key, file and parms forms are the ones each subclass below uses.
 */
package com.ibm.etools.logging.adapter.cei.events.datastore;

public class DataStoreException extends Exception
{
    public DataStoreException (String key, String file, Object[] parms, Throwable cause)
    {
    }

    public DataStoreException (String key, String file, Object[] parms)
    {
        this();
    }

    public DataStoreException(final String message, final Throwable cause)
    {
        super(message, cause);
    }

    public DataStoreException(final String message)
    {
        super(message);
    }

    public DataStoreException(final Throwable cause)
    {
        super(cause);
    }

    public DataStoreException()
    {
        super();
    }
}
