/*
 * DataStoreException subtype with no state of its own; each constructor passes its arguments, with
 * or without a cause, to the superclass.
 */
package com.ibm.etools.logging.adapter.cei.events.datastore;

public class ConnectionTimeoutException extends DataStoreException
{
    public ConnectionTimeoutException (String key, String file, Object[] parms)
    {
        super( key, file, parms );
    }
    public ConnectionTimeoutException (String key, String file, Object[] parms, Throwable cause)
    {
        super( key, file, parms, cause );
    }
}
