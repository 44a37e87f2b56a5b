/*
 * DataStoreException subtype; besides the key forms it has a no-argument constructor, which
 * implicitly runs DataStoreException() and so carries no message or cause.
 */
package com.ibm.etools.logging.adapter.cei.events.datastore;

public class FastPurgeInProgressException extends DataStoreException
{
    public FastPurgeInProgressException ()
    {
    }
    public FastPurgeInProgressException (String key, String file, Object[] parms)
    {
        super( key, file, parms );
    }
    public FastPurgeInProgressException (String key, String file, Object[] parms, Throwable cause)
    {
        super( key, file, parms, cause );
    }
}
