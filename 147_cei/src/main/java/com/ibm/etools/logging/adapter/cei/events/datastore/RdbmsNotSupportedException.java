/*
 * Adds no state to DataStoreException; both constructors delegate directly, one with and one
 * without a cause.
 */
package com.ibm.etools.logging.adapter.cei.events.datastore;

public class RdbmsNotSupportedException extends DataStoreException
{
    public RdbmsNotSupportedException (String key, String file, Object[] parms)
    {
        super( key, file, parms );
    }
    public RdbmsNotSupportedException (String key, String file, Object[] parms, Throwable cause)
    {
        super( key, file, parms, cause );
    }
}
