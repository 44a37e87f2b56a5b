/*
 * Subtype offering only the form with a cause, which it forwards unchanged to DataStoreException.
 */
package com.ibm.etools.logging.adapter.cei.events.datastore;

public class DataStoreIoException extends DataStoreException
{
    public DataStoreIoException(final String key, final String file, final Object[] parms, final Throwable cause)
    {
        super( key, file, parms, cause );
    }
}
